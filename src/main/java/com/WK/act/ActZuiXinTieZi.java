/*
 * Lists the posts of one category, passed in as the serialized "model" extra, with that category's
 * summary counts above the list. setData fills the summary views and requests the first page.
 * onLoadMore fetches later pages by record offset, and disMsg with what 0 clears the list and
 * starts again from offset 0. The title bar's right button opens ActFaBu for this category, and
 * tapping a row opens ActTieZiDetail for that post.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.Adazuixintiezi;
import com.WK.model.ModelAiFenXiang;
import com.WK.model.ModelTieZiList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 最新帖子Activity
 */
public class ActZuiXinTieZi extends ActBase {

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private Adazuixintiezi mAdaZuiXinTieZi;
	@AbIocView(id = R.id.mTextView_left)
	private TextView mTextView_left;
	@AbIocView(id = R.id.mTextView_title)
	private TextView mTextView_title;
	@AbIocView(id = R.id.mTextView_dianzan)
	private TextView mTextView_dianzan;
	@AbIocView(id = R.id.mTextView_huifu)
	private TextView mTextView_huifu;
	@AbIocView(id = R.id.mTextView_chengyuan)
	private TextView mTextView_chengyuan;
	@AbIocView(id = R.id.mTextView_zhuti)
	private TextView mTextView_zhuti;
	/**
	 * The category chosen on the previous screen. Its id is the category_id of every list request
	 * and of the ActFaBu intent, so the screen needs the "model" extra.
	 */
	private ModelAiFenXiang.ModelContent mModelContent;
	/**
	 * Drawable for the left badge: the "res" extra, or test27 when the extra is absent.
	 */
	private int res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zuixintiezi);
		mModelContent = (ModelAiFenXiang.ModelContent) getIntent().getSerializableExtra(
				"model");
		res = getIntent().getIntExtra("res", R.drawable.test27);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			// Offset and rows are cleared before reloading, so the first page is not appended
			// after stale rows.
			page = 0;
			mAdaZuiXinTieZi.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void initView() {
		mHeadlayout.setTitle("最新帖子");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setRightShow();
		mHeadlayout.setRightBacgroud(R.drawable.test30);
		mHeadlayout.getTv_title().setCompoundDrawablesWithIntrinsicBounds( 0,  0,
				R.drawable.test29, 0); 
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActZuiXinTieZi.this, ActFaBu.class)
						.putExtra("url", "")
						.putExtra("fromClass", "ActZuiXinTieZi")
						.putExtra("from", "c")
						.putExtra("category_id", mModelContent.getId()));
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
		mAdaZuiXinTieZi = new Adazuixintiezi(this,
				new ArrayList<>());
		mAbPullListView.setAdapter(mAdaZuiXinTieZi);
		// Only load-more paging is used; the onRefresh callback does nothing.
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
		mTextView_left.setBackgroundResource(res);
		mTextView_zhuti.setText("主题: " + mModelContent.getPostcount());
		mTextView_huifu.setText("回复： " + mModelContent.getReplycount());
		mTextView_chengyuan.setText(mModelContent.getUsercount());
		mTextView_dianzan.setText(mModelContent.getPostcount());
		mTextView_title.setText(mModelContent.getRemark());
	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// startrecord takes the offset in page: 0, then 10, then 20 after each success. A page
			// shorter than 10 rows turns load-more off.
			loadData(F.POST, F.GETSHAREPOSTLIST, new String[] { "category_id",
					"startrecord", "recordcount" },
					new String[] { mModelContent.getId(), page + "",
							pageSize + "" }, new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelTieZiList mModelTieZiList = new Gson()
									.fromJson(content, ModelTieZiList.class);
							mAdaZuiXinTieZi.AddAll(mModelTieZiList
									.getContent());
							page += pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							if (mModelTieZiList.getContent().size() < pageSize) {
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are shifted by one before indexing the adapter, so list position 1 opens
		// adapter item 0.
		startActivity(new Intent(ActZuiXinTieZi.this, ActTieZiDetail.class)
				.putExtra("id", mAdaZuiXinTieZi.get(position - 1).getSharepost_id()));
	}
}
