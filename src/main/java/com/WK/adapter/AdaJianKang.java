/*
 * Adapter that shows one item_zixun row per entry of F.getData(), with no per-row binding. The
 * superclass receives that list in place of the datas argument.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WK.F;
import com.WK.R;

import java.util.List;

public class AdaJianKang extends MAdapter<String> {

	public AdaJianKang(Context context, List<String> datas) {
		super(context, F.getData());
		
	}
	
	
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_zixun, null);
		return convertView;
	}

}
