/*
 * Custom LinearLayout that inflates item_image2 and shows one image from a URL; ModelChaoTongXiu
 * and ModelChaoTongXiu2 use it as a photo-grid thumbnail. It registers no listeners itself. Those
 * cells set their own click listener and an index id on each instance, and the handlers here do
 * nothing.
 */
package com.WK.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;

import com.WK.R;
import com.mdx.framework.widget.MImageView;

public class ModelImage2 extends LinearLayout implements OnClickListener,
		OnLongClickListener {
	private MImageView mMImageView;

	public ModelImage2(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelImage2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public void setData(String url) {
		mMImageView.setObj(url);
		mMImageView.reload();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_image2, this);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
	}

	private void setonclick() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View arg0) {
		return false;
	}
}
