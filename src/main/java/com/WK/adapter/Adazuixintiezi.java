/*
 * Binds each forum post to an item_zuixintiezi row: remark text, author nickname, formatted post
 * time, reply count and the author's head icon drawn as a circle. Every view is looked up and set
 * on each call, so a recycled row takes all of its values from the post now at that position.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelTieZiList;
import com.ab.util.AbStrUtil;
import com.mdx.framework.widget.MImageView;

import java.util.List;

/**
 * The view fields are reassigned on every getView call and only point at the row currently being
 * bound.
 */
public class Adazuixintiezi extends MAdapter<ModelTieZiList.ModelContent> {

	private TextView mTextView_remark;

	private MImageView mMImageView;

	private TextView mTextView_user;

	private TextView mTextView_time;

	private TextView mTextView_count;


	public Adazuixintiezi(Context context, List<ModelTieZiList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.item_zuixintiezi, null);
		}
		mTextView_remark = (TextView) v.findViewById(R.id.mTextView_remark);
		mMImageView = (MImageView) v.findViewById(R.id.mMImageView);
		mTextView_user = (TextView) v.findViewById(R.id.mTextView_user);
		mTextView_time = (TextView) v.findViewById(R.id.mTextView_time);
		mTextView_count = (TextView) v.findViewById(R.id.mTextView_count);

		mTextView_remark.setText(get(position).getRemark());
		mTextView_user.setText(get(position).getUsernickname());
		// An empty post time empties the time view, so a recycled row shows no earlier time.
		if(!AbStrUtil.isEmpty(get(position).getPosttime())){
			mTextView_time.setText(F.replaceTime(get(position).getPosttime()));
		} else {
			mTextView_time.setText("");
		}
		mTextView_count.setText(get(position).getReplycount());
		mMImageView.setObj(get(position).getUser_headicon());
		// Circle mode is set again on every bind along with the new image source, keeping each
		// avatar round whatever view it was recycled from.
		mMImageView.setCircle(true);
		return v;
	}
}
