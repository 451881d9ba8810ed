/*
 * Shows the user's favourited news items as a paged list, opens an item on tap and deletes a
 * favourite on long press. dataLoad(0) requests the next batch from the offset in page and appends
 * the results. dataLoad(1) deletes the favourite named by del_id. The long-press confirmation
 * fills del_id, sends the delete and removes the row locally, and a confirmed delete lowers page
 * by one so the next batch stays aligned.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaShouCangZiXun;
import com.WK.model.ModelLogin;
import com.WK.model.ModelZiXunShouCangList;
import com.WK.view.ShowDialog;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 收藏--资讯
 */
public class ActShouCangZiXun extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaShouCangZiXun mAdaShouCangZiXun;
	/**
	 * This is a record offset sent as startrecord; each successful batch adds pageSize to it.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Passes the chosen favourite id from the dialog callback to dataLoad(1), which reads it when
	 * building the request.
	 */
	private String del_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dapei);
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
								// The list's positions run one ahead of the adapter index, so
								// position - 1 picks the pressed row; its id is captured before
								// the row is removed.
								del_id = mAdaShouCangZiXun.get(position - 1).getFav_id();
								dataLoad(1);
								// The local removal does not wait for the delete to succeed.
								mAdaShouCangZiXun.remove(position - 1);
							}
						}, ActShouCangZiXun.this);

						return true;
					}
				});
	}

	public void setData() {
		mAdaShouCangZiXun = new AdaShouCangZiXun(this,
				new ArrayList<ModelZiXunShouCangList.ModelContent>());
		mAbPullListView.setAdapter(mAdaShouCangZiXun);
		// With refresh off, the list only grows through load-more.
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the news detail with the favourite's fav_id as id, using the same position - 1
		// offset.
		startActivity(new Intent(this, ActZiXunDetail.class).putExtra("id",
				mAdaShouCangZiXun.get(position - 1).getFav_id()));
	}

	@Override
	public void dataLoad(int flag) {
		super.dataLoad(flag);
		switch (flag) {
		case 0:
			loadData(F.POST, F.GETUSERFAVINFOPOSTLIST, new String[] {
					"user_id", "startrecord", "recordcount" }, new String[] {
					F.getUserModel(getApplicationContext()).getContent().get(0).getId(),
					page + "",
					pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelZiXunShouCangList mModelZiXunShouCangList = new Gson()
									.fromJson(content,
											ModelZiXunShouCangList.class);
							mAdaShouCangZiXun.AddAll(mModelZiXunShouCangList.getContent());
							// Example: the first full batch moves page from 0 to 10, and the next
							// request starts from record 10.
							page += pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							// Fewer rows than pageSize means the list is exhausted, so load-more
							// is disabled.
							if (mModelZiXunShouCangList.getContent().size() < pageSize) {
								mAbPullListView.setPullLoadEnable(false);
							}
						}
					});
			break;
		case 1:
			loadData(F.POST, F.SETUSERFAVINFOPOSTDELETE, new String[] {
					"sessionid", "id" },
					new String[] {
							F.getUserModel(getApplicationContext())
									.getContent().get(0).getSessionid(),
							del_id }, new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {

							ModelLogin mModelLogin = new Gson().fromJson(
									content, ModelLogin.class);
							// Result 1 redirects to login; results outside 0, 1 and 2 are ignored.
							switch (mModelLogin.getResult()) {
							case 0:
								showToast("删除成功");
								// The server holds one record fewer, so the next batch starts one earlier.
								page--;
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActShouCangZiXun.this);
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
