/*
 * Binds article-style rows from ModelZiXunList.ModelContent into item_zixun: remark text, a
 * posting time and a line of reply and praise counts. The time view is set on both branches, so a
 * recycled row never keeps the time of the item it showed before.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelZiXunList;
import com.ab.util.AbStrUtil;

import java.util.List;

public class AdaDaPei extends MAdapter<ModelZiXunList.ModelContent> {

	public AdaDaPei(Context context, List<ModelZiXunList.ModelContent> datas) {
		super(context, datas);
		
	}
	private TextView mTextView_remark,mTextView_time,mTextView_count; 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_zixun, null);
		mTextView_remark= (TextView) convertView
				.findViewById(R.id.mTextView_remark);
		mTextView_time= (TextView) convertView
				.findViewById(R.id.mTextView_time);
		mTextView_count= (TextView) convertView
				.findViewById(R.id.mTextView_count);
		mTextView_remark.setText(get(position).getRemark());
		// Time is formatted only when posttime is non-empty, so F.replaceTime is never handed an
		// empty string; otherwise the time is emptied.
		if(!AbStrUtil.isEmpty(get(position).getPosttime())){
			mTextView_time.setText(F.replaceTime(get(position).getPosttime()));
			} else {
			mTextView_time.setText("");
			}
		// The counts are joined as strings: replycount 3 and praisecount 12 show as "3人评论  12人赞过".
		mTextView_count.setText(get(position).getReplycount()+"人评论  "+get(position).getPraisecount()+"人赞过");
		return convertView;
	}

}
