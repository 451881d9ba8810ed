/*
 * Shows one 潮童秀 post, built entirely from the list row passed in, with its photos in a grid, above
 * a paged list of replies fetched from the server. onCreate reads the row and its id, then
 * initView fills the header, setOnClick wires the buttons and setData asks for the first reply
 * page. Since nothing reloads the post itself, the reply count is refreshed from each reply page
 * and a like raises the shown count by hand. After a like or a reload, back() tells the list
 * screens that can show this post to reload.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaChaoTongXiuDetail;
import com.WK.model.ModelChaoTongXiuList;
import com.WK.model.ModelChaoTongXiuXiangQingList;
import com.WK.model.ModelImage1;
import com.WK.view.FixGridLayout;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;
import com.mdx.framework.dialog.PhotoShow;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 潮童秀详情. There is no detail endpoint for these posts, so the header shows the list row passed
 * as "model".
 */
public class ActChaoTongXiuDeTail extends ActBase {
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	@AbIocView(id = R.id.mImageButton_dianzan)
	private ImageButton mImageButton_dianzan;
	@AbIocView(id = R.id.mImageButton_pinglun)
	private ImageButton mImageButton_pinglun;
	private AdaChaoTongXiuDetail mAdaChaoTongXiuDetail;
	private View view;
	private TextView mTextView_remark, mTextView_user, mTextView_dianzan,
			mTextView_pinglun;
	private FixGridLayout mFixGridLayout;
	/**
	 * Row from the "model" extra; onCreate reads it before initView, which fills the header from
	 * it.
	 */
	private ModelChaoTongXiuList.ModelContent mModelContent;
	private String id = "";
	/**
	 * Next record to ask for; grows by pageSize with each reply page.
	 */
	private int page = 0;// 起始记录位置
	private int pageSize = 10;// 每页显示的数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_zixun_detail);
		mModelContent = (ModelChaoTongXiuList.ModelContent) getIntent()
				.getSerializableExtra("model");
		// The "model" extra has to be present, since its id keys the like and reply requests.
		id = mModelContent.getFcshowpost_id();
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			// Reset before dataLoad(3), which sends page as the start record.
			page = 0;
			mAdaChaoTongXiuDetail.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(3);
			back();
			break;
		}
	}

	/** Tells the list this post came from to reload. */
	private void back() {
		// Each screen is told only if a handler is registered in F.mHandlers under its name.
		if (F.mHandlers.containsKey("ActChaoTongXiu")) {
			F.mHandlers.get("ActChaoTongXiu").sent(0);
		}
		if (F.mHandlers.containsKey("ActWodeChaoTong")) {
			F.mHandlers.get("ActWodeChaoTong").sent(0);
		}
	}

	@Override
	public void initView() {
		view = LayoutInflater.from(this).inflate(R.layout.item_top_tiezi, null);
		mTextView_remark = (TextView) view.findViewById(R.id.mTextView_remark);
		mTextView_user = (TextView) view.findViewById(R.id.mTextView_user);
		mTextView_dianzan = (TextView) view
				.findViewById(R.id.mTextView_dianzan);
		mTextView_pinglun = (TextView) view
				.findViewById(R.id.mTextView_pinglun);
		// Grid in the header that takes one cell per photo.
		mFixGridLayout = (FixGridLayout) view.findViewById(R.id.mFixGridLayout);
		mHeadlayout.setLeftShow();
		mHeadlayout.setRightShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setTitle("潮童秀详情");
		mHeadlayout.getBtn_right().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.comment, 0, 0, 0);
		// No share or favourite endpoint exists for these posts.
		findViewById(R.id.mButton_share).setVisibility(View.GONE);
		findViewById(R.id.mImageButton_shoucang).setVisibility(View.GONE);

		mTextView_remark.setText(mModelContent.getComment());
		mTextView_user.setText("作者：" + mModelContent.getUser_nickname()
				+ " | " + F.replaceTime(mModelContent.getPublishtime()));
		// The counts arrive as strings and are shown as they are.
		mTextView_dianzan.setText(mModelContent.getPraisecount());
		mTextView_pinglun.setText(mModelContent.getReplycount());
		mHeadlayout.getBtn_right().setText(mModelContent.getReplycount());
		// Each image's id is its index, so a click opens PhotoShow at that photo.
		final String[] photos = mModelContent.getPhotos();
		// Example: three photos give cells with ids 0, 1 and 2; clicking the cell with id 2 opens
		// PhotoShow over all three at photos[2].
		for (int i = 0; i < photos.length; i++) {
			ModelImage1 mModelImage = new ModelImage1(this);
			mFixGridLayout.addView(mModelImage);
			mModelImage.setData(photos[i]);
			// The click handler reads this id back from the view to find the photo.
			mModelImage.setId(i);
			mModelImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new PhotoShow(ActChaoTongXiuDeTail.this, Arrays
							.asList(photos), photos[v.getId()]).show();
				}
			});
		}
	}

	@Override
	public void setOnClick() {
		mImageButton_dianzan.setOnClickListener(this);
		mImageButton_pinglun.setOnClickListener(this);
		// The title count and the comment button share onClick, which opens ActPingLun.
		mHeadlayout.setRightOnclicker(this);
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				dataLoad(3);
			}
		});
	}

	@Override
	public void setData() {
		mAdaChaoTongXiuDetail = new AdaChaoTongXiuDetail(this,
				new ArrayList<>());
		mAbPullListView.setAdapter(mAdaChaoTongXiuDetail);
		mAbPullListView.addHeaderView(view);
		mAbPullListView.setPullRefreshEnable(false);
		// Only the reply list is requested, as the header was already filled in initView.
		dataLoad(3);
	}

	/**
	 * The like button likes the post; the comment button and the title-bar count open ActPingLun.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mImageButton_dianzan) {
			dataLoad(1);
		} else {
			// from names this screen for ActPingLun.
			startActivity(new Intent(this, ActPingLun.class).putExtra("id", id)
					.putExtra("from", "ActChaoTongXiuDeTail"));
		}
	}

	/**
	 * 1 is a like, 3 the next page of replies.
	 */
	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 1:
			// Sends the like with the session id of the stored user model, so a logged-in user
			// with at least one entry is needed.
			loadData(
					F.POST,
					F.SETFCSHOWPOSTPRAISEINCREASE,
					new String[] { "sessionid", "fcshowpost_id" },
					new String[] {
							F.getUserModel(this).getContent().get(0)
									.getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									// 0 adds one to the shown count and tells the lists, 1 sends
									// the user to log in, 2 and 3 only show a toast; a reply
									// without "result" does nothing.
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("点赞成功");
										// Example: a shown count of "12" becomes "13"; the
										// server's count is not read back.
										mTextView_dianzan.setText((Integer
												.valueOf(mTextView_dianzan
														.getText().toString()
														.trim()) + 1)
												+ "");
										back();
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActChaoTongXiuDeTail.this);
										break;
									case 2:
										showToast("入库失败");
										break;
									case 3:
										showToast("重复点赞");
										break;
									}
								}
							} catch (JSONException e) {
								// A reply that is not JSON is only logged.
								e.printStackTrace();
							}
						}
					});
			break;
		case 3:
			loadData(F.POST, F.GETFCSHOWREPLYLIST, new String[] {
					"fcshowpost_id", "startrecord", "recordcount" },
					new String[] { id, page + "", pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelChaoTongXiuXiangQingList mModelList = new Gson()
									.fromJson(content,
											ModelChaoTongXiuXiangQingList.class);
							mAdaChaoTongXiuDetail.AddAll(mModelList
									.getContent());
							// No detail call to reload, so the reply count comes from the list.
							mTextView_pinglun.setText(mModelList.getTotal_counts());
							mHeadlayout.getBtn_right().setText(
									mModelList.getTotal_counts());
							// Example: the first page moves page from 0 to 10; a page of fewer
							// than 10 replies then turns load-more off.
							page += pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							if (mModelList.getContent().size() < pageSize) {
								mAbPullListView.setPullLoadEnable(false);
							}
						}
					});
			break;
		}
	}
}
