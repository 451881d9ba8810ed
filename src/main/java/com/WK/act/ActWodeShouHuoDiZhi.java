/*
 * Lists the signed-in user's saved addresses ten at a time from GETUSERADDRESSLIST, using the
 * session id, and appends each batch to the adapter. The header's right button opens
 * ActBianJiDiZhi to add an address. disMsg is the entry point for other components: what 0 reloads
 * the list, and what 1, 2 and 3 store the id from obj and post a delete, a set-default, or a
 * USER_ADDRESSDEFAULTDELETE request for that address. The mutation responses only show a toast, or
 * send the user to login when the session has lapsed.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaWoDeShouHuoDiZhi;
import com.WK.model.ModelAddressList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActWodeShouHuoDiZhi extends ActBase {
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;

	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	private AdaWoDeShouHuoDiZhi mAdaWoDeShouHuoDiZhi;

	/**
	 * Record offset used as startrecord; it advances by pageSize after each successful batch.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Address id taken from disMsg's obj. Requests of types 1 to 3 read it, so it must be set
	 * before dataLoad is called.
	 */
	private String id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wodeshouhuodizhi);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			reLoad();
			break;
		case 1:
			// obj.toString() becomes the target id, so obj must not be null for what values 1 to
			// 3.
			id = obj.toString();
			dataLoad(1);
			break;
		case 2:
			id = obj.toString();
			dataLoad(2);
			break;
		case 3:
			id = obj.toString();
			dataLoad(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		mHeadlayout.setTitle("我的收获地址");
		mHeadlayout.setLeftShow();
		// The left header button is set up as a back button with its own label and icon.
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
		mHeadlayout.setRightShow();
		mHeadlayout.getBtn_right().setText("添加");
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the editor without extras, so it starts with no existing address.
				startActivity(new Intent(ActWodeShouHuoDiZhi.this, ActBianJiDiZhi.class));
			}
		});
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
	}

	@Override
	public void setData() {
		mAdaWoDeShouHuoDiZhi = new AdaWoDeShouHuoDiZhi(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaWoDeShouHuoDiZhi);
		// Pull-to-refresh is off. New rows come only through load-more, or through reLoad after a
		// reset.
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	public void reLoad() {
		// Resets the offset, empties the adapter and turns load-more on so the reload fetches from
		// the first record.
		page = 0;
		mAdaWoDeShouHuoDiZhi.clear();
		mAbPullListView.setPullLoadEnable(true);
		dataLoad(0);
	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			loadData(F.POST, F.GETUSERADDRESSLIST, new String[] { "sessionid", "startrecord", "recordcount" },
					new String[] { F.getUserModel(this).getContent().get(0).getSessionid(), page + "",
							pageSize + "" }, new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ModelAddressList mModelAddressList = new Gson().fromJson(content, ModelAddressList.class);
							// Rows are appended and the offset advances only on result 0. Result 1
							// sends the user to login, and result 2 just shows a failure toast.
							switch (mModelAddressList.getResult()) {
							case 0:
								mAdaWoDeShouHuoDiZhi.AddAll(mModelAddressList.getContent());
								page = page + pageSize;
								mAbPullListView.stopLoadMore();
								mAbPullListView.stopRefresh();
								// Fewer rows than pageSize, for example 4 of 10, means the list is
								// exhausted, so load-more is disabled.
								if (mModelAddressList.getContent().size() < pageSize) {
									mAbPullListView.setPullLoadEnable(false);
								}
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActWodeShouHuoDiZhi.this);
								break;
							case 2:
								showToast("失败");
								break;
							default:
								break;
							}
						}
					});
			break;
		case 1:
			loadData(F.POST, F.USER_ADDRESSDELETE, new String[] { "sessionid", "id" },
					new String[] { F.getUserModel(this).getContent().get(0).getSessionid(), id },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								// The response is read as a bare JSONObject. If there is no result
								// key nothing happens, and a parse failure is printed and
								// swallowed.
								JSONObject mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("删除成功");
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActWodeShouHuoDiZhi.this);
										break;
									case 2:
										showToast("入库失败");
										break;

									default:
										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
			break;
		case 2:
			// Marks the address in id as the default; result 0 shows a success toast.
			loadData(F.POST, F.USER_ADDRESSSETDEFAULT, new String[] { "sessionid", "id" },
					new String[] { F.getUserModel(this).getContent().get(0).getSessionid(), id },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("成功");
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActWodeShouHuoDiZhi.this);
										break;
									case 2:
										showToast("入库失败");
										break;

									default:
										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
			break;
		case 3:
			// Posts id to USER_ADDRESSDEFAULTDELETE and uses the same result codes as the other
			// requests: 0 success, 1 login required, 2 storing failed.
			loadData(F.POST, F.USER_ADDRESSDEFAULTDELETE, new String[] { "sessionid", "id" },
					new String[] { F.getUserModel(this).getContent().get(0).getSessionid(), id },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("设置成功");
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActWodeShouHuoDiZhi.this);
										break;
									case 2:
										showToast("入库失败");
										break;

									default:
										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
			break;
		default:
			break;
		}
	}

}
