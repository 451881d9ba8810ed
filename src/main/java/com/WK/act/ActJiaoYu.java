/*
 * Binds an AdaJiaoYu adapter to the pull list of the shared act_dapei layout; no data is
 * requested.
 */
package com.WK.act;

import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaJiaoYu;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;

public class ActJiaoYu extends ActBase {

	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaJiaoYu mAdaJiaoYu;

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
		// The adapter gets null as its second argument, and nothing is added to it afterwards.
		mAdaJiaoYu = new AdaJiaoYu(this, null);
		mAbPullListView.setAdapter(mAdaJiaoYu);
	}

}
