package com.WK.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.act.ActProductDetail;
import com.WK.model.ModelProductList;
import com.mdx.framework.widget.MImageView;

import java.util.List;

/**
 * 团购 grid: one product per cell, no date header row.
 */
public class AdaTuanGou extends MAdapter<ModelProductList.ModelContent> {

	public AdaTuanGou(Context context,
			List<ModelProductList.ModelContent> datas) {
		super(context, datas);
	}

	private TextView mTextView_title, mTextView_new, mTextView_xiaoliang;
	private MImageView mMImageView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_remai, null);
		mTextView_title = (TextView) convertView
				.findViewById(R.id.mTextView_title);
		mTextView_new = (TextView) convertView
				.findViewById(R.id.mTextView_new);
		mTextView_xiaoliang = (TextView) convertView
				.findViewById(R.id.mTextView_xiaoliang);
		mMImageView = (MImageView) convertView
				.findViewById(R.id.mMImageView);
		mMImageView.setObj(get(position).getMainimages()[0]);
		mTextView_xiaoliang.setText(Html
				.fromHtml("销量 <font color='#FF9E00'>"
						+ get(position).getSalescount() + "</font>件"));
		mTextView_title.setText(get(position).getTitle());
		float pric = Float.valueOf(get(position).getPrice());
		mTextView_new.setText("￥"
				+ F.go2Wei(pric
						* Float.valueOf(get(position).getDiscount().equals("") ? "1"
								: get(position).getDiscount())));

		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				getContext().startActivity(
						new Intent(getContext(), ActProductDetail.class)
								.putExtra("id", get(position).getId())
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
		return convertView;
	}

}
