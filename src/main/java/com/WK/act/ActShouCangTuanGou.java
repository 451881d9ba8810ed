/*
 * Shows the favourite group-buys screen: it inflates the layout and binds an AdaShouCangTuanGou to
 * the pull list. It sends no request and registers no listeners.
 */
package com.WK.act;

import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaShouCangTuanGou;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;

/**
 * 收藏--团购
 */
public class ActShouCangTuanGou extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaShouCangTuanGou mAdaShouCangTuanGou;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shangpin);
		initView();
		setOnClick();
		setData();
	}

	public void initView() {
	}

	public void setOnClick() {
	}

	public void setData() {
		// The adapter is given null rather than an empty list.
		mAdaShouCangTuanGou = new AdaShouCangTuanGou(this, null);
		mAbPullListView.setAdapter(mAdaShouCangTuanGou);
	}
}
