/*
 * Binds comment rows from ModelChaoTongXiangQingList.ModelContent into the item_pinglun layout.
 * Each row shows the nickname as plain text, the content passed through SmileUtils.getSmiledText,
 * the reply time passed through F.replaceTime, and the head icon in a round MImageView. The row's
 * views are looked up again on each call, so a recycled row is rebound fully from the item at
 * position.
 */
package com.WK.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelChaoTongXiangQingList;
import com.WK.smile.SmileUtils;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaChaoTongDetail extends
		MAdapter<ModelChaoTongXiangQingList.ModelContent> {

	public AdaChaoTongDetail(Context context,
			List<ModelChaoTongXiangQingList.ModelContent> datas) {
		super(context, datas);

	}

	/**
	 * Every getView call overwrites these fields, so they point only at the views of the row bound
	 * last and must not be read as belonging to any other row.
	 */
	private TextView mTextView_nickname, mTextView_content, mTextView_time;
	private MImageView mMImageView_head;

	@SuppressLint("CutPasteId")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_pinglun, null);
		mTextView_nickname = (TextView) convertView
				.findViewById(R.id.mTextView_nickname);
		mTextView_content = (TextView) convertView
				.findViewById(R.id.mTextView_content);
		mTextView_time = (TextView) convertView
				.findViewById(R.id.mTextView_time);
		mMImageView_head = (MImageView) convertView
				.findViewById(R.id.mMImageView_head);
		mTextView_nickname.setText(get(position).getUser_nickname());
		mTextView_content.setText(SmileUtils.getSmiledText(getContext(),
				get(position).getContent()));

		mTextView_time
				.setText(F.replaceTime(get(position).getReplytime()));
		mMImageView_head.setObj(get(position).getUser_headicon());
		mMImageView_head.setCircle(true);
		return convertView;
	}
}
