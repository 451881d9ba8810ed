/*
 * Custom LinearLayout that shows one image from a URL, with a hidden delete button. A long press
 * reveals the button. Tapping the button sends this view, with code 0, to the handler registered
 * as "ActFaBu" in F.mHandlers. The file string is only stored and returned.
 */
package com.WK.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.WK.F;
import com.WK.R;
import com.mdx.framework.widget.MImageView;

public class ModelImage extends LinearLayout implements OnClickListener,
		OnLongClickListener {
	private ImageView mImageView;
	private MImageView mMImageView;
	private String file = "";

	public ModelImage(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setData(String url) {
		mMImageView.setObj(url);
		mMImageView.reload();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_image, this);
		mMImageView = (MImageView) findViewById(R.id.mMImageView);
		mImageView = (ImageView) findViewById(R.id.mImageView);
	}

	private void setonclick() {
		setOnLongClickListener(this);
	}

	// long press reveals the delete button
	private void setShow() {
		mImageView.setVisibility(View.VISIBLE);
		// Id 1 is the value onClick checks to recognise the delete button.
		mImageView.setId(1);
		mImageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			F.mHandlers.get("ActFaBu").sent(ModelImage.this, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View arg0) {
		setShow();
		// Returning false leaves the long press unconsumed, so other handling of it can still run.
		return false;
	}
}
