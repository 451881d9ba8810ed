/*
 * Searches products with a filter taken from a ModelHisTory and shows the results in a pull grid
 * that loads four items at a time. loadMore rebuilds the parallel keys and values lists from the
 * filter, and dataLoad(0) sends them to GETPRODUCTSEARCHRESULT. Each success appends products to
 * AdaFeiLei and writes the next offset into values[0], so later load-more requests reuse the same
 * filter. disMsg with what 0 swaps in a new filter and restarts from offset 0. Tapping the edit
 * field opens ActTiaoJianSouSuo.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaFeiLei;
import com.WK.model.ModelHisTory;
import com.WK.model.ModelProductList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ActXiHu extends ActBase {
	@AbIocView(id = R.id.mEditText)
	private EditText mEditText;

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;

	@AbIocView(id = R.id.mGridView)
	private AbPullGridView mGridView;

	private AdaFeiLei mAdaFeiLei;
	private int page = 0;
	/**
	 * Four products per request; values[0] steps 0, 4, 8 and so on.
	 */
	private int pageSize = 4;
	/**
	 * Current search filter; loadMore turns it into request parameters.
	 */
	private ModelHisTory mModelHisTory = new ModelHisTory();

	/**
	 * Parallel parameter lists: keys.get(i) names values.get(i), and a key may repeat for array
	 * parameters.
	 */
	private List<String> keys = new ArrayList<String>();
	private List<String> values = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tuijian);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			mModelHisTory = (ModelHisTory) obj;
			// The offset is reset before loadMore so that values[0] becomes 0. loadMore must run
			// before dataLoad(0), which reads keys and values.
			page = 0;
			loadMore();
			mAdaFeiLei.clear();
			dataLoad(0);
			// Load-more is re-enabled because the previous filter's last batch may have turned it
			// off.
			mGridView.setPullLoadEnable(true);
			break;

		default:
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		mHeadlayout.setTitle("分类");
		mEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(ActXiHu.this, ActTiaoJianSouSuo.class));
			}
		});
	}

	@Override
	public void setOnClick() {
		mGridView.setAbOnListViewListener(new AbOnListViewListener() {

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
		mGridView.setAdapter(mAdaFeiLei);
		mAdaFeiLei = new AdaFeiLei(this, new ArrayList<>());
		mGridView.setAdapter(mAdaFeiLei);
		mGridView.setPullRefreshEnable(false);
		// Builds the parameters from the default ModelHisTory before the first request.
		loadMore();
		dataLoad(0);
	}

	// Rebuilds the search request parameters; the first value is the paging offset.
	private void loadMore() {
		// Clears both lists first, so each call builds a fresh parameter set instead of adding to
		// the old one.
		keys.clear();
		values.clear();
		keys.add("startrecord");
		keys.add("recordcount");
		keys.add("productid");

		values.add(page + "");
		values.add(pageSize + "");
		values.add(mModelHisTory.getProductid());

		for (int i = 0; i < mModelHisTory.getHotsearch().size(); i++) {
			// Each tag adds one "hotsearch[]" entry, so two hot-search tags give two pairs under
			// the same key; the other tag groups below work the same way.
			keys.add("hotsearch[]");
			values.add("" + mModelHisTory.getHotsearch().get(i));
		}
		for (int i = 0; i < mModelHisTory.getPricetag().size(); i++) {
			keys.add("pricetag[]");
			values.add("" + mModelHisTory.getPricetag().get(i));
		}
		for (int i = 0; i < mModelHisTory.getAgetag().size(); i++) {
			keys.add("agetag[]");
			values.add("" + mModelHisTory.getAgetag().get(i));
		}
		for (int i = 0; i < mModelHisTory.getGendertag().size(); i++) {
			keys.add("gendertag[]");
			values.add("" + mModelHisTory.getGendertag().get(i));
		}
		for (int i = 0; i < mModelHisTory.getTypetag().size(); i++) {
			keys.add("typetag[]");
			values.add("" + mModelHisTory.getTypetag().get(i));
		}
		for (int i = 0; i < mModelHisTory.getBrandtag().size(); i++) {
			keys.add("brandtag[]");
			values.add("" + mModelHisTory.getBrandtag().get(i));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling the superclass, so this activity skips the default key
		// handling, such as Back finishing it, and reports the event as unhandled.
		return false;
	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			loadData(F.POST, F.GETPRODUCTSEARCHRESULT, keys.toArray(new String[keys.size()]),
					values.toArray(new String[values.size()]), new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ModelProductList mModelProductList = new Gson().fromJson(content, ModelProductList.class);
							mAdaFeiLei.AddAll(mModelProductList.getContent());
							page = page + pageSize;
							// Replaces the offset at index 0 in place. After 4 results, page
							// becomes 4 and values[0] becomes "4" for the next load-more, while
							// the filter entries stay unchanged.
							values.remove(0);
							values.add(0, page + "");
							mGridView.stopLoadMore();
							mGridView.stopRefresh();
							// A batch shorter than pageSize disables load-more, and an empty batch
							// also shows a "no more data" toast.
							if (mModelProductList.getContent().size() < pageSize) {
								mGridView.setPullLoadEnable(false);
							}
							if (mModelProductList.getContent().size() <= 0) {
								showToast("暂无更多数据");
							}
						}
					});
			break;
		default:
			break;
		}
	}
}
