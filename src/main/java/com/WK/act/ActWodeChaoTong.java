/*
 * Lists the current user's posts ten at a time and lets a long press delete one after a
 * confirmation dialog. The list, its adapter and the shared offset page are used by both the
 * paging load (type 0) and the delete call (type 1). A successful delete removes the row stored in
 * postition and steps page back. disMsg with what 0 starts again from the first record.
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
import com.WK.adapter.AdaChaoTongXiu;
import com.WK.model.ModelChaoTongXiuList;
import com.WK.model.ModelLogin;
import com.WK.view.ShowDialog;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActWodeChaoTong extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaChaoTongXiu mAdaChaoTongXiu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress dialog is built on getParent(), the activity this screen is embedded in,
		// rather than on this activity itself.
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
		case 0:
			// Resetting page, clearing the adapter and re-enabling load-more before dataLoad(0)
			// makes the reload begin at record 0 with no stale rows.
			mProgressDialog = new ProgressDialog(getParent());
			page = 0;
			mAdaChaoTongXiu.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(0);
			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mAdaChaoTongXiu = new AdaChaoTongXiu(this, new ArrayList<ModelChaoTongXiuList.ModelContent>());
		mAbPullListView.setAdapter(mAdaChaoTongXiu);
		mAbPullListView.setPullRefreshEnable(false);
	}

	@Override
	public void setOnClick() {
		mAbPullListView.setOnItemClickListener(this);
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
		mAbPullListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, final int position, long arg3) {
						F.showExitDialog(new ShowDialog() {

							@Override
							public void call() {
								// The list position is one ahead of the adapter index, so position
								// 3 deletes adapter item 2. The id and the index are kept in
								// fields so the delete response can use them.
								del_id = mAdaChaoTongXiu.get(position - 1)
										.getFcshowpost_id();
								dataLoad(1);
								postition = position - 1;
							}
						}, ActWodeChaoTong.this);
						return true;
					}
				});
	}

	@Override
	public void setData() {
		dataLoad(0);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The same one-row shift applies here: the tapped item's model is passed to the detail
		// screen under the key "model".
		startActivity(new Intent(this, ActChaoTongXiuDeTail.class).putExtra("model", mAdaChaoTongXiu.get(position-1)));
	}

	private int page = 0;
	private int pageSize = 10;
	private int postition;
	private String del_id = "";

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			loadData(F.POST, F.GETFCSHOWPOSTLIST, new String[] { "user_id",
					"startrecord", "recordcount" }, new String[] {
					F.getUserModel(getApplicationContext()).getContent().get(0)
							.getId(), page + "", pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelChaoTongXiuList mModelChaoTongXiuList = new Gson()
									.fromJson(content,
											ModelChaoTongXiuList.class);
							mAdaChaoTongXiu.AddAll(mModelChaoTongXiuList.getContent());
							page += pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							// Posts are selected by user id, with startrecord set to page and
							// recordcount to pageSize. After each batch page grows by 10, and a
							// batch with fewer than 10 rows turns load-more off.
							if (mModelChaoTongXiuList.getContent().size() < pageSize)
								mAbPullListView.setPullLoadEnable(false);
						}
					});
			break;
		case 1:
			loadData(F.POST, F.SETFCSHOWPOSTDELETE, new String[] { "sessionid",
					"fcshowpost_id" }, new String[] {
					F.getUserModel(getApplicationContext()).getContent().get(0)
							.getSessionid(), del_id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelLogin mModelLogin = new Gson().fromJson(
									content, ModelLogin.class);
							// Result 1 sends the user to login. Results 2 and 3 only show a toast
							// and leave the list and the offset unchanged.
							switch (mModelLogin.getResult()) {
							case 0:
								showToast("删除成功");
								// The server holds one record fewer, so the next batch starts one earlier.
								page--;
								mAdaChaoTongXiu.remove(postition);
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActWodeChaoTong.this);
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

}
