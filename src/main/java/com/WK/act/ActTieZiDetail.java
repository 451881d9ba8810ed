/*
 * Shows one shared post and its replies: the post body, author, counts and photo grid sit in a
 * header view above a paged reply list. dataLoad picks one of four server calls by type: 0 loads
 * the post, 1 likes it, 2 adds it to favorites and 3 fetches the next page of replies into the
 * adapter. The post id from the starting intent is sent with every call, and calls 0 to 2 also
 * send the session id of the stored user. A message with code 0 reloads the post and restarts the
 * reply list from the first page.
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
import com.WK.adapter.AdaPingLun;
import com.WK.model.ModelImage1;
import com.WK.model.ModelPinLunList;
import com.WK.model.ModelTieZiDeTail;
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
 * 功能：帖子详情
 * 
 */
public class ActTieZiDetail extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;

	@AbIocView(id = R.id.mButton_share)
	private ImageButton mButton_share;

	@AbIocView(id = R.id.mImageButton_dianzan)
	private ImageButton mImageButton_dianzan;

	@AbIocView(id = R.id.mImageButton_pinglun)
	private ImageButton mImageButton_pinglun;

	@AbIocView(id = R.id.mImageButton_shoucang)
	private ImageButton mImageButton_shoucang;

	private AdaPingLun mAdaPingLun;

	/**
	 * Header inflated in initView and added above the replies in setData; it holds the text views
	 * and photo grid found below.
	 */
	private View view;

	private TextView mTextView_remark;

	private FixGridLayout mFixGridLayout;

	private TextView mTextView_user;

	private TextView mTextView_dianzan;

	private TextView mTextView_pinglun;

	/**
	 * Post id from the starting intent; it is sent with every request and passed to the reply
	 * screen.
	 */
	private String id = "";

	/**
	 * Share link from the loaded post. It stays empty until case 0 of dataLoad succeeds, and
	 * sharing is refused while it is empty.
	 */
	private String url = "";

	// 列表
	private int page = 0;
	/**
	 * page is a record offset, not a page number. Each reply load sends it as startrecord and then
	 * adds pageSize, so requests start at 0, 10, 20.
	 */
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_zixun_detail);
		id = getIntent().getStringExtra("id");
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			// Refreshes the post and its counts, then resets the offset, empties the adapter and
			// re-enables load-more before fetching the first page again. Without the reset, the
			// replies would be appended to the old list.
			dataLoad(0);
			page = 0;
			mAdaPingLun.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(3);
			break;
		}
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		view = LayoutInflater.from(ActTieZiDetail.this).inflate(
				R.layout.item_top_tiezi, null);
		mTextView_remark = (TextView) view.findViewById(R.id.mTextView_remark);
		mTextView_user = (TextView) view.findViewById(R.id.mTextView_user);
		mTextView_dianzan = (TextView) view.findViewById(R.id.mTextView_dianzan);
		mTextView_pinglun = (TextView) view.findViewById(R.id.mTextView_pinglun);
		mFixGridLayout = (FixGridLayout) view
				.findViewById(R.id.mFixGridLayout);

		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mHeadlayout.setLeftShow();
		mHeadlayout.setRightShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setTitle("帖子详情");
		// The right header button opens the reply screen, like the comment button. After the post
		// loads, this button also shows the reply count as text beside its icon.
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActTieZiDetail.this, ActPingLun.class)
						.putExtra("id", id).putExtra("from",
								"ActTieZiDetail" ));
			}
		});

		mHeadlayout.getBtn_right().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.comment, 0, 0, 0);
	}

	/**
	 * 控件点击
	 */
	@Override
	public void setOnClick() {
		// The activity itself handles these four buttons in onClick.
		mButton_share.setOnClickListener(this);
		mImageButton_dianzan.setOnClickListener(this);
		mImageButton_pinglun.setOnClickListener(this);
		mImageButton_shoucang.setOnClickListener(this);

		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {

			// Left empty because pull-to-refresh is disabled in setData.
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// Each load-more fetches the next pageSize replies, starting at the current
				// offset.
				dataLoad(3);
			}
		});
	}

	/**
	 * 设置数据
	 */
	@Override
	public void setData() {
		mAdaPingLun = new AdaPingLun(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaPingLun);
		mAbPullListView.addHeaderView(view);
		mAbPullListView.setPullRefreshEnable(false);
		// Replies and post are requested one after the other, but their responses fill the list
		// and the header independently.
		dataLoad(3);
		dataLoad(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mImageButton_dianzan:
			dataLoad(1);
			break;
		case R.id.mImageButton_pinglun:
			startActivity(new Intent(ActTieZiDetail.this, ActPingLun.class)
					.putExtra("id", id).putExtra("from", "ActTieZiDetail"));
			break;
		case R.id.mImageButton_shoucang:
			dataLoad(2);
			break;
		case R.id.mButton_share:
			// url is set only by a successful post load, so an early tap shows the toast.
			if (url.equals("")) {
				showToast("分享的链接不存在");
			} else {
				showDialog(url);
			}
			break;
		}
	}

	/**
	 * 加载数据
	 */
	@Override
	public void dataLoad(final int type) {
		switch (type) {
		case 0:
			loadData(
					F.POST,
					F.GETSHAREPOSTINFO,
					new String[] { "sessionid", "id" },
					new String[] {
							F.getUserModel(ActTieZiDetail.this).getContent()
									.get(0).getSessionid(), id },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ModelTieZiDeTail mModelTieZiDeTail = new Gson()
									.fromJson(content, ModelTieZiDeTail.class);
							// Every field is read from the first item of content.
							mTextView_remark.setText(mModelTieZiDeTail
									.getContent().get(0).getContent());
							mTextView_dianzan.setText(mModelTieZiDeTail
									.getContent().get(0).getPraisecount());
							mTextView_pinglun.setText(mModelTieZiDeTail
									.getContent().get(0).getReplycount());
							mHeadlayout.getBtn_right().setText(
									mModelTieZiDeTail.getContent().get(0)
											.getReplycount());
							mTextView_user.setText("作者："
									+ mModelTieZiDeTail.getContent().get(0)
											.getUsernickname()
									+ " | "
									+ F.replaceTime(mModelTieZiDeTail
											.getContent().get(0).getPosttime()));
							url = mModelTieZiDeTail.getContent().get(0)
									.getFavurl();
							// 重新加载时先清掉旧图片
							mFixGridLayout.removeAllViews();
							for (int i = 0; i < mModelTieZiDeTail.getContent()
									.get(0).getPhotos().length; i++) {
								ModelImage1 mModelImage = new ModelImage1(
										ActTieZiDetail.this);
								// Each image is added first and then fetched back by index i. The
								// index matches the child because the grid was emptied above.
								mFixGridLayout.addView(mModelImage);
								((ModelImage1) mFixGridLayout.getChildAt(i))
										.setData(mModelTieZiDeTail.getContent()
												.get(0).getPhotos()[i]);
								// The view id stores the photo index, so the click below opens the
								// viewer at that photo within the full list.
								mModelImage.setId(i);
								mModelImage.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										PhotoShow mPhotoShow = new PhotoShow(
												ActTieZiDetail.this, Arrays
														.asList(mModelTieZiDeTail
																.getContent()
																.get(0)
																.getPhotos()),
												mModelTieZiDeTail.getContent()
														.get(0).getPhotos()[v
														.getId()]);
										mPhotoShow.show();
									}
								});
							}
						}
					});
			break;
		case 1:
			loadData(
					F.POST,
					F.SETSHAREPOSTPRAISEINCREATE,
					new String[] { "sessionid", "sharepost_id" },
					new String[] {
							F.getUserModel(ActTieZiDetail.this).getContent()
									.get(0).getSessionid(), id },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							JSONObject mJSONObject;
							try {
								mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("成功");
										// The like count is raised locally by one from the
										// displayed text rather than reloaded from the server.
										int i = Integer.valueOf(mTextView_dianzan
												.getText().toString().trim()) + 1;
										mTextView_dianzan.setText(i + "");
										break;
									case 1:
										showToast("用户未登录或超时");
										// Result 1 sends the user to login; an unknown result code
										// or a missing result shows nothing.
										F.go2Login(ActTieZiDetail.this);
										break;
									case 2:
										showToast("入库失败");
										break;
									case 3:
										showToast("此用户对此ID已经点过赞");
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
			loadData(
					F.POST,
					F.SETUSERFAVSHAREPOSTADD,
					new String[] { "sessionid", "sharepost_id" },
					new String[] {
							F.getUserModel(ActTieZiDetail.this).getContent()
									.get(0).getSessionid(), id },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							JSONObject mJSONObject;
							try {
								mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("成功");
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActTieZiDetail.this);
										break;
									case 2:
										showToast("入库失败");
										break;
									case 3:
										showToast("重复收藏");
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
			// Unlike the other calls, this request sends no session id.
			loadData(F.POST, F.GETSHAREREPLYLIST, new String[] { "sharepost_id",
					"startrecord", "recordcount" }, new String[] { id,
					page + "", pageSize + "" }, new HttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					ModelPinLunList mModelPinLunList = new Gson().fromJson(
							content, ModelPinLunList.class);
					mAdaPingLun.AddAll(mModelPinLunList.getContent());
					// Advances the offset by a full page even when fewer replies came back. The
					// list then stops loading more, so that offset is not used again until a
					// reset.
					page = page + pageSize;
					mAbPullListView.stopLoadMore();
					mAbPullListView.stopRefresh();
					// A short page, such as 7 replies when 10 were asked for, means there are no
					// more replies, so load-more is turned off.
					if (mModelPinLunList.getContent().size() < pageSize) {
						mAbPullListView.setPullLoadEnable(false);
					}
				}
			});
			break;

		}
	}

}
