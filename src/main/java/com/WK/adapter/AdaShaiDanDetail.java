/*
 * Fills each reply row with the replier's nickname, content, reply time and round head image,
 * reusing the inflated row when the list passes one back. The view fields are looked up again on
 * every call, so they point at the row bound last.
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
import com.WK.model.ModelShaiDanHuiFuList;
import com.WK.smile.SmileUtils;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaShaiDanDetail extends MAdapter<ModelShaiDanHuiFuList.ModelContent> {
	private TextView mTextView_nickname, mTextView_content, mTextView_time;
	private MImageView mMImageView_head;

	public AdaShaiDanDetail(Context context, List<ModelShaiDanHuiFuList.ModelContent> datas) {
		super(context, datas);
	}

	/**
	 * CutPasteId only silences lint's warning about repeated findViewById calls; it changes
	 * nothing at run time.
	 */
	@SuppressLint("CutPasteId")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pinglun, null);
		}
		mTextView_nickname = (TextView) convertView.findViewById(R.id.mTextView_nickname);
		mMImageView_head = (MImageView) convertView.findViewById(R.id.mMImageView_head);
		mTextView_content = (TextView) convertView.findViewById(R.id.mTextView_content);
		mTextView_time = (TextView) convertView.findViewById(R.id.mTextView_time);

		mTextView_nickname.setText(get(position).getUser_nickname());
		// Content passes through SmileUtils.getSmiledText with the context before display, and the
		// reply time through F.replaceTime.
		mTextView_content.setText(SmileUtils.getSmiledText(getContext(), get(position).getContent()));
		mTextView_time.setText(F.replaceTime(get(position).getReplytime()));
		mMImageView_head.setObj(get(position).getUser_headicon());
		mMImageView_head.setCircle(true);

		return convertView;
	}

}
