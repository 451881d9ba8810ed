/*
 * Binds comment rows from ModelPinLunList.ModelContent into item_pinglun with the nickname,
 * emoticon-rendered content, the reply time and a circular head image. Views are found again on
 * each call, so recycled rows are fully rebound.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.R;
import com.WK.model.ModelPinLunList;
import com.WK.smile.SmileUtils;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaPingLun extends MAdapter<ModelPinLunList.ModelContent> {

	public AdaPingLun(Context context,
			List<ModelPinLunList.ModelContent> datas) {
		super(context, datas);

	}

	/**
	 * These fields are overwritten by each getView call and refer only to the row bound last.
	 */
	private TextView mTextView_nickname, mTextView_content, mTextView_time;
	private MImageView mMImageView_head;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_pinglun, null);
		mTextView_nickname = (TextView) convertView
				.findViewById(R.id.mTextView_nickname);
		mMImageView_head = (MImageView) convertView
				.findViewById(R.id.mMImageView_head);
		mTextView_content = (TextView) convertView
				.findViewById(R.id.mTextView_content);
		mTextView_time = (TextView) convertView
				.findViewById(R.id.mTextView_time);

		mTextView_nickname.setText(get(position).getUser_nickname());
		mTextView_content.setText(SmileUtils.getSmiledText(getContext(),
				get(position).getContent()));
		// The reply time is set exactly as stored, with no F.replaceTime step, so the model's raw
		// string appears on screen.
		mTextView_time.setText(get(position).getReplytime());
		mMImageView_head.setObj(get(position).getUser_headicon());
		mMImageView_head.setCircle(true);
		return convertView;
	}

}
