/*
 * Builds a fixed placeholder row for each list entry: six item_grid cells in a FixGridLayout and
 * two item_neirong blocks in a LinearLayout, without reading any entry data.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.WK.F;
import com.WK.R;
import com.WK.view.FixGridLayout;

import java.util.List;

public class AdaWodeChaoTong extends MAdapter<String> {
	private FixGridLayout mFixGridLayout;
	private LinearLayout mLinearLayout_content;

	public AdaWodeChaoTong(Context context, List<String> datas) {
		// The list passed in is ignored; the rows come from F.getData().
		super(context, F.getData());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.item_wodechaotong, null);
		}
		mFixGridLayout = (FixGridLayout) v.findViewById(R.id.mFixGridLayout);
		mLinearLayout_content = (LinearLayout) v.findViewById(R.id.mLinearLayout_content);
		// Clearing before adding keeps a recycled row at six cells; without it, a row reused twice
		// would hold twelve, then eighteen.
		mFixGridLayout.removeAllViews();
		for (int i = 0; i < 6; i++) {
			mFixGridLayout.addView(LayoutInflater.from(getContext()).inflate(
					R.layout.item_grid, null));
		}
		mLinearLayout_content.removeAllViews();
		for (int i = 0; i < 2; i++) {
			mLinearLayout_content.addView(LayoutInflater.from(getContext()).inflate(
					R.layout.item_neirong, null));
		}
		
		return v;
	}

}
