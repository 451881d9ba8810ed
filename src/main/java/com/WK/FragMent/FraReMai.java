/*
 * Shows a staggered grid of products (requested with type "2") under a banner header and loads
 * further pages when the user scrolls to the end. create runs initView, setOnClick and setData in
 * order, since the header, adapter and scroll listener all need the grid found in initView.
 * setData requests the first product page and the banner list; the banner reply becomes one image
 * per entry that opens its link when tapped. Each product page moves the offset on by pageSize,
 * and a short page stops further requests.
 */
package com.WK.FragMent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.WK.F;
import com.WK.R;
import com.WK.act.FraBase;
import com.WK.adapter.AdaReMai;
import com.WK.adapter.MyViewPagerAdapter;
import com.WK.model.ModelGuangGao;
import com.WK.model.ModelProductList;
import com.mdx.framework.widget.banner.CirleCurr;
import com.google.gson.Gson;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.staggered.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

public class FraReMai extends FraBase implements AbsListView.OnScrollListener {

	private StaggeredGridView mStaggeredGridView;
	private int lastItem;

	CirleCurr mCirleCurr;
	private final List<View> views = new ArrayList<View>();

	/**
	 * startrecord offset; after two successful pages it is 20.
	 */
	private int page = 0;
	private int pageSize = 10;
	private List<ModelProductList.ModelContent> datas = new ArrayList<ModelProductList.ModelContent>();
	private AdaReMai mAdaReMai;
	private MyViewPagerAdapter myViewPagerAdapter;

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mStaggeredGridView = (StaggeredGridView) findViewById(R.id.mStaggeredGridView);
	}

	@Override
	public void setOnClick() {
		mStaggeredGridView.setOnScrollListener(this);

	}

	@Override
	@SuppressLint("NewApi")
	public void setData() {
		mCirleCurr = (CirleCurr) LayoutInflater.from(getActivity()).inflate(
				R.layout.item_top_grid, null)
				.findViewById(R.id.mCirleCurr);
		// The banner is inserted as a header above the adapter's rows.
		mStaggeredGridView.addHeaderView(mCirleCurr);
		// One blank entry goes into the list before the adapter is built from it.
		datas.add(new ModelProductList().new ModelContent());
		mAdaReMai = new AdaReMai(getActivity(), datas);
		mStaggeredGridView.setAdapter(mAdaReMai);
		dataLoad(0);
		dataLoad(1);
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.act_remai);
		initView();
		setOnClick();
		setData();
	}
	/**
	 * 是否可以加载更多
	 */
	private boolean isCan = true;

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			loadData(F.POST, F.GETPRODUCTLIST, new String[] { "type",
					"startrecord", "recordcount" }, new String[] { "2",
					page + "", pageSize + "" }, new HttpResponseListener() {
				@Override
				public void onSuccess(int arg0, String content) {
					ModelProductList mModelProductList = new Gson()
							.fromJson(content, ModelProductList.class);
					mAdaReMai.AddAll(mModelProductList.getContent());
					page = page + pageSize;
					// A reply of 4 rows against pageSize 10 clears isCan, so scrolling to the end
					// no longer loads.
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
							// views keeps growing across calls; the whole list is wrapped in a new
							// adapter after the loop.
							for (int i = 0; i < mModelGuangGao.getContent()
									.size(); i++) {
								final MImageView mImageView = (MImageView) LayoutInflater
										.from(getActivity()).inflate(
												R.layout.item_banner, null);
								mImageView.setObj(mModelGuangGao.getContent()
										.get(i).getMainimage());
								// p keeps this entry's index for its click listener.
								final int p = i;
								mImageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												// Links equal to "" are ignored; others are opened
												// with ACTION_VIEW.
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
		// For example firstVisibleItem 3 and visibleItemCount 6 give lastItem 8.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when the scroll goes idle with lastItem equal to the adapter count and
		// isCan still true.
		if (lastItem == mAdaReMai.getCount()
				&& scrollState == SCROLL_STATE_IDLE) {
			if (isCan) {
			dataLoad(0);
			}
		}
	}

}
