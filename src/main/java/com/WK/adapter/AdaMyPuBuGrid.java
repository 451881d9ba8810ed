/*
 * Binds a product grid from ModelProductList.ModelContent into item_jinxuan. Position 0 is a date
 * header and every other position is a product card. The header shows today's week with the year,
 * and the month/day. A product shows its first main image, its title, a struck-through original
 * price and its current price. Both parts live in one layout and are switched by visibility, so
 * each bind sets both visibilities to undo what a recycled view last showed. Taps open
 * ActProductDetail with the item's id, except on position 0.
 */
package com.WK.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.act.ActProductDetail;
import com.WK.model.ModelProductList;
import com.ab.util.AbDateUtil;
import com.mdx.framework.widget.MImageView;

import java.util.List;

public class AdaMyPuBuGrid extends MAdapter<ModelProductList.ModelContent> {

	public AdaMyPuBuGrid(Context context,
			List<ModelProductList.ModelContent> datas) {
		super(context, datas);

	}

	private TextView mTextView_title, mTextView_guoqi, mTextView_new,
			mTextView_count, mTextView_data_1, mTextView_data_2;
	private MImageView mMImageView;
	private LinearLayout mLinearLayout_top, mLinearLayout_bottom;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_jinxuan, null);
		mMImageView = (MImageView) convertView.findViewById(R.id.mMImageView);
		mTextView_title = (TextView) convertView
				.findViewById(R.id.mTextView_title);
		mTextView_data_1 = (TextView) convertView
				.findViewById(R.id.mTextView_data_1);
		mTextView_data_2 = (TextView) convertView
				.findViewById(R.id.mTextView_data_2);

		mTextView_new = (TextView) convertView.findViewById(R.id.mTextView_new);
		mTextView_guoqi = (TextView) convertView
				.findViewById(R.id.mTextView_guoqi);
		mTextView_count = (TextView) convertView
				.findViewById(R.id.mTextView_count);

		mLinearLayout_top = (LinearLayout) convertView
				.findViewById(R.id.mLinearLayout_top);
		mLinearLayout_bottom = (LinearLayout) convertView
				.findViewById(R.id.mLinearLayout_bottom);

		// Position 0 never reads get(0), so the first list item only reserves the header's slot.
		if (position == 0) {
			mLinearLayout_top.setVisibility(View.VISIBLE);
			mLinearLayout_bottom.setVisibility(View.GONE);
			// The week text and the year are stacked with an HTML <br>. The current date is
			// produced in the same pattern that getWeekNumber is told to parse.
			mTextView_data_1.setText(Html.fromHtml(AbDateUtil.getWeekNumber(
					AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
					"yyyy-MM-dd HH:mm:ss")
					+ "<br>" + AbDateUtil.getCurrentDate("yyyy年")));
			mTextView_data_2.setText(AbDateUtil.getCurrentDate("MM/dd"));
		} else {
			mLinearLayout_top.setVisibility(View.GONE);
			mLinearLayout_bottom.setVisibility(View.VISIBLE);

			mMImageView.setObj(get(position).getMainimages()[0]);
			// The original price is crossed out through the strike-through flag on this view's
			// paint, which is set again on each product bind.
			mTextView_guoqi.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			mTextView_guoqi.setText("￥"
					+ F.go2Wei(Float.valueOf(get(position).getPrice())));
			mTextView_title.setText(get(position).getTitle());
			// currprice is parsed by Float.valueOf just like price, so both must be numeric
			// strings or the bind throws NumberFormatException.
			mTextView_new.setText("￥"
					+ F.go2Wei(Float.valueOf(get(position).getCurrprice())));

		}
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// This guard keeps the header row from opening the detail screen, since position 0
				// carries no product.
				if (position != 0)
					getContext().startActivity(
							new Intent(getContext(), ActProductDetail.class)
									.putExtra("id", get(position).getId())
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		});
		return convertView;
	}
}
