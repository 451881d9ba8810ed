/*
 * Shows an AbPullGridView backed by AdaShangZhuang and inflated from the act_tuijian layout. The
 * adapter is set once in initView, and no clicks or data loading are wired.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaShangZhuang;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullGridView;

/**
 * 上装页面
 * 
 */
public class ActShangZhuang extends ActBase {

	@AbIocView(id = R.id.mGridView)
	private AbPullGridView mGridView;

	private AdaShangZhuang mAdaShangZhuang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tuijian);
		initView();
		setOnClick();
		setData();
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		// The adapter is created with null as its data.
		mAdaShangZhuang = new AdaShangZhuang(this, null);
		mGridView.setAdapter(mAdaShangZhuang);
	}

	@Override
	public void setOnClick() {

	}

	@Override
	public void setData() {

	}
}
