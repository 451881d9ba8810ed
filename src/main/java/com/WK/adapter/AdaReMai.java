/*
 * Binds product items to rows of one layout, where row 0 is a date header and every later row
 * shows a product. getView shows one of two blocks in the reused row and hides the other, so a
 * recycled view never keeps the wrong block visible. The view fields are reassigned on every bind
 * and so hold only the row bound last. Tapping a product row opens the detail screen with that
 * item's id.
 */
package com.WK.adapter;

import android.content.Context;
import android.content.Intent;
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

public class AdaReMai extends MAdapter<ModelProductList.ModelContent> {
	private MImageView mMImageView;
	private TextView mTextView_title, mTextView_new, mTextView_xiaoliang;
	private TextView mTextView_data_1, mTextView_data_2;
	private LinearLayout mLinearLayout_bottom, mLinearLayout_top;

	public AdaReMai(Context context, List<ModelProductList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_remai, null);
		}
		mTextView_data_1 = (TextView) convertView.findViewById(R.id.mTextView_data_1);
		mTextView_data_2 = (TextView) convertView.findViewById(R.id.mTextView_data_2);
		mLinearLayout_top = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_top);
		mLinearLayout_bottom = (LinearLayout) convertView.findViewById(R.id.mLinearLayout_bottom);
		if (position == 0) {
			mLinearLayout_top.setVisibility(View.VISIBLE);
			mLinearLayout_bottom.setVisibility(View.GONE);
			// The header text is the week number of the current time, a line break that
			// Html.fromHtml makes from the <br>, then the year with its suffix. The item at
			// position 0 is never read, so the first list item is never shown.
			mTextView_data_1.setText(Html.fromHtml(AbDateUtil.getWeekNumber(AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss") + "<br>" + AbDateUtil.getCurrentDate("yyyy年")));
			mTextView_data_2.setText(AbDateUtil.getCurrentDate("MM/dd"));
		} else {
			mLinearLayout_top.setVisibility(View.GONE);
			mLinearLayout_bottom.setVisibility(View.VISIBLE);
			mTextView_title = (TextView) convertView.findViewById(R.id.mTextView_title);
			mTextView_new = (TextView) convertView.findViewById(R.id.mTextView_new);
			mTextView_xiaoliang = (TextView) convertView.findViewById(R.id.mTextView_xiaoliang);
			mMImageView = (MImageView) convertView.findViewById(R.id.mMImageView);
			// Needs a main image array with at least one entry, and a current price that
			// Float.valueOf can parse, or this bind throws.
			mMImageView.setObj(get(position).getMainimages()[0]);
			mTextView_xiaoliang.setText(Html.fromHtml("销量 <font color='#FF9E00'>" + get(position).getSalescount() + "</font>件"));
			mTextView_title.setText(get(position).getTitle() );
			mTextView_new.setText("￥" + F.go2Wei(Float.valueOf(get(position).getCurrprice())));
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener is rebuilt on each bind so it captures this row's position; taps on
				// the header row do nothing.
				if(position!=0){
					getContext().startActivity(new Intent(getContext(), ActProductDetail.class).putExtra("id", get(position).getId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		});
		return convertView;
	}
}
