/*
 * Binds the user's own show-off posts, each row giving the user's nickname, the post comment, the
 * photo, the show time and the reply count. The row view is inflated once and reused, and all view
 * fields are looked up again on each bind. The nickname is the same on every row, while the other
 * fields come from the item at the given position.
 */
package com.WK.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelShaiDanList;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaWoDeShaiDan extends MAdapter<ModelShaiDanList.ModelContent> {
	private TextView mTextView_name, mTextView_remark, mTextView_shangpinmiaoshu, mTextView_price, mTextView_time, mTextView_shoucang;
	private MImageView mImageView, mMImageView_da, mImageView_product;

	public AdaWoDeShaiDan(Context context, List<ModelShaiDanList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_wodeshaidan, null);
		}
		mTextView_name = (TextView) convertView.findViewById(R.id.mTextView_name);
		mTextView_remark = (TextView) convertView.findViewById(R.id.mTextView_remark);
		mTextView_shangpinmiaoshu = (TextView) convertView.findViewById(R.id.mTextView_shangpinmiaoshu);
		mTextView_price = (TextView) convertView.findViewById(R.id.mTextView_price);
		mTextView_time = (TextView) convertView.findViewById(R.id.mTextView_time);
		mTextView_shoucang = (TextView) convertView.findViewById(R.id.mTextView_shoucang);
		mImageView = (MImageView) convertView.findViewById(R.id.mImageView);
		mMImageView_da = (MImageView) convertView.findViewById(R.id.mMImageView_da);
		mImageView_product = (MImageView) convertView.findViewById(R.id.mImageView_product);

		// Uses the first content entry of the user model, so it needs a
		// user model with at least one entry; the value does not depend on position.
		mTextView_name.setText(F.getUserModel(getContext()).getContent().get(0).getNickname());
		// The same comment text fills both the remark and the product description view.
		mTextView_remark.setText(get(position).getComment());
		mTextView_shangpinmiaoshu.setText(get(position).getComment());
		// One photo value feeds both the small product image and the large image.
		mImageView_product.setObj(get(position).getPhoto());
		mMImageView_da.setObj(get(position).getPhoto());
		// Show time is displayed as stored, without conversion.
		mTextView_time.setText(get(position).getShowtime());
		mTextView_shoucang.setText(get(position).getReplycount());
		return convertView;
	}
}
