/*
 * Shows one post with a header of its text, author, time, like and reply counts, above a paged
 * list of replies, and lets the user like it or go on to comment. onCreate reads the post id,
 * builds the header, wires the clicks, then setData sends the first reply page and the detail
 * request, whose answers land in the listeners inside dataLoad. The endpoints, id key, title and
 * list-screen name sit in protected fields, so a subclass can swap them and reuse every method.
 * page counts the replies already asked for and must go back to 0, with the adapter cleared,
 * whenever the list is reloaded.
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
import com.WK.adapter.AdaChaoTongDetail;
import com.WK.model.ModelChaoTongXiangQing;
import com.WK.model.ModelChaoTongXiangQingList;
import com.WK.model.ModelTianXiaChaoTongList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天下潮童详情. ActHuoDongDeTail reuses this screen with the activity endpoints put in the fields
 * below.
 */
public class ActChaoTongDeTail extends ActBase {
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	@AbIocView(id = R.id.mImageButton_dianzan)
	private ImageButton mImageButton_dianzan;
	@AbIocView(id = R.id.mImageButton_pinglun)
	private ImageButton mImageButton_pinglun;
	private AdaChaoTongDetail mAdaChaoTongDetail;
	private View view;
	private TextView mTextView_remark, mTextView_user, mTextView_dianzan,
			mTextView_pinglun;
	/**
	 * Post id from the "id" extra; it fills the "id" field of the detail call and the idKey field
	 * of the like and reply calls.
	 */
	private String id = "";
	/**
	 * Advanced by pageSize after each reply page arrives, so with pageSize 10 the requests start
	 * at 0, 10, 20 and so on.
	 */
	private int page = 0;// 起始记录位置
	private int pageSize = 10;// 每页显示的数量

	/**
	 * ActHuoDongDeTail sets these in an instance initializer, which runs before onCreate, so the
	 * title and every request use its values; back names the handler in F.mHandlers that is told
	 * to reload after a like or a reload here.
	 */
	protected String title = "潮童详情", info = F.GETFCSKYPOSTINFO,
			list = F.GETFCSKYREPLYLIST, praise = F.SETFCSKYPOSTPRAISEINCREASE,
			idKey = "fcskypost_id", back = "ActTianXiaChaoTong";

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
			// page must be 0 before dataLoad(3) below, since the request reads it; otherwise the
			// reload would start after the replies already shown.
			page = 0;
			mAdaChaoTongDetail.clear();
			// A short last page turned load-more off, so it is turned back on for the fresh list.
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(3);
			if (F.mHandlers.containsKey(back)) {
				F.mHandlers.get(back).sent(0);
			}
			break;
		}
	}

	@Override
	public void initView() {
		// The header is inflated without a parent and only attached in setData, so initView has to
		// run before setData.
		view = LayoutInflater.from(this).inflate(R.layout.item_top_tiezi, null);
		mTextView_remark = (TextView) view.findViewById(R.id.mTextView_remark);
		mTextView_user = (TextView) view.findViewById(R.id.mTextView_user);
		mTextView_dianzan = (TextView) view
				.findViewById(R.id.mTextView_dianzan);
		mTextView_pinglun = (TextView) view
				.findViewById(R.id.mTextView_pinglun);
		mHeadlayout.setLeftShow();
		mHeadlayout.setRightShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setTitle(title);
		// The right title button shows a comment icon, and show puts the reply count in as its
		// text.
		mHeadlayout.getBtn_right().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.comment, 0, 0, 0);
		// No share or favourite endpoint exists for these posts.
		findViewById(R.id.mButton_share).setVisibility(View.GONE);
		findViewById(R.id.mImageButton_shoucang).setVisibility(View.GONE);
		// The list row can fill the header until the detail arrives.
		ModelTianXiaChaoTongList.ModelContent m = (ModelTianXiaChaoTongList.ModelContent) getIntent()
				.getSerializableExtra("mModelContent");
		// Without this extra the header stays empty until the detail reply arrives.
		if (m != null) {
			show(m.getRemark(), m.getSender(), m.getPosttime(),
					m.getPraisecount(), m.getReplycount());
		}
	}

	private void show(String remark, String sender, String posttime,
			String zan, String pinglun) {
		mTextView_remark.setText(remark);
		// posttime goes through F.replaceTime before it is shown after the author.
		mTextView_user.setText("作者：" + sender + " | "
				+ F.replaceTime(posttime));
		mTextView_dianzan.setText(zan);
		mTextView_pinglun.setText(pinglun);
		mHeadlayout.getBtn_right().setText(pinglun);
	}

	@Override
	public void setOnClick() {
		mImageButton_dianzan.setOnClickListener(this);
		mImageButton_pinglun.setOnClickListener(this);
		// The title button shares onClick with the comment button, so both open ActPingLun.
		mHeadlayout.setRightOnclicker(this);
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {

			// Pull-to-refresh is turned off in setData, so nothing calls for a refresh here.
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
		mAdaChaoTongDetail = new AdaChaoTongDetail(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaChaoTongDetail);
		// The header row sits above the replies in the same list.
		mAbPullListView.addHeaderView(view);
		mAbPullListView.setPullRefreshEnable(false);
		// Both requests go out at once and may answer in either order, since each fills only its
		// own part of the screen.
		dataLoad(3);
		dataLoad(0);
	}

	/**
	 * The like button likes the post; the comment button and the title-bar count open ActPingLun.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mImageButton_dianzan) {
			dataLoad(1);
		} else {
			// from is the runtime class name, so the subclass sends "ActHuoDongDeTail" rather than
			// this class's name.
			startActivity(new Intent(this, ActPingLun.class).putExtra("id", id)
					.putExtra("from", getClass().getSimpleName()));
		}
	}

	/**
	 * 0 is the post detail, 1 a like, 3 the next page of replies.
	 */
	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// Needs a logged-in user, as the session id comes from the first entry of the stored
			// user model; the first content row of the reply fills the header, with remark and
			// body joined by a line break.
			loadData(
					F.POST,
					info,
					new String[] { "sessionid", "id" },
					new String[] {
							F.getUserModel(this).getContent().get(0)
									.getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelChaoTongXiangQing.ModelContent c = new Gson()
									.fromJson(content,
											ModelChaoTongXiangQing.class)
									.getContent().get(0);
							show(c.getRemark() + "\n" + c.getContent(),
									c.getSender(), c.getPosttime(),
									c.getPraisecount(), c.getReplycount());
						}
					});
			break;
		case 1:
			loadData(
					F.POST,
					praise,
					new String[] { "sessionid", idKey },
					new String[] {
							F.getUserModel(this).getContent().get(0)
									.getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject = new JSONObject(content);
								// A reply without "result" changes nothing; result 0 reloads the
								// detail to show the new like count and tells the list screen, 1
								// sends the user to log in, 2 and 3 only show a toast.
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("成功");
										dataLoad(0);
										if (F.mHandlers.containsKey(back)) {
											F.mHandlers.get(back).sent(0);
										}
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActChaoTongDeTail.this);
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
			// Asks for pageSize replies starting at record page.
			loadData(F.POST, list, new String[] { idKey, "startrecord",
					"recordcount" },
					new String[] { id, page + "", pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelChaoTongXiangQingList mModelList = new Gson()
									.fromJson(content,
											ModelChaoTongXiangQingList.class);
							mAdaChaoTongDetail.AddAll(mModelList.getContent());
							// Example: after two pages of 10 the next request starts at 20; if it
							// brings 3 replies, 3 < 10 turns load-more off. With exactly 20
							// replies the third request brings 0 and does the same.
							page += pageSize;
							mAbPullListView.stopLoadMore();
							// Both are stopped so whichever spinner started this request ends.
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
