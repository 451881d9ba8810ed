/*
 * Inflates the fra_xiaoxi layout in create and runs the view, click and data hooks, each of which
 * is empty, so the layout is shown as it stands.
 */
package com.WK.FragMent;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.act.FraBase;

public class FraPingLun extends FraBase {
	@SuppressLint("NewApi")
	@Override
	public void initView() {

	}

	@Override
	public void setOnClick() {
	}

	@Override
	@SuppressLint("NewApi")
	public void setData() {
		
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.fra_xiaoxi);
		initView();
		setOnClick();
		setData();
	}
}
