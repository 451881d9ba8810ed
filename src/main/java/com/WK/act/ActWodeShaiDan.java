/*
 * Shows the signed-in user's records from the GETOPENORDERLIST endpoint as a paged list that only
 * loads more when pulled up, ten records per request. Fetched rows are appended to the AdaShaiDan
 * adapter, and the page field tracks how far the list has been read. A tap opens ActShaiDanTail
 * with the row's openorder_id. A long press asks for confirmation, then posts a delete for that
 * record and removes the row once the server reports success. disMsg with what 0 resets the offset
 * and reloads the list from the start.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaShaiDan;
import com.WK.model.ModelLogin;
import com.WK.model.ModelShaiDanList;
import com.WK.view.ShowDialog;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActWodeShaiDan extends ActBase {

	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	private AdaShaiDan mAdaShaiDan;
	/**
	 * Record offset sent as startrecord, not a page number: it grows by pageSize after each
	 * successful load, so requests start at 0, 10, 20 and so on.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Id of the record chosen for deletion, which dataLoad(1) puts into its request, so it must be
	 * set before that call.
	 */
	private String del_id = "";
	/**
	 * Adapter index of the row being deleted; the delete callback removes this index from the
	 * adapter.
	 */
	private int postition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgressDialog = new ProgressDialog(getParent());
		mProgressDialog.setMessage("请稍后...");
		setContentView(R.layout.act_public);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		// Full reload: the offset goes back to 0, rows are cleared, and load-more is switched back
		// on, because a short earlier batch may have turned it off.
		case 0:
			mProgressDialog = new ProgressDialog(getParent());
			mProgressDialog.setMessage("请稍后...");
			page = 0;
			mAdaShaiDan.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(0);
			break;

		default:
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		mAdaShaiDan = new AdaShaiDan(this, new ArrayList<ModelShaiDanList.ModelContent>());
		mAbPullListView.setAdapter(mAdaShaiDan);
		// Pull-to-refresh is disabled, so only load-more fetches data and onRefresh below stays
		// empty.
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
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
		mAbPullListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				F.showExitDialog(new ShowDialog() {

					@Override
					public void call() {
						// The list position is one more than the adapter index, so list position 3
						// deletes adapter item 2.
						del_id = mAdaShaiDan.get(position - 1).getOpenorder_id();
						dataLoad(1);
						postition = position - 1;
					}
				}, ActWodeShaiDan.this);
				// Returning true consumes the long press, so the item click does not fire as well.
				return true;
			}
		});
	}

	@Override
	public void setData() {

	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			loadData(F.POST, F.GETOPENORDERLIST, new String[] { "user_id", "startrecord", "recordcount" },
					new String[] { F.getUserModel(getApplicationContext()).getContent().get(0).getId(), page + "",
							pageSize + "" }, new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ModelShaiDanList mModelShaiDanList = new Gson().fromJson(content, ModelShaiDanList.class);
							mAdaShaiDan.AddAll(mModelShaiDanList.getContent());
							page = page + pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							// A batch shorter than pageSize means nothing is left on the server,
							// for example 7 records with pageSize 10, so load-more is turned off.
							if (mModelShaiDanList.getContent().size() < pageSize) {
								mAbPullListView.setPullLoadEnable(false);
							}
						}
					});
			break;
		case 1:
			loadData(F.POST, F.SETOPENORDERDELETE, new String[] { "sessionid", "openorder_id" },
					new String[] { F.getUserModel(getApplicationContext()).getContent().get(0).getSessionid(), del_id },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ModelLogin mModelLogin = new Gson().fromJson(content, ModelLogin.class);
							// Result 0 is success, 1 means not logged in or timed out and sends
							// the user to login, 2 means storing failed, and 3 means the record is
							// not the user's own.
							switch (mModelLogin.getResult()) {
							case 0:
								showToast("删除成功");
								// The server holds one record fewer, so the next batch starts one earlier.
								page--;
								mAdaShaiDan.remove(postition);
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActWodeShaiDan.this);
								break;
							case 2:
								showToast("入库失败");
								break;
							case 3:
								showToast("删除不属于自己的ID");
								break;
							default:
								break;
							}
						}
					});
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Uses the same position-minus-one mapping as the long press handler to find the row's id.
		startActivity(new Intent(this, ActShaiDanTail.class).putExtra(
				"id", mAdaShaiDan.get(position - 1).getOpenorder_id()));
	}
}
