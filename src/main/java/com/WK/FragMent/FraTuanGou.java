/*
 * Shows group-buy products in a pull grid beneath a banner of four fixed images. Pull-to-refresh
 * is turned off, and products arrive only through the grid's load-more callback, which requests
 * the next page of four; setData itself requests nothing. After each page the grid's loading
 * indicators stop, and a page shorter than four rows turns load-more off.
 */
package com.WK.FragMent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.WK.F;
import com.WK.R;
import com.WK.act.FraBase;
import com.WK.adapter.AdaTuanGou;
import com.WK.adapter.MyViewPagerAdapter;
import com.WK.model.ModelProductList;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullGridView;
import com.google.gson.Gson;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.banner.CirleCurr;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购
 * 
 */
public class FraTuanGou extends FraBase {
	private AbPullGridView mGridView;
	private CirleCurr mCirleCurr;
	private AdaTuanGou mAdaTuanGou;
	private final List<View> views = new ArrayList<View>();

	private int page = 0;
	private int pageSize = 4;
	private MyViewPagerAdapter myViewPagerAdapter;

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mGridView = (AbPullGridView) findViewById(R.id.mGridView);
		mCirleCurr = (CirleCurr) findViewById(R.id.mCirleCurr);
		// The adapter starts empty and is filled in place by AddAll as pages return.
		mAdaTuanGou = new AdaTuanGou(getActivity(), new ArrayList<>());
		mGridView.setAdapter(mAdaTuanGou);
		mGridView.setPullRefreshEnable(false);
	}

	@Override
	public void setOnClick() {
		mGridView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				dataLoad(0);
			}
		});
	}

	@Override
	public void setData() {
		// Four identical pages, each with the same drawable as its background and no click
		// handler.
		for (int i = 0; i < 4; i++) {
			MImageView mImageView = (MImageView) LayoutInflater.from(
					getActivity()).inflate(R.layout.item_banner, null);
			mImageView.setBackgroundResource(R.drawable.top);
			views.add(mImageView);
		}
		myViewPagerAdapter = new MyViewPagerAdapter(views, getActivity());
		mCirleCurr.setAdapter(myViewPagerAdapter);
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.act_remai);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			loadData(F.POST, F.GETPRODUCTLIST, new String[] { "type",
					"startrecord", "recordcount" }, new String[] { "1",
					page + "", pageSize + "" }, new HttpResponseListener() {
				@Override
				public void onSuccess(int arg0, String content) {
					ModelProductList mModelProductList = new Gson()
							.fromJson(content, ModelProductList.class);
					mAdaTuanGou.AddAll(mModelProductList.getContent());
					// startrecord advances 0, 4, 8 as pages succeed.
					page = page + pageSize;
					mGridView.stopLoadMore();
					mGridView.stopRefresh();
					// For example a reply of 3 rows turns load-more off, so no further page is
					// requested.
					if (mModelProductList.getContent().size() < pageSize) {
						mGridView.setPullLoadEnable(false);
					}
				}
			});
			break;
		}
	}

}
