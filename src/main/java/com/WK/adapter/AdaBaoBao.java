package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.WK.F;
import com.WK.R;

import java.util.List;

/**
 * Reuses a recycled view or inflates item_remai; no row field is bound.
 */
public class AdaBaoBao extends MAdapter<String> {

	public AdaBaoBao(Context context, List<String> datas) {
		super(context, F.getData());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_remai, null);
		}
		return convertView;
	}
}
