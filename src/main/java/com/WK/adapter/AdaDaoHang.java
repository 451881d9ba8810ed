/*
 * Adapter whose rows all inflate item_zixun and bind no data. The constructor hands the superclass
 * the list from F.getData() in place of the datas argument, so that list sets the row count.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WK.F;
import com.WK.R;

import java.util.List;

public class AdaDaoHang extends MAdapter<String> {

	public AdaDaoHang(Context context, List<String> datas) {
		super(context, F.getData());
		
	}
	
	public String [] datas_top = new String []{"商品","团购","潮童秀","爱分享","资讯","商品"};
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_zixun, null);
		return convertView;
	}

}
