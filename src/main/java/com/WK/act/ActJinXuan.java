/*
 * Shows a banner carousel of four identical image views above a staggered grid backed by
 * AdaMyPuBuGrid. A tap on any grid item opens ActProductDetail with no extras, so the detail
 * screen is not told which item was tapped.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.WK.R;
import com.WK.adapter.AdaMyPuBuGrid;
import com.WK.adapter.MyViewPagerAdapter;
import com.ab.view.ioc.AbIocView;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.banner.CirleCurr;
import com.mdx.framework.widget.staggered.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

public class ActJinXuan extends ActBase implements AdapterView.OnItemClickListener {

	@AbIocView(id = R.id.mCirleCurr)
	private CirleCurr mCirleCurr;
	@AbIocView(id = R.id.mStaggeredGridView)
	private StaggeredGridView mStaggeredGridView;

	/**
	 * Filled once in setData and handed to MyViewPagerAdapter; another call to setData would
	 * append four more views.
	 */
	private final List<View> views = new ArrayList<View>();

	private MyViewPagerAdapter myViewPagerAdapter;
	private AdaMyPuBuGrid mAdaMyPuBuGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_jinxuan);
		initView();
		setOnClick();
		setData();
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		// The adapter is built with null data and set before setOnClick attaches the click
		// listener.
		mAdaMyPuBuGrid = new AdaMyPuBuGrid(this, null);
		mStaggeredGridView.setAdapter(mAdaMyPuBuGrid);
	}

	@Override
	public void setOnClick() {
		mStaggeredGridView.setOnItemClickListener(this);
	}

	@Override
	public void setData() {
		// Four banner pages, each inflated fresh from item_banner because a view can sit in only
		// one parent, and all showing R.drawable.top.
		for (int i = 0; i < 4; i++) {
			MImageView mImageView = (MImageView) LayoutInflater.from(this)
					.inflate(R.layout.item_banner, null);
			mImageView.setBackgroundResource(R.drawable.top);
			views.add(mImageView);
		}
		myViewPagerAdapter = new MyViewPagerAdapter(views, this);
		mCirleCurr.setAdapter(myViewPagerAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		startActivity(new Intent(this, ActProductDetail.class));
	}
}
