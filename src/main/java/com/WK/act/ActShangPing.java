/*
 * Shows the signed-in user's saved list in pages and lets a long press delete an entry.
 * dataLoad(0) fetches the next batch by record offset, using the user id from F.getUserModel.
 * dataLoad(1) deletes the entry whose id is held in del_id. disMsg with what 0 resets the list and
 * the offset and reloads.
 */
package com.WK.act;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaShangPin;
import com.WK.model.ModelLogin;
import com.WK.model.ModelShouCangProductList;
import com.WK.view.ShowDialog;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 商品页面
 * 
 */
public class ActShangPing extends ActBase {

	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaShangPin mAdaShangPin;
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Id of the entry being deleted. It is set in the confirm callback right before dataLoad(1)
	 * reads it.
	 */
	private String del_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shangpin);
		initView();
		setOnClick();
		setData();
	}

	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			mAdaShangPin.clear();
			mAbPullListView.setPullLoadEnable(true);
			page = 0;
			dataLoad(0);
			break;
		}
	}

	@Override
	public void initView() {

	}

	@Override
	public void setOnClick() {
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
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				F.showExitDialog(new ShowDialog() {
					@Override
					public void call() {
						// del_id is read before the row is removed, so position - 1 still points
						// at the chosen entry. The row leaves the adapter right after the request
						// is sent, without waiting for the reply.
						del_id = mAdaShangPin
								.get(position - 1).getFav_id();
						dataLoad(1);
						mAdaShangPin.remove(position - 1);
					}
				}, ActShangPing.this);
				// Returning true consumes the long press, so no ordinary item click follows.
				return true;
			}
		});
	}

	@Override
	public void setData() {
		// The adapter and the first load are set up here because initView is empty on this screen.
		mAdaShangPin = new AdaShangPin(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaShangPin);
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	@Override
	public void dataLoad(int what) {
		super.dataLoad(what);
		switch (what) {
		case 0:// 加载
			loadData(F.POST, F.GETUSERFAVLIST, new String[] { "user_id",
					"startrecord", "recordcount" }, new String[] {
					F.getUserModel(this)
							.getContent().get(0).getId(), page + "",
					pageSize + "" }, new HttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					ModelShouCangProductList mModelProductList = new Gson()
							.fromJson(content, ModelShouCangProductList.class);
					mAdaShangPin.AddAll(mModelProductList.getContent());
					// Example: after two full batches page is 20. One successful delete lowers it
					// to 19, so the next request starts from record 19.
					page += pageSize;
					mAbPullListView.stopLoadMore();
					mAbPullListView.stopRefresh();
					if (mModelProductList.getContent().size() < pageSize) {
						mAbPullListView.setPullLoadEnable(false);
					}
				}
			});
			break;
		case 1:// 删除
			// Deletion authenticates with the stored session id, while loading sends the user id.
			loadData(F.POST, F.USERFAV_DELETE, new String[] { "sessionid",
					"id" }, new String[] {
					F
							.getUserModel(getApplicationContext())
							.getContent().get(0).getSessionid(), del_id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelLogin mModelLogin = new Gson().fromJson(
									content, ModelLogin.class);
							switch (mModelLogin.getResult()) {
							case 0:
								showToast("删除成功");
								// The server holds one record fewer, so the next batch starts one earlier.
								page--;
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActShangPing.this);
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
