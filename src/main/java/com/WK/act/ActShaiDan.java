/*
 * Shows a paged list of posts from the open-order list endpoint and lets the user start a new post
 * with a photo. dataLoad(0) fetches pages on start and on each load-more, with page holding the
 * next record offset. disMsg with what 0 resets the offset and the list, then fetches again. The
 * header's right button opens a dialog whose choices call paizhao() or bendi(). onActivityResult
 * crops a camera photo and, for other results, opens ActFaBu.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaShaiDan;
import com.WK.model.ModelShaiDanList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 晒单页面
 * 
 */
public class ActShaiDan extends ActBase {

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	private AdaShaiDan mAdaShaiDan;
	/**
	 * Record offset sent as startrecord, not a page number. It grows by pageSize after each
	 * successful load.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Passed to ActFaBu under the "from" extra.
	 */
	private String from = "a";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shaidan);
		initView();
		setOnClick();
		setData();
	}

	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			// The offset and the adapter are cleared together, and load-more is switched back on
			// because an earlier short page may have turned it off.
			page = 0;
			mAdaShaiDan.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(0);
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		mHeadlayout.setTitle("晒单");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.select_back, 0, 0, 0);
		mHeadlayout.setRightShow();
		mHeadlayout.setRightBacgroud(R.drawable.select_paizhao);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showFaBuDialog();
			}
		});
		mAdaShaiDan = new AdaShaiDan(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaShaiDan);
		// Only load-more is used: pull-to-refresh is off and onRefresh is empty.
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// only handle results the user confirmed (RESULT_OK)
		if (resultCode != RESULT_OK) {
			return;
		}
		// A camera result goes first to the crop action, which is asked for a square 120 by 120
		// image written back to imageUri. The crop result comes back with CAMERA_WITH_DATA_JianCai
		// and falls to the else branch.
		if (requestCode == CAMERA_WITH_DATA) {
			if (ExistSDCard()) {
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(imageUri, "image/*");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 120);
				intent.putExtra("outputY", 120);
				intent.putExtra("scale", true);
				intent.putExtra("output", imageUri);
				startActivityForResult(intent, CAMERA_WITH_DATA_JianCai);
			} else {
				Toast.makeText(getApplicationContext(), "sd卡不存在", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Every other confirmed request code, including the crop result, opens ActFaBu with
			// ActGroupBase.imaurl and this class's name.
			startActivity(new Intent(this, ActFaBu.class).putExtra("url",
					ActGroupBase.imaurl).putExtra("from", from).putExtra(
					"fromClass", "ActShaiDan"));
		}
		// Runs only for RESULT_OK, because of the early return above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void showFaBuDialog() {
		final View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.item_fabu_dialog, null);
		final RadioGroup mRadioGroup = (RadioGroup) textEntryView
				.findViewById(R.id.mRadioGroup);
		// The dialog's radio group is hidden on this screen, so only the two text choices are
		// used.
		mRadioGroup.setVisibility(View.GONE);
		final Dialog mDialog = new Dialog(this, R.style.dialog);
		mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		mDialog.setCanceledOnTouchOutside(true);
		((TextView) textEntryView.findViewById(R.id.mTextView_paizhao))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						paizhao();
						mDialog.dismiss();
					}
				});
		((TextView) textEntryView.findViewById(R.id.mTextView_bendi))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						bendi();
						mDialog.dismiss();
					}
				});
	}

	@Override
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
	}

	@Override
	public void setData() {

	}

	@Override
	public void dataLoad(int what) {
		super.dataLoad(what);
		switch (what) {
		case 0:
			loadData(F.POST, F.GETOPENORDERLIST, new String[] { "user_id",
					"startrecord", "recordcount" }, new String[] { "0",
					page + "", pageSize + "" }, new HttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					ModelShaiDanList mModelShaiDanList = new Gson().fromJson(
							content, ModelShaiDanList.class);
					mAdaShaiDan.AddAll(mModelShaiDanList.getContent());
					page += pageSize;
					mAbPullListView.stopLoadMore();
					mAbPullListView.stopRefresh();
					// A short page marks the end. With pageSize 10, a reply of 7 items moves page
					// from 20 to 30 and turns load-more off. A reply of exactly 10 leaves it on,
					// so one more request may return nothing.
					if (mModelShaiDanList.getContent().size() < pageSize) {
						mAbPullListView.setPullLoadEnable(false);
					}
				}
			});
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position - 1 turns the list row into the adapter index, because the list is treated as
		// having one leading row.
		startActivity(new Intent(this, ActShaiDanTail.class).putExtra("id",
				mAdaShaiDan.get(position - 1).getOpenorder_id()));
	}
}
