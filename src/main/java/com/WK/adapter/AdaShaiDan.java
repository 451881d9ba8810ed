/*
 * Binds each 晒单 row to a ModelShaiDan cell, reusing a recycled cell when the list offers one.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.WK.model.ModelShaiDan;
import com.WK.model.ModelShaiDanList;

import java.util.List;

/**
 * 晒单 list: each row is a ModelShaiDan cell.
 */
public class AdaShaiDan extends MAdapter<ModelShaiDanList.ModelContent> {

	public AdaShaiDan(Context context, List<ModelShaiDanList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A new cell is made only when none is recycled; a recycled view is cast to ModelShaiDan
		// and rebound with this row's data.
		if (convertView == null) {
			v = new ModelShaiDan(getContext());
		}

		((ModelShaiDan) v).setData(get(position));

		return v;
	}

}
