/*
 * Shows a private-message thread in which each row is laid out on the left or the right depending
 * on the message type. Both blocks live in the same layout; getView looks up the views of both,
 * fills only the side it shows and hides the other. Because rows are recycled, visibility is set
 * in both branches, so a row once used for one side does not keep that block when reused for the
 * other.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WK.R;
import com.WK.model.ModelSiXinList;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaSiXin extends MAdapter<ModelSiXinList.ModelContent> {
	private TextView mTextView_nickname_left, mTextView_content_left, mTextView_nickname_right, mTextView_content_right;
	private LinearLayout mLinearLayout_left, mLinearLayout_right;
	private MImageView mMImageView_head_left, mMImageView_head_right;

	public AdaSiXin(Context context, List<ModelSiXinList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_xiaoxi, null);
		}
		mLinearLayout_left = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_left);
		mLinearLayout_right = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_right);
		mTextView_nickname_left = (TextView) convertView.findViewById(R.id.mTextView_nickname_left);
		mTextView_content_left = (TextView) convertView.findViewById(R.id.mTextView_content_left);
		mTextView_nickname_right = (TextView) convertView.findViewById(R.id.mTextView_nickname_right);
		mTextView_content_right = (TextView) convertView.findViewById(R.id.mTextView_content_right);
		mMImageView_head_left = (MImageView) convertView.findViewById(R.id.mMImageView_head_left);
		mMImageView_head_right = (MImageView) convertView.findViewById(R.id.mMImageView_head_right);

		// Only type 1 goes to the left; every other value, including 0 or an unknown type, goes to
		// the right. The hidden side keeps whatever text and image it had from an earlier bind,
		// which does not show while it is GONE.
		if (get(position).getType() == 1) {
			mLinearLayout_left.setVisibility(View.VISIBLE);
			mLinearLayout_right.setVisibility(View.GONE);
			mMImageView_head_left.setObj(get(position).getUser_headicon());
			mMImageView_head_left.setCircle(true);
			mTextView_nickname_left.setText(get(position).getUser_nickname() );
			mTextView_content_left.setText(get(position).getContent() );
		} else {
			mLinearLayout_left.setVisibility(View.GONE);
			mLinearLayout_right.setVisibility(View.VISIBLE);
			mMImageView_head_right.setObj(get(position).getUser_headicon());
			mMImageView_head_right.setCircle(true);
			mTextView_nickname_right.setText(get(position).getUser_nickname() );
			mTextView_content_right.setText(get(position).getContent() );
		}
		return convertView;
	}
}
