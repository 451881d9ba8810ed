/*
 * Custom LinearLayout that inflates item_proc and shows one image from a URL in its top
 * MImageView. Unlike the other image views here, setData only calls setObj and does not call
 * reload. Its click handler and setonclick are empty.
 */
package com.WK.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.WK.R;
import com.mdx.framework.widget.MImageView;

public class ModelImageDetail extends LinearLayout implements OnClickListener {
	private MImageView mMImageView_top;

	public ModelImageDetail(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelImageDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public void setData(String url) {
		mMImageView_top.setObj(url);
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_proc, this);
		mMImageView_top = (MImageView) findViewById(R.id.mMImageView_top);
	}

	private void setonclick() {
	}

	@Override
	public void onClick(View arg0) {
	}
}
