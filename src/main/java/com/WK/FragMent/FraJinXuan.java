/*
 * Shows a staggered product grid under a rotating banner header and adds more products as the user
 * scrolls to the end. create runs initView, setOnClick and setData in that order, because each
 * step uses views or fields set by the one before. setData fires two requests: type 0 fetches a
 * product page (sent with type "1") into the grid adapter, and type 1 fetches the banner list and
 * builds one clickable image per entry. Scroll callbacks record the last visible position and
 * request the next page when scrolling stops at the end, until a short page clears isCan.
 */
package com.WK.FragMent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.WK.F;
import com.WK.R;
import com.WK.act.FraBase;
import com.WK.adapter.AdaMyPuBuGrid;
import com.WK.adapter.MyViewPagerAdapter;
import com.WK.model.ModelGuangGao;
import com.WK.model.ModelProductList;
import com.mdx.framework.widget.banner.CirleCurr;
import com.google.gson.Gson;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.staggered.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

public class FraJinXuan extends FraBase implements AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	public static int[] datas_pic = { R.drawable.h1, R.drawable.h2, R.drawable.h3 };

	private StaggeredGridView mStaggeredGridView;
	private int lastItem;
	private View moreView;

	CirleCurr mCirleCurr;
	private final List<View> views = new ArrayList<View>();

	/**
	 * Sent as startrecord and advanced by pageSize after each successful page, so requests ask for
	 * 0, 10, 20 and so on.
	 */
	private int page = 0;
	private int pageSize = 10;
	private List<ModelProductList.ModelContent> datas = new ArrayList<ModelProductList.ModelContent>();
	private AdaMyPuBuGrid mAdaMyPuBuGrid;
	private MyViewPagerAdapter myViewPagerAdapter;

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mStaggeredGridView = (StaggeredGridView) findViewById(R.id.mStaggeredGridView);
	}

	@Override
	public void setOnClick() {
		mStaggeredGridView.setOnScrollListener(this);

		// Inflated here so the product callback can hide it; the first product request in setData
		// relies on this having run.
		moreView = getActivity().getLayoutInflater().inflate(R.layout.load,
				null);
	}

	@Override
	@SuppressLint("NewApi")
	public void setData() {
		mCirleCurr = (CirleCurr) LayoutInflater.from(getActivity()).inflate(
				R.layout.item_top_grid, null)
				.findViewById(R.id.mCirleCurr);
		// The banner is added as a header ahead of every adapter row.
		mStaggeredGridView.addHeaderView(mCirleCurr);
		// Seeds the shared list with one empty entry before any product page arrives.
		datas.add(new ModelProductList().new ModelContent());
		mAdaMyPuBuGrid = new AdaMyPuBuGrid(getActivity(), datas);
		mStaggeredGridView.setAdapter(mAdaMyPuBuGrid);
		dataLoad(0);
		dataLoad(1);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.act_jinxuan);
		initView();
		setOnClick();
		setData();
	}

	/**
	 * Cleared when a page returns fewer than pageSize rows, e.g. 7 of 10, after which scrolling no
	 * longer requests products.
	 */
	private boolean isCan = true;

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
					mAdaMyPuBuGrid.AddAll(mModelProductList.getContent());
					page = page + pageSize;
					moreView.setVisibility(View.GONE);
					if (mModelProductList.getContent().size() < pageSize) {
						isCan = false;
					}
				}
			});
			break;
		case 1:
			loadData(F.POST, F.GETTOPBANNER, new String[] { "type" },
					new String[] { "0" }, new HttpResponseListener() {
						@Override
						public void onSuccess(int arg0, String content) {
							final ModelGuangGao mModelGuangGao = new Gson()
									.fromJson(
											content,
											ModelGuangGao.class);
							// Each pass appends to views, which is never cleared, and the adapter
							// is rebuilt from the whole list after the loop.
							for (int i = 0; i < mModelGuangGao.getContent()
									.size(); i++) {
								final MImageView mImageView = (MImageView) LayoutInflater
										.from(getActivity()).inflate(
												R.layout.item_banner, null);
								mImageView.setObj(mModelGuangGao.getContent()
										.get(i).getMainimage());
								// Final copy of the index so each click listener opens the link of
								// its own entry.
								final int p = i;
								mImageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												// An empty link makes the tap do nothing; any other
												// value is opened with ACTION_VIEW.
												if (!mModelGuangGao
														.getContent().get(p)
														.getLink().equals("")) {
													Uri uri = Uri
															.parse(mModelGuangGao
																	.getContent().get(p)
																	.getLink());
													Intent it = new Intent(
															Intent.ACTION_VIEW,
															uri);
													startActivity(it);
												}

											}
										});
								views.add(mImageView);
							}
							myViewPagerAdapter = new MyViewPagerAdapter(views,
									getActivity());
							mCirleCurr.setAdapter(myViewPagerAdapter);
						}
					});
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Position of the last visible cell: first 5 with 7 visible gives 11.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page is requested only once scrolling has settled and that last position equals
		// the adapter's count, e.g. 11 with 11 rows.
		if (lastItem == mAdaMyPuBuGrid.getCount()
				&& scrollState == SCROLL_STATE_IDLE) {
			if (isCan) {
			dataLoad(0);
			}
		}
	}

}
