/*
 * Custom LinearLayout that inflates item_image1 and shows one image from a URL through setData. It
 * registers itself for long clicks, but its long-press and click handlers do nothing. The long
 * press is reported as not consumed.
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

public class ModelImage1 extends LinearLayout implements OnClickListener,
		OnLongClickListener {
	private MImageView mMImageView;

	public ModelImage1(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelImage1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public void setData(String url) {
		mMImageView.setObj(url);
		// setData stores the URL on the MImageView and then calls reload on it.
		mMImageView.reload();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_image1, this);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
	}

	private void setonclick() {
		setOnLongClickListener(this);
	}

	private void setShow() {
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
		setShow();
		return false;
	}
}
