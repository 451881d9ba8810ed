/*
 * Shows one news post with its paged reply list, and lets the user praise, favourite, comment on
 * or share it. onCreate reads the post id, builds a header row for the post text and counts, and
 * wires the clicks. setData then attaches the reply adapter and requests the first reply page and
 * the post details. dataLoad dispatches by type: 0 fills the header from the details, 1 praises, 2
 * favourites, and 3 appends the next reply page. disMsg with what 0 resets paging and reloads
 * everything. After that reload or a successful praise, the screen sends 0 to the handler
 * registered as "ActDaPei", if one exists.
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
import com.WK.model.ModelPinLunList;
import com.WK.model.ModelZiXunDeTail;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯Activity
 */
public class ActZiXunDetail extends ActBase {
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private AdaPingLun mAdaPingLun;
	/**
	 * Post id from the "id" extra; it is sent as "id" or "infopost_id" in every request here.
	 */
	private String id = "";
	@AbIocView(id = R.id.mImageButton_dianzan)
	private ImageButton mImageButton_dianzan;
	@AbIocView(id = R.id.mImageButton_pinglun)
	private ImageButton mImageButton_pinglun;
	@AbIocView(id = R.id.mImageButton_shoucang)
	private ImageButton mImageButton_shoucang;

	@AbIocView(id = R.id.mButton_share)
	private ImageButton mButton_share;
	/**
	 * Header row inflated in initView and added to the list in setData, so initView must run
	 * first; the four TextViews below live inside it, not in the activity layout.
	 */
	private View view;
	private TextView mTextView_remark, mTextView_user, mTextView_dianzan,
			mTextView_pinglun;
	/**
	 * Share link from the detail response; it stays empty until dataLoad(0) succeeds.
	 */
	private String url = "";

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
			dataLoad(0);
			page = 0;
			mAdaPingLun.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(3);
			dataLoad(0);
			// Handlers are looked up in F.mHandlers by class simple name, and the send is skipped
			// when no such screen is registered.
			if (F.mHandlers.containsKey("ActDaPei")) {
				F.mHandlers.get("ActDaPei").sent(0);
			}
			break;

		default:
			break;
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
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mHeadlayout.setLeftShow();
		mHeadlayout.setRightShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setTitle("资讯详情");

		// The right title button shows a comment icon, and its text becomes the reply count when
		// details arrive.
		mHeadlayout.getBtn_right().setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment, 0, 0,
						0);
	}

	@Override
	public void setOnClick() {
		mButton_share.setOnClickListener(this);
		mImageButton_dianzan.setOnClickListener(this);
		mImageButton_pinglun.setOnClickListener(this);
		mImageButton_shoucang.setOnClickListener(this);
		// Pull-to-refresh is disabled in setData, so only onLoadMore does work, fetching the next
		// reply page from the current offset.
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
		// The adapter must exist before dataLoad(3), because the reply callback appends into it.
		mAdaPingLun = new AdaPingLun(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaPingLun);
		mAbPullListView.addHeaderView(view);
		mAbPullListView.setPullRefreshEnable(false);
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
			startActivity(new Intent(this, ActPingLun.class).putExtra("id", id)
					.putExtra("from", "ActZiXunDetail"));
			break;
		case R.id.mImageButton_shoucang:
			dataLoad(2);
			break;
		case R.id.mButton_share:
			// Until the detail response arrives url is still "", so tapping share only shows a
			// toast.
			if (url.equals("")) {
				showToast("分享的链接不存在");
			} else {
				showDialog(url);

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// Every field is read from the first element of the response content list, and the
			// reply count goes both to the header row and to the title bar's right button.
			loadData(
					F.POST,
					F.GETINFOPOSTINFO,
					new String[] { "sessionid", "id" },
					new String[] {
							F.getUserModel(this).getContent().get(0)
									.getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelZiXunDeTail mModelZiXunDeTail = new Gson()
									.fromJson(content, ModelZiXunDeTail.class);
							mTextView_remark.setText(mModelZiXunDeTail
									.getContent().get(0).getRemark());
							mTextView_dianzan.setText(mModelZiXunDeTail
									.getContent().get(0).getPraisecount());
							mTextView_pinglun.setText(mModelZiXunDeTail
									.getContent().get(0).getReplycount());
							mHeadlayout.getBtn_right()
							.setText(mModelZiXunDeTail.getContent().get(0)
									.getReplycount());
							mTextView_user.setText("作者："
									+ mModelZiXunDeTail.getContent().get(0)
											.getSender()
									+ " | "
									+ F.replaceTime(mModelZiXunDeTail
											.getContent().get(0).getPosttime()));
							url = mModelZiXunDeTail.getContent().get(0)
									.getFavurl();
						}
					});
			break;
		case 1:
			// Result 0 reloads the details so the praise count updates, then notifies "ActDaPei".
			// Result 1 sends the user to login, and 2 and 3 only show a toast. A reply without
			// "result", or one that is not JSON, leaves the screen unchanged.
			loadData(
					F.POST,
					F.SETINFOPOSTPRAISEINCREASE,
					new String[] { "sessionid", "infopost_id" },
					new String[] {
							F.getUserModel(this).getContent().get(0)
									.getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {

							try {
								JSONObject mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("成功");
										dataLoad(0);
										if (F.mHandlers.containsKey("ActDaPei")) {
											F.mHandlers.get("ActDaPei").sent(0);
										}
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActZiXunDetail.this);
										break;
									case 2:
										showToast("入库失败");
										break;
									case 3:
										showToast("重复点赞");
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
			// Same result handling as praise, but success neither reloads the details nor notifies
			// other screens.
			loadData(
					F.POST,
					F.SETUSERFAVINFOPOSTADD,
					new String[] { "sessionid", "infopost_id" },
					new String[] {
							F.getUserModel(this).getContent().get(0)
									.getSessionid(), id },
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
										F.go2Login(ActZiXunDetail.this);
										break;
									case 2:
										showToast("入库失败");
										break;
									case 3:
										showToast("重复收藏");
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
			// page is a record offset, not a page number. The first call sends startrecord 0 and
			// recordcount 10, and success moves page to 10. A reply of fewer than 10 items, say 7,
			// turns load-more off.
			loadData(F.POST, F.GETINFOREPLYLIST, new String[] { "infopost_id",
					"startrecord", "recordcount" },
					new String[] { id, page + "", pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelPinLunList mModelPinLunList = new Gson()
									.fromJson(content, ModelPinLunList.class);
							mAdaPingLun.AddAll(mModelPinLunList.getContent());
							page += pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							if (mModelPinLunList.getContent().size() < pageSize) {
								mAbPullListView.setPullLoadEnable(false);
							}
						}
					});
			break;

		default:
			break;
		}
	}

	private int page = 0;// 起始记录位置
	private int pageSize = 10;// 每页显示的数量
}
