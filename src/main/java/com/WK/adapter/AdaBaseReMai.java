/*
 * Supplies a fixed list of fifteen identical rows inflated from item_remai with no data behind
 * them. getItem returns null and every id is 0, and a recycled row is returned as is, so nothing
 * is bound per position.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.WK.R;

public class AdaBaseReMai extends BaseAdapter {

	Context context;

	public AdaBaseReMai(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 15;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_remai, null);
		return convertView;
	}
}
