/*
 * Sets up a pull grid on the act_tuijian layout with an AdaXiaZhuang adapter built from a null
 * list. It registers no listeners and requests no data.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaXiaZhuang;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullGridView;

public class ActXiaZhuang extends ActBase {

	@AbIocView(id = R.id.mGridView)
	private AbPullGridView mGridView;
	private AdaXiaZhuang mAdaXiaZhuang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tuijian);
		initView();
		setOnClick();
		setData();
	}
	@Override
	@SuppressLint("NewApi")
	public void initView() {
		// The adapter gets null rather than a list.
		mAdaXiaZhuang= new AdaXiaZhuang(this, null);
		mGridView.setAdapter(mAdaXiaZhuang);
	}
	@Override
	public void setOnClick() {
	}
	@Override
	public void setData() {
	}
}
