/*
 * Renders a discount list where position 0 is a header with today's date and every later position
 * is a product card showing image, discount, original and current price, title and remaining shelf
 * time. One inflated layout holds both halves, and visibility flags pick which half shows, so a
 * recycled view can serve either role. Only product rows open ActProductDetail on tap.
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

/**
 * Because position 0 is always the header, the item stored at index 0 of the list is never shown.
 */
public class AdaZheKou extends MAdapter<ModelProductList.ModelContent> {

	private TextView mTextView_data_1;
	private TextView mTextView_data_2;
	
	private TextView mTextView_guoqi,mTextView_title,mTextView_zhekou,mTextView_time,mTextView_new;
	
	private MImageView mMImageView;
	private LinearLayout mLinearLayout_top,mLinearLayout_bottom;

	public AdaZheKou(Context context, List<ModelProductList.ModelContent> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (convertView == null) {
			v = LayoutInflater.from(getContext()).inflate(R.layout.item_zhekou, null);
		}
		mTextView_data_1 = (TextView) v.findViewById(R.id.mTextView_data_1);
		mTextView_data_2 = (TextView) v.findViewById(R.id.mTextView_data_2);
		mLinearLayout_top= (LinearLayout) v.findViewById(R.id.mLinearLayout_top);
		mLinearLayout_bottom= (LinearLayout) v.findViewById(R.id.mLinearLayout_bottom);
		
		// the first row is a date header, the others are products
		if(position==0){
			mLinearLayout_top.setVisibility(View.VISIBLE);
			mLinearLayout_bottom.setVisibility(View.GONE);
			// The first line is AbDateUtil.getWeekNumber applied to the current time string, and
			// the second is the current year with the 年 suffix; Html.fromHtml turns the br tag
			// into a line break.
			mTextView_data_1.setText(Html.fromHtml(AbDateUtil.getWeekNumber(AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss")+"<br>"+AbDateUtil.getCurrentDate("yyyy年")));
			
			mTextView_data_2.setText(AbDateUtil.getCurrentDate("MM/dd"));
		}else{
			mLinearLayout_top.setVisibility(View.GONE);
			mLinearLayout_bottom.setVisibility(View.VISIBLE);
			mTextView_guoqi = (TextView) v.findViewById(R.id.mTextView_guoqi);
			mTextView_title = (TextView) v.findViewById(R.id.mTextView_title);
			mTextView_zhekou = (TextView) v.findViewById(R.id.mTextView_zhekou);
			mTextView_time = (TextView) v.findViewById(R.id.mTextView_time);
			mTextView_new = (TextView) v.findViewById(R.id.mTextView_new);
			mMImageView = (MImageView) v.findViewById(R.id.mMImageView);
			
			// The original price is drawn with a strike-through to set it apart from the current
			// price.
			mTextView_guoqi.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			mMImageView.setObj(get(position).getMainimages()[0]);
			// The discount string is parsed and scaled by 100 before formatting, so "0.85" reaches
			// F.set2ZHeKou as 85.0; a non-numeric value throws NumberFormatException.
			mTextView_zhekou.setText(F.set2ZHeKou(Double.valueOf(get(position).getDiscount())*100));
			mTextView_guoqi.setText("￥"+F.go2Wei(Float.valueOf(get(position).getPrice())));
			mTextView_title.setText(get(position).getTitle());
			mTextView_new.setText("￥"+F.go2Wei(Float.valueOf(get(position).getCurrprice())));
			mTextView_time.setText(F.dateDiff(get(position).getShelftimeend(),"yyyyMMddHHmmss"));
		}
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps on the header row do nothing.
				if(position!=0){
					getContext().startActivity(new Intent(getContext(), ActProductDetail.class).putExtra("id",get(position).getId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}
		});

		return v;
	}

}
