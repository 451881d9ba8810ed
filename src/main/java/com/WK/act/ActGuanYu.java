/*
 * About screen. setData fills the header with a title and a back button, then dataLoad(0) posts to
 * F.GETABOUT and loads the url field of the JSON reply into the WebView.
 */
package com.WK.act;

import android.os.Bundle;
import android.webkit.WebView;

import com.WK.F;
import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;

import org.json.JSONException;
import org.json.JSONObject;

public class ActGuanYu extends ActBase {

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mWebView)
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_guanyu);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void setOnClick() {

	}

	@Override
	public void setData() {
		mHeadlayout.setTitle("关于顽库");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
		dataLoad(0);
	}


	@Override
	public void dataLoad(int id) {
		super.dataLoad(id);
		try {
		switch (id) {
		case 0:

			// The empty key and value arrays send the request with no parameters.
			loadData(F.POST, F.GETABOUT,new String[] { },new String[] { }, new HttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					try {
						JSONObject mJSONObject = new JSONObject(content);
						// A reply without url leaves the WebView blank. A reply that fails to
						// parse does the same, and the error is only printed.
						if(mJSONObject.has("url")){
							mWebView.loadUrl(mJSONObject.getString("url"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			break;

		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
