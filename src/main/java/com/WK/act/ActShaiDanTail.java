/*
 * Shows one shared order: its comment, author, time, reply count and photos in a header above a
 * paged reply list, plus a title button that opens the order link in a browser. onCreate reads the
 * id, then initView hides the controls this screen does not use, setOnClick wires the buttons and
 * setData sends the first reply page and the detail request. The detail reply fills the header,
 * the photo grid and orderurl. Message 0 repeats both requests from scratch and tells both 晒单 list
 * screens to reload.
 */
package com.WK.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaShaiDanDetail;
import com.WK.model.ModelImage1;
import com.WK.model.ModelShaiDanHuiFuList;
import com.WK.model.ModelShaiDanXiangQing;
import com.WK.view.FixGridLayout;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;
import com.mdx.framework.dialog.PhotoShow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 晒单详情. Open orders have no like endpoint, so the title-bar button opens the order link instead.
 */
public class ActShaiDanTail extends ActBase {
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	@AbIocView(id = R.id.mImageButton_pinglun)
	private ImageButton mImageButton_pinglun;
	private AdaShaiDanDetail mAdaShaiDanDetail;
	private View view;
	private TextView mTextView_remark, mTextView_user, mTextView_pinglun;
	private FixGridLayout mFixGridLayout;
	private String id = "";
	/**
	 * Stays empty until the detail arrives, so a tap on the title button before then only shows a
	 * toast.
	 */
	private String orderurl = "";
	private int page = 0;// 起始记录位置
	private int pageSize = 10;// 每页显示的数量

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
			// Reloads the detail too, which rebuilds the photo grid; page is reset before
			// dataLoad(3) reads it.
			dataLoad(0);
			page = 0;
			mAdaShaiDanDetail.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(3);
			if (F.mHandlers.containsKey("ActShaiDan")) {
				F.mHandlers.get("ActShaiDan").sent(0);
			}
			if (F.mHandlers.containsKey("ActWodeShaiDan")) {
				F.mHandlers.get("ActWodeShaiDan").sent(0);
			}
			break;
		}
	}

	@Override
	public void initView() {
		view = LayoutInflater.from(this).inflate(R.layout.item_top_tiezi, null);
		mTextView_remark = (TextView) view.findViewById(R.id.mTextView_remark);
		mTextView_user = (TextView) view.findViewById(R.id.mTextView_user);
		mTextView_pinglun = (TextView) view
				.findViewById(R.id.mTextView_pinglun);
		mFixGridLayout = (FixGridLayout) view.findViewById(R.id.mFixGridLayout);
		// The header's like count is hidden, as open orders have no likes.
		view.findViewById(R.id.mTextView_dianzan).setVisibility(View.GONE);
		mHeadlayout.setLeftShow();
		mHeadlayout.setRightShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setTitle("晒单详情");
		mHeadlayout.getBtn_right().setText("购买");
		// No like, share or favourite endpoint exists for open orders.
		findViewById(R.id.mImageButton_dianzan).setVisibility(View.GONE);
		findViewById(R.id.mButton_share).setVisibility(View.GONE);
		findViewById(R.id.mImageButton_shoucang).setVisibility(View.GONE);
	}

	@Override
	public void setOnClick() {
		mImageButton_pinglun.setOnClickListener(this);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any non-empty orderurl is parsed as a URI and handed to ACTION_VIEW.
				if (orderurl.equals("")) {
					showToast("购买地址不存在");
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(orderurl)));
				}
			}
		});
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
		mAdaShaiDanDetail = new AdaShaiDanDetail(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaShaiDanDetail);
		mAbPullListView.addHeaderView(view);
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(3);
		dataLoad(0);
	}

	/**
	 * Only the comment button is wired to this, so every call opens ActPingLun for this order.
	 */
	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, ActPingLun.class).putExtra("id", id)
				.putExtra("from", "ActShaiDanTail"));
	}

	/**
	 * 0 is the open order, 3 the next page of replies.
	 */
	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// Needs the stored user model for the session id; the first content row of the reply
			// fills the header.
			loadData(
					F.POST,
					F.GETOPENORDERINFO,
					new String[] { "sessionid", "id" },
					new String[] {
							F.getUserModel(this).getContent().get(0)
									.getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelShaiDanXiangQing.ModelContent c = new Gson()
									.fromJson(content,
											ModelShaiDanXiangQing.class)
									.getContent().get(0);
							mTextView_remark.setText(c.getComment());
							// The nickname and formatted showtime are shown without an "作者："
							// prefix.
							mTextView_user.setText(c.getUser_nickname() + " | "
									+ F.replaceTime(c.getShowtime()));
							mTextView_pinglun.setText(c.getReplycount());
							orderurl = c.getOrderurl();
							// The product photo comes first, unless it is one of the shared
							// photos; each image's id is its index for PhotoShow.
							final List<String> photos = new ArrayList<>(Arrays
									.asList(c.getPhotos()));
							// The photos are copied into an ArrayList because the list from
							// Arrays.asList has a fixed size and add(0, …) would fail. Example:
							// photos [a, b] with photo c give [c, a, b]; with photo a they stay
							// [a, b].
							if (!c.getPhoto().equals("") && !photos.contains(c.getPhoto())) {
								photos.add(0, c.getPhoto());
							}
							// Clears the cells of an earlier detail reply, since message 0 runs
							// this again.
							mFixGridLayout.removeAllViews();
							for (int i = 0; i < photos.size(); i++) {
								ModelImage1 mModelImage = new ModelImage1(
										ActShaiDanTail.this);
								mFixGridLayout.addView(mModelImage);
								mModelImage.setData(photos.get(i));
								// The cell id is its index, which the click reads back to pick the
								// photo.
								mModelImage.setId(i);
								mModelImage.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										new PhotoShow(ActShaiDanTail.this,
												photos, photos.get(v.getId()))
												.show();
									}
								});
							}
						}
					});
			break;
		case 3:
			// Replies are keyed by openorder_id, while the detail call sends the same id as "id".
			loadData(F.POST, F.GETOPENORDERREPLYLIST, new String[] {
					"openorder_id", "startrecord", "recordcount" },
					new String[] { id, page + "", pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelShaiDanHuiFuList mModelList = new Gson()
									.fromJson(content, ModelShaiDanHuiFuList.class);
							mAdaShaiDanDetail.AddAll(mModelList.getContent());
							// Example: page goes 0, 10, 20; a page of fewer than 10 replies turns
							// load-more off.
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
