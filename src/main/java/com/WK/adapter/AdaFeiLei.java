/*
 * Binds product rows from ModelProductList.ModelContent into item_remai: the first main image, the
 * title, a sales count with the number colored through an HTML font tag, and a price computed as
 * price times discount. Tapping a row opens ActProductDetail with the item's id. The listener is
 * replaced on each bind, so it always uses the current position.
 */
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

public class AdaFeiLei extends MAdapter<ModelProductList.ModelContent> {

	public AdaFeiLei(Context context,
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
		// Only the first entry of getMainimages() is shown, so that array must hold at least one
		// entry or this line throws ArrayIndexOutOfBoundsException.
		mMImageView.setObj(get(position).getMainimages()[0]);
		mTextView_xiaoliang.setText(Html
				.fromHtml("销量 <font color='#FF9E00'>"
						+ get(position).getSalescount() + "</font>件"));
		mTextView_title.setText(get(position).getTitle());
		// Price and discount are strings parsed by Float.valueOf, so non-numeric text throws
		// NumberFormatException. An empty discount counts as 1: price "20" with discount "" gives
		// 20 × 1, and with "0.8" gives 20 × 0.8 = 16. The product then goes through F.go2Wei and
		// is shown behind "￥".
		float pric = Float.valueOf(get(position).getPrice());
		mTextView_new.setText("￥"
				+ F.go2Wei(pric
						* Float.valueOf(get(position).getDiscount().equals("") ? "1"
								: get(position).getDiscount())));

		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed even when getContext() is not an
				// Activity context.
				getContext().startActivity(
						new Intent(getContext(), ActProductDetail.class)
								.putExtra("id", get(position).getId())
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
		return convertView;
	}

}
