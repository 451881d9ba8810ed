/*
 * Sets up a pull grid with an AdaWodeXiangce adapter built from a null list, and registers no
 * listeners and loads no data.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaWodeXiangce;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullGridView;

public class ActWodeXiangCe extends ActBase {

	@AbIocView(id = R.id.mGridView)
	private AbPullGridView mGridView;

	private AdaWodeXiangce mAdaWodeXiangce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wodexiangce);
		initView();
		setOnClick();
		setData();
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		// The adapter gets null instead of a list.
		mAdaWodeXiangce = new AdaWodeXiangce(this, null);
		mGridView.setAdapter(mAdaWodeXiangce);
	}

	@Override
	public void setOnClick() {
	}

	@Override
	public void setData() {
	}
}
