package com.WK.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.WK.model.ModelChaoTongXiu2;
import com.WK.model.ModelChaoTongXiuList;

import java.util.List;

/**
 * 潮童秀 list: each row is a ModelChaoTongXiu2 cell, which also keeps the row position for the
 * like popup.
 */
public class AdaChaoTongXiu extends MAdapter<ModelChaoTongXiuList.ModelContent> {

	public AdaChaoTongXiu(Context context,
			List<ModelChaoTongXiuList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = new ModelChaoTongXiu2(getContext());
		}

		((ModelChaoTongXiu2) v).setData(get(position), position);

		return v;
	}

}
