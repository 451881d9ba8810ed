/*
 * Fills news rows with remark, converted post time, a combined reply and praise count, and the
 * poster's head image, reusing the inflated row where one is passed in.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelTianXiaChaoTongList;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaTianXiaChaoTong extends MAdapter<ModelTianXiaChaoTongList.ModelContent> {
	private TextView mTextView_remark, mTextView_time, mTextView_count;
	private MImageView mMImageView;

	public AdaTianXiaChaoTong(Context context, List<ModelTianXiaChaoTongList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_zixun, null);
		}
		mTextView_remark = (TextView) convertView.findViewById(R.id.mTextView_remark);
		mMImageView = (MImageView) convertView.findViewById(R.id.mMImageView);
		mTextView_time = (TextView) convertView.findViewById(R.id.mTextView_time);
		mTextView_count = (TextView) convertView.findViewById(R.id.mTextView_count);

		mTextView_remark.setText(get(position).getRemark());
		mTextView_time.setText(F.replaceTime(get(position).getPosttime()));
		// Builds one label from two counts: a reply count of 3 and a praise count of 5 give "3人评论
		// 5人赞过", with two spaces between the parts.
		mTextView_count.setText(get(position).getReplycount() + "人评论  " + get(position).getPraisecount() + "人赞过");
		// Unlike the favourite lists, the head image is not set to circle mode here.
		mMImageView.setObj(get(position).getUser_headicon());

		return convertView;
	}
}
