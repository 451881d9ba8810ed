/*
 * Hosts four favourites lists as child activities on one screen and switches between them with a
 * radio group. onCreate inflates the layout, then initView sets up the header and takes the
 * LocalActivityManager, setOnClick maps each radio button to a child class and tag, and setData
 * shows the first list. swichPage performs every switch: it empties the content container, then
 * embeds the decor view of the child started under that tag, so only one child view is on screen
 * at a time.
 */
package com.WK.act;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.WK.R;
import com.WK.view.Headlayout;

public class ActShouCang extends ActivityGroup{

	/** 上下文内容 */
	private LinearLayout mLinearLayout_content;
	/** 头布局 */
	private Headlayout mHeadlayout;
	/** RadioGroup */
	private RadioGroup mRadioGroup;
	/** LocalActivityManager */
	private LocalActivityManager mLocalActivityManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shoucang);
		initView();
		setOnClick();
		setData();
	}

	/** 初始化视图 */
	public void initView() {
		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mHeadlayout.setTitle("收藏");
		mHeadlayout.setLeftShow();
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setGoBack(this);
		mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
		// swichPage needs the group's own manager, so initView must run before any page is
		// switched.
		mLocalActivityManager = getLocalActivityManager();
	}

	/** 设置点击 */
	public void setOnClick() {
		// 模块切换
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.a:
					swichPage(ActShangPing.class, "page_1");
					break;
				case R.id.b:
					swichPage(ActShouCangTuanGou.class, "page_2");
					break;
				case R.id.c:
					swichPage(ActShouCangZiXun.class, "page_3");
					break;
				case R.id.d:
					swichPage(ActShouCangTieZi.class, "page_4");
					break;
				}
			}
		});
	}

	/** 设置数据 */
	public void setData() {
		// The checked-change listener fires only when the selection changes, so the first list has
		// to be opened here.
		swichPage(ActShangPing.class, "page_1");
	}


	/**
	 * 页面切换
	 * 
	 * @param aclass
	 *            类
	 * @param tag
	 *            标记
	 */
	public void swichPage(Class<?> aclass, String tag) {
		mLinearLayout_content.removeAllViews();
		mLinearLayout_content.addView(mLocalActivityManager.startActivity(tag,new Intent(this, aclass)).getDecorView(),new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
