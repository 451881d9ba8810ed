/*
 * Custom LinearLayout that renders one post from ModelShaiDanList, inflating item_wodeshaidan into
 * itself and caching its child views. Both constructors run init before setonclick, because the
 * click handler is attached to a view that init looks up. setData stores the entry, fills the text
 * and image views and rebuilds the photo grid with one ModelImage2 per photo. The buy button and
 * each photo tile read that stored entry when clicked, so setData must run before any click.
 */
package com.WK.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.WK.F;
import com.WK.R;
import com.WK.view.FixGridLayout;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.widget.MImageView;

import java.util.Arrays;

public class ModelShaiDan extends LinearLayout implements View.OnClickListener {

	public ModelShaiDan(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelShaiDan(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
		setonclick();
	}

	private MImageView mImageView, mImageView_product;
	private TextView mTextView_name, mTextView_remark,
			mTextView_shangpinmiaoshu, mTextView_mai, mTextView_price,
			mTextView_time, mTextView_shoucang;
	private FixGridLayout mFixGridLayout;

	/**
	 * 设置数据
	 */
	private ModelShaiDanList.ModelContent mModelContent;

	public void setData(ModelShaiDanList.ModelContent data) {
		this.mModelContent = data;
		mTextView_name.setText(data.getUser_nickname());
		mImageView.setObj(data.getUser_headicon());
		mImageView.setCircle(true);
		mTextView_remark.setText(data.getComment());
		// The same comment text goes to both the remark view and the description view.
		mTextView_shangpinmiaoshu.setText(data.getComment());
		mImageView_product.setObj(data.getPhoto());
		mTextView_time.setText(F.replaceTime(data.getShowtime()));
		mTextView_shoucang.setText(data.getReplycount());

		// Clearing first lets a second setData call start from an empty grid instead of adding to
		// the previous entry's photos.
		mFixGridLayout.removeAllViewsInLayout();
		if (mFixGridLayout.getChildCount() <= 0) {
			// With three photos, indices 0 to 2 each get a new ModelImage2 bound to the photo at
			// that index.
			for (int ii = 0; ii < data.getPhotos().length; ii++) {
				ModelImage2 mModelImage2 = new ModelImage2(getContext());
				mFixGridLayout.addView(mModelImage2);
				((ModelImage2) mFixGridLayout.getChildAt(ii)).setData(data
						.getPhotos()[ii]);
				// the view id is the photo index used by onClick
				mModelImage2.setId(ii);
				mModelImage2.setOnClickListener(this);
			}
		}
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_wodeshaidan,
				this);
		mTextView_name = (TextView) findViewById(R.id.mTextView_name);
		mTextView_remark = (TextView) findViewById(R.id.mTextView_remark);

		mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);

		mTextView_shangpinmiaoshu = (TextView) findViewById(R.id.mTextView_shangpinmiaoshu);
		mTextView_mai = (TextView) findViewById(R.id.mTextView_mai);
		mTextView_price = (TextView) findViewById(R.id.mTextView_price);

		mTextView_time = (TextView) findViewById(R.id.mTextView_time);
		mTextView_shoucang = (TextView) findViewById(R.id.mTextView_shoucang);

		mImageView = (MImageView) findViewById(R.id.mImageView);
		mImageView_product = (MImageView) findViewById(R.id.mImageView_product);

	}

	private void setonclick() {
		mTextView_mai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the empty string counts as missing; any other text, even one that is not a
				// valid address, goes to Uri.parse and an ACTION_VIEW intent.
				if (mModelContent.getOrderurl().equals("")) {
					Toast.makeText(getContext(), "购买地址不存在",
							Toast.LENGTH_SHORT).show();
				} else {
					Uri uri = Uri.parse(mModelContent.getOrderurl());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					getContext().startActivity(it);
				}
			}
		});
	}

	private PhotoShow mPhotoShow;

	@Override
	public void onClick(View v) {
		// The tile id picks the clicked photo out of the stored entry's array, and the whole array
		// is passed alongside it so the viewer receives every photo.
		mPhotoShow = new PhotoShow(getContext(), Arrays.asList(mModelContent
				.getPhotos()), mModelContent.getPhotos()[v.getId()]);
		mPhotoShow.show();
	}

}
