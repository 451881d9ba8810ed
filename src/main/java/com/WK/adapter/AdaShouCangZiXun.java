/*
 * Lists favourited news items, each row showing remark, poster nickname, post time, reply count
 * and a round head image. The row view is inflated once and reused; the fields are refreshed on
 * every bind and hold only the views of the row bound last.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.R;
import com.WK.model.ModelZiXunShouCangList;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaShouCangZiXun extends MAdapter<ModelZiXunShouCangList.ModelContent> {
	private TextView mTextView_remark, mTextView_user, mTextView_time, mTextView_count;
	private MImageView mMImageView;

	public AdaShouCangZiXun(Context context, List<ModelZiXunShouCangList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_zuixintiezi, null);
		}
		mTextView_remark = (TextView) convertView.findViewById(R.id.mTextView_remark);
		mMImageView = (MImageView) convertView.findViewById(R.id.mMImageView);
		mTextView_user = (TextView) convertView.findViewById(R.id.mTextView_user);
		mTextView_time = (TextView) convertView.findViewById(R.id.mTextView_time);
		mTextView_count = (TextView) convertView.findViewById(R.id.mTextView_count);

		mTextView_remark.setText(get(position).getRemark());
		mTextView_user.setText(get(position).getUsernickname());
		// Post time is shown exactly as stored, without the F.replaceTime conversion other
		// adapters apply.
		mTextView_time.setText(get(position).getPosttime());
		mTextView_count.setText(get(position).getReplycount());
		mMImageView.setObj(get(position).getUser_headicon());
		// Circle mode is set on every bind, so a reused image view always shows the round form.
		mMImageView.setCircle(true);

		return convertView;
	}
}
