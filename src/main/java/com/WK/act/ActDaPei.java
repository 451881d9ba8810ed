/*
 * Shows an article list for one category, loaded block by block like the other list screens. The
 * category id arrives as the "from" intent extra and is sent as category_id. Each successful
 * dataLoad(0) appends up to pageSize items and advances the offset, and a short block turns
 * load-more off. disMsg(0) clears the list and restarts from offset 0, and tapping a row opens the
 * detail screen by item id.
 */
package com.WK.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaDaPei;
import com.WK.model.ModelZiXunList;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActDaPei extends ActBase{
	
	@AbIocView(id=R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	private AdaDaPei mAdaDaPei;

	private int page=0;
	private int pageSize=10;
	/**
	 * Overwritten in onCreate by the from extra before any load.
	 */
	private String id="0";

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dapei);
		id=getIntent().getStringExtra("from");
		initView();
		setOnClick();
		setData();
	};
	
	@Override
	public void disMsg(Object obj, int msgWhat) {
		switch (msgWhat) {
		case 0:
			mAdaDaPei.clear();
			mAbPullListView.setPullLoadEnable(true);
			// The offset reset has to come before the reload so it requests from record 0.
			page=0;
			dataLoad(0);
			break;

		default:
			break;
		}
	}

	public void initView() {
		
	}

	public void setOnClick() {
		mAbPullListView.setPullRefreshEnable(false);
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {
			
			@Override
			public void onRefresh() {
			}
			
			@Override
			public void onLoadMore() {
				dataLoad(0);
			}
		});
		mAbPullListView.setOnItemClickListener(this);
	}

	public void setData() {
		// The adapter is created here rather than in initView, so setData must run before any load
		// or click.
		mAdaDaPei=new AdaDaPei(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaDaPei);
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	@Override
	public void dataLoad(int index) {
		super.dataLoad(index);
		switch (index) {
		case 0:
			loadData(F.POST, F.GETINFOPOSTLIST, new String[]{"category_id","startrecord","recordcount"}, new String[]{id,page+"",pageSize+""}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					ModelZiXunList mModelZiXunList=new Gson().fromJson(content, ModelZiXunList.class);
					mAdaDaPei.AddAll(mModelZiXunList.getContent());
					page+=pageSize;
					mAbPullListView.stopLoadMore();
					mAbPullListView.stopRefresh();
					
					// Fewer than 10 items in a block ends loading, e.g. 10, 10, then 4.
					if(mModelZiXunList.getContent().size()<pageSize){
						mAbPullListView.setPullLoadEnable(false);
					}
				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is reduced by one before indexing the adapter; the detail screen
		// receives only the item id.
		startActivity(new Intent(ActDaPei.this, ActZiXunDetail.class).putExtra("id", mAdaDaPei.get(position-1).getId()));
	}
	
}
