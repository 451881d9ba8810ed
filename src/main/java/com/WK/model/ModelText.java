/*
 * Custom LinearLayout that inflates item_add into itself from both constructors. setData and
 * setonclick have empty bodies, and the switch in onClick has only a default branch that does
 * nothing.
 */
package com.WK.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.WK.R;

public class ModelText extends LinearLayout implements View.OnClickListener {

	public ModelText(Context context) {
		super(context);

		init();
		setonclick();
	}

	public ModelText(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
		setonclick();
	}


	public void setData() {
	
	}

	private void init() {
			LayoutInflater.from(getContext()).inflate(R.layout.item_add,
				this);
	}

	private void setonclick() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
