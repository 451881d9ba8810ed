/*
 * Activity list with paged loading. setData binds an empty adapter and requests the first slice
 * from F.GETACTIVITYPOSTLIST, and each load-more appends the next slice. page holds the record
 * offset sent as startrecord; handler message what 0 resets it, the list and load-more, then
 * reloads. Tapping a row opens ActHuoDongDeTail with that item's id.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaTianXiaChaoTong;
import com.WK.model.ModelTianXiaChaoTongList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActHuoDong extends ActBase {

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	private AdaTianXiaChaoTong mAdaTianXiaChaoTong;

	/**
	 * A record offset, not a page number: it grows by pageSize after each successful load, so
	 * requests start at 0, 10, 20 and so on.
	 */
	private int page = 0;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tianxiachaotong);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			// The offset, the list and load-more must be reset together, or the reload would
			// append after stale rows.
			page = 0;
			mAdaTianXiaChaoTong.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(0);
			break;

		}
	}

	@Override
	public void initView() {
		mHeadlayout.setTitle("活动");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
	}

	@Override
	public void setOnClick() {

		mAbPullListView.setOnItemClickListener(this);
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {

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
		mAdaTianXiaChaoTong = new AdaTianXiaChaoTong(this, new ArrayList());
		mAbPullListView.setAdapter(mAdaTianXiaChaoTong);
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one because the pull list shows a row before the adapter's items, so row 1
		// maps to index 0.
		startActivity(new Intent(this, ActHuoDongDeTail.class).putExtra("id",
				mAdaTianXiaChaoTong.get(position - 1).getId()));
	}

	@Override
	public void dataLoad(int id) {
		super.dataLoad(id);
		switch (id) {
		case 0:
			loadData(F.POST, F.GETACTIVITYPOSTLIST, new String[] {
					"startrecord", "recordcount" }, new String[] {
					page + "", pageSize + "" }, new HttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					ModelTianXiaChaoTongList mModelTianXiaChaoTongList = new Gson()
							.fromJson(content,
									ModelTianXiaChaoTongList.class);
					mAdaTianXiaChaoTong.AddAll(mModelTianXiaChaoTongList.getContent());
					page += pageSize;
					mAbPullListView.stopLoadMore();
					mAbPullListView.stopRefresh();
					// A short slice ends paging. Example: if 7 of 10 records come back, load-more
					// is switched off; a full slice of 10 keeps it on.
					if (mModelTianXiaChaoTongList.getContent().size() < pageSize)
						mAbPullListView.setPullLoadEnable(false);
				}
			});
			break;

		}
	}
}
