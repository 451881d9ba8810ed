/*
 * Lists share categories fetched from the server and opens a category's posts on tap. onCreate
 * runs initView, setOnClick and setData in order; setData sends the single request, whose success
 * builds the adapter.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaAiFenXiang;
import com.WK.model.ModelAiFenXiang;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;

public class ActAiFenXiang extends ActBase {

	@AbIocView(id = R.id.mAbPullListView)
	private ListView mAbPullListView;
	private AdaAiFenXiang mAdaAiFenXiang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_aifenxiang);
		initView();
		setOnClick();
		setData();
	}

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;

	@Override
	public void initView() {
		mHeadlayout.setTitle("爱分享");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
	}

	@Override
	public void setOnClick() {
		mAbPullListView.setOnItemClickListener(this);
	}

	@Override
	public void setData() {
		dataLoad(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the tapped row's model and its res value; taps can only arrive after the request
		// has set the adapter, because the list has no rows before that.
		startActivity(new Intent(ActAiFenXiang.this, ActZuiXinTieZi.class).putExtra("model", mAdaAiFenXiang.get(position)).putExtra("res",
				mAdaAiFenXiang.getRes(position)));
	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// The request sends no parameters; each success replaces the adapter with a new one
			// over the returned content.
			loadData(F.POST, F.GETSHARECATEGORY,

					new String[] {}, new String[] {}, new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ModelAiFenXiang mModelAiFenXiang = new Gson().fromJson(content, ModelAiFenXiang.class);
							mAdaAiFenXiang = new AdaAiFenXiang(ActAiFenXiang.this, mModelAiFenXiang.getContent());
							mAbPullListView.setAdapter(mAdaAiFenXiang);
						}
					});
			break;

		default:
			break;
		}
	}
}
