/*
 * Inflates an item_wodexiangce row for each entry and returns it unchanged, binding no data or
 * listeners; the row count comes from F.getData(), not from the list given to the constructor.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WK.F;
import com.WK.R;

import java.util.List;

public class AdaWodeXiangce extends MAdapter<String> {

	public AdaWodeXiangce(Context context, List<String> datas) {
		super(context, F.getData());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.item_wodexiangce, null);
		}
		
		
		return v;
	}

}
