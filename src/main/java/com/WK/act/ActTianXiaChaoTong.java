/*
 * Lists posts batch by batch and opens a detail screen on tap. The request sends only an offset
 * and a count. page holds the offset for the next request: setData starts it at 0, each successful
 * batch adds pageSize, and a batch shorter than pageSize turns off load-more. A message with what
 * 0 reaching disMsg resets the offset, empties the adapter and reloads from the start.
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

/**
 * 天下潮童列表
 */
public class ActTianXiaChaoTong extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaTianXiaChaoTong mAdaTianXiaChaoTong;
	/**
	 * Example: after the first full batch page is 10, so the next request asks from record 10.
	 */
	private int page = 0;
	private int pageSize = 10;
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tianxiachaotong);
		initView();
		setOnClick();
		setData();
	}

	public void initView() {
		mHeadlayout.setTitle("天下潮童");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			// The reset has to come before dataLoad(0), which reads page when it builds the
			// request.
			page = 0;
			mAdaTianXiaChaoTong.clear();
			// A short batch may have turned load-more off earlier, so it is switched back on
			// before reloading.
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(0);
			break;
		}
	}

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

	public void setData() {
		mAdaTianXiaChaoTong = new AdaTianXiaChaoTong(this,
				new ArrayList<ModelTianXiaChaoTongList.ModelContent>());
		mAbPullListView.setAdapter(mAdaTianXiaChaoTong);
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sends both the id and the whole item, and putExtra with an object requires the item to
		// be Serializable or Parcelable; position is one past the adapter index.
		startActivity(new Intent(this, ActChaoTongDeTail.class)
				.putExtra("id", mAdaTianXiaChaoTong.get(position - 1).getId())
				.putExtra("mModelContent", mAdaTianXiaChaoTong.get(position - 1)));
	}

	@Override
	public void dataLoad(int flag) {
		super.dataLoad(flag);
		switch (flag) {
		case 0:
			loadData(F.POST, F.GETFCSKYPOSTLIST, new String[] { "startrecord",
					"recordcount" }, new String[] {
					page + "",
					pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelTianXiaChaoTongList mModelTianXiaChaoTongList = new Gson()
									.fromJson(content,
											ModelTianXiaChaoTongList.class);
							mAdaTianXiaChaoTong.AddAll(mModelTianXiaChaoTongList
									.getContent());
							page += pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							if (mModelTianXiaChaoTongList.getContent().size() < pageSize) {
								mAbPullListView.setPullLoadEnable(false);
							}
						}
					});

			break;
		}
	}
}
