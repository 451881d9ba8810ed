/*
 * Shows the user's favourited posts as a paged list, opens a post on tap and deletes a favourite
 * on long press. dataLoad(0) fetches the next batch, using page as the record offset, and appends
 * it to the adapter. dataLoad(1) deletes the favourite whose id is held in del_id. The long-press
 * dialog sets del_id, starts the delete and drops the row locally, and a confirmed delete lowers
 * page by one.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaShouCangtiezi;
import com.WK.model.ModelLogin;
import com.WK.model.ModelTieZiShouCangList;
import com.WK.view.ShowDialog;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 收藏--帖子
 */
public class ActShouCangTieZi extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaShouCangtiezi mAdaShouCangtiezi;
	/**
	 * This is a record offset sent as startrecord, not a page number; it grows by pageSize for
	 * each loaded batch.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Carries the favourite id from the long-press dialog to dataLoad(1), so it must be set before
	 * that call.
	 */
	private String del_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shoucangtiezi);
		initView();
		setOnClick();
		setData();
	}

	public void initView() {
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
		mAbPullListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						F.showExitDialog(new ShowDialog() {
							@Override
							public void call() {
								// The list reports positions one past the adapter index, hence
								// position - 1; the id is read before the row is removed.
								del_id = mAdaShouCangtiezi.get(position - 1)
										.getFav_id();
								dataLoad(1);
								// The row is removed at once, without waiting for the server's
								// reply.
								mAdaShouCangtiezi.remove(position - 1);
							}
						}, ActShouCangTieZi.this);

						return true;
					}
				});
	}

	public void setData() {
		mAdaShouCangtiezi = new AdaShouCangtiezi(this,
				new ArrayList<ModelTieZiShouCangList.ModelContent>());
		mAbPullListView.setAdapter(mAdaShouCangtiezi);
		// Pull-to-refresh is off, so new rows arrive only through load-more, which appends.
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the favourite's fav_id under the key id, with the same position - 1 offset.
		startActivity(new Intent(this, ActTieZiDetail.class).putExtra("id",
				mAdaShouCangtiezi.get(position - 1).getFav_id()));
	}

	@Override
	public void dataLoad(int flag) {
		super.dataLoad(flag);
		switch (flag) {
		case 0:
			loadData(F.POST, F.GETUSERFAVSHAREPOSTLIST, new String[] {
					"user_id", "startrecord", "recordcount" }, new String[] {
					F.getUserModel(this).getContent().get(0).getId(),
					page + "",
					pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelTieZiShouCangList mModelTieZiShouCangList = new Gson()
									.fromJson(content,
											ModelTieZiShouCangList.class);
							mAdaShouCangtiezi.AddAll(mModelTieZiShouCangList
									.getContent());
							// Example: after two full batches page is 20, and one confirmed delete
							// brings it to 19.
							page += pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							// A batch shorter than pageSize means the server has no more records,
							// so load-more is turned off; an empty first batch turns it off at
							// once.
							if (mModelTieZiShouCangList.getContent().size() < pageSize) {
								mAbPullListView.setPullLoadEnable(false);
							}
						}
					});
			break;
		case 1:
			loadData(F.POST, F.SETUSERFAVSHAREPOSTDELETE, new String[] {
					"sessionid", "id" },
					new String[] {
							F.getUserModel(getApplicationContext())
									.getContent().get(0).getSessionid(),
							del_id }, new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {

							ModelLogin mModelLogin = new Gson().fromJson(
									content, ModelLogin.class);
							// Result 1 sends the user to log in; any result other than 0, 1 or 2
							// shows nothing.
							switch (mModelLogin.getResult()) {
							case 0:
								showToast("删除成功");
								// The server holds one record fewer, so the next batch starts one earlier.
								page--;
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActShouCangTieZi.this);
								break;
							case 2:
								showToast("入库失败");
								break;
							}

						}
					});

			break;
		}
	}
}
