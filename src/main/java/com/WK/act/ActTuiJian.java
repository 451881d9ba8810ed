/*
 * Shows a pull list backed by an AdaWodeXiangce adapter created with null data, using the
 * act_tuijian layout for the injected mAbPullListView. The click and data hooks are empty, so no
 * request runs, and the list shows only what the adapter builds from null.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaWodeXiangce;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;

public class ActTuiJian extends ActBase {

	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	private AdaWodeXiangce mAdaWodeXiangce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tuijian);
		initView();
		setOnClick();
		setData();
	}

	/**
	 * 控件初始化
	 */
	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mAdaWodeXiangce = new AdaWodeXiangce(ActTuiJian.this, null);
		mAbPullListView.setAdapter(mAdaWodeXiangce);
	}

	/**
	 * 设置点击控件
	 */
	@Override
	public void setOnClick() {

	}

	/**
	 * 数据设置
	 */
	@Override
	public void setData() {

	}

}
