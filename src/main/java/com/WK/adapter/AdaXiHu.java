/*
 * Shows an unchanged item_remai row for every entry of F.getData(), which replaces the list given
 * to the constructor; no entry data or listeners are bound.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WK.F;
import com.WK.R;

import java.util.List;

public class AdaXiHu extends MAdapter<String> {

	public AdaXiHu(Context context, List<String> datas) {
		super(context, F.getData());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.item_remai, null);
		}
		
		
		return v;
	}

}
