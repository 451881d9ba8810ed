/*
 * Shows a pull-to-refresh grid backed by an AdaXieZi adapter, built with a null second argument;
 * setData and setOnClick are empty.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaXieZi;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullGridView;

public class ActXieZi extends ActBase {
	
	@AbIocView(id = R.id.mGridView)
	private AbPullGridView mGridView;
	private AdaXieZi mAdaXieZi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tuijian);
		initView();
		setOnClick();
		setData();

	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		// The adapter is attached in initView, before anything loads data into it.
		mAdaXieZi = new AdaXieZi(this, null);
		mGridView.setAdapter(mAdaXieZi);
	
}

	@Override
	public void setOnClick() {
		
	}

	@Override
	public void setData() {

	}


}
