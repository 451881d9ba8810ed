/*
 * Shows a pull grid backed by an AdaBaoBao adapter; no clicks or loading are set up, since
 * setOnClick and setData are empty.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.WK.R;
import com.WK.adapter.AdaBaoBao;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullGridView;

public class ActBaoBao extends ActBase {
	private AdaBaoBao mAdaBaoBao;
	@AbIocView(id = R.id.mGridView)
	private AbPullGridView mGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tuijian);
		initView();
		setOnClick();
		setData();
	}

	@SuppressLint("NewApi")
	public void initView() {
		// The adapter gets null as its data, and nothing here supplies items later.
		mAdaBaoBao = new AdaBaoBao(this, null);
		mGridView.setAdapter(mAdaBaoBao);
	}

	public void setOnClick() {

	}

	public void setData() {

	}
}
