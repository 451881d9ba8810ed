/*
 * Shows a pull list from layout act_dapei with an AdaQiTa adapter that setData builds with null
 * data; nothing is loaded or clicked.
 */
package com.WK.act;

import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaQiTa;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;

public class ActQiTa extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaQiTa mAdaQiTa;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dapei);
		initView();
		setOnClick();
		setData();
	}

	

	@Override
	public void initView() {
		
	}

	@Override
	public void setOnClick() {
		
	}

	@Override
	public void setData() {
		mAdaQiTa=new AdaQiTa(this, null);
		mAbPullListView.setAdapter(mAdaQiTa);
	}

	

}
