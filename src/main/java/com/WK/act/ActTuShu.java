/*
 * Shows a pull grid backed by an AdaTuShu adapter created with null data, using the act_tuijian
 * layout for the injected mGridView. The click and data hooks are empty, so no request runs here.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaTuShu;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullGridView;

public class ActTuShu extends ActBase {

	@AbIocView(id = R.id.mGridView)
	private AbPullGridView mGridView;
	
	private AdaTuShu mAdaTuShu;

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
		mAdaTuShu = new AdaTuShu(ActTuShu.this, null);
		mGridView.setAdapter(mAdaTuShu);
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
