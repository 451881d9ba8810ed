/*
 * Fills list rows from ModelAiFenXiang.ModelContent items: each row shows the item's remark, a
 * grid of five image views that all get one fixed background, and a left label whose background
 * cycles through five drawables by position. getRes exposes that same choice so other code can
 * match a row's color. A recycled row is reused when the list passes one, and the grid's children
 * are rebuilt on every call.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.R;
import com.WK.model.ModelAiFenXiang;
import com.WK.view.FixGridLayout;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaAiFenXiang extends MAdapter<ModelAiFenXiang.ModelContent> {
	/**
	 * Five drawables, taken in turn: position 5 gets the first again.
	 */
	private int res[] = new int[] { R.drawable.lama, R.drawable.tiankong,
			R.drawable.wupin, R.drawable.zahui, R.drawable.qu };

	public AdaAiFenXiang(Context context,
			List<ModelAiFenXiang.ModelContent> datas) {
		super(context, datas);
	}

	/**
	 * These view fields hold only the views of the row bound last; each getView call overwrites
	 * them, so they carry no per-row state.
	 */
	private FixGridLayout mFixGridLayout;
	private TextView mTextView_remark, mTextView_left;

	/**
	 * The same background the row at position shows.
	 */
	public int getRes(int position) {
		// Example: position 7 gives 7 % 5 = 2, so the third drawable.
		return res[position % res.length];
	}

	private MImageView mMImageView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_aifenxiangn, null);
		mFixGridLayout = (FixGridLayout) convertView
				.findViewById(R.id.mFixGridLayout);
		mTextView_remark = (TextView) convertView
				.findViewById(R.id.mTextView_remark);
		mTextView_left = (TextView) convertView
				.findViewById(R.id.mTextView_left);

		mTextView_remark.setText(get(position).getRemark());
		// Clearing comes first because a recycled row still holds the five images from its last
		// binding; without it each reuse would add five more.
		mFixGridLayout.removeAllViews();
		for (int i = 0; i < 5; i++) {
			mMImageView = (MImageView) LayoutInflater.from(getContext())
					.inflate(R.layout.item_grid2, null);
			mMImageView.setBackgroundResource(R.drawable.test28);
			mFixGridLayout.addView(mMImageView);
		}
		mTextView_left.setBackgroundResource(getRes(position));
		return convertView;
	}
}
