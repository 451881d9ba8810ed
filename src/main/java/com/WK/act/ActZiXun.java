/*
 * Extends ActivityGroup directly to show a news section with five tabs, all backed by ActDaPei.
 * Each tab starts ActDaPei under its own id with a "from" extra from 0 to 4, so the tabs are
 * separate child instances rather than one shared screen. The content area always holds only the
 * window of the current tab.
 */
package com.WK.act;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.WK.R;
import com.WK.view.Headlayout;

public class ActZiXun extends ActivityGroup
{
	private LinearLayout		mLinearLayout_content;
	private LocalActivityManager	mLocalActivityManager;
	private RadioGroup			mRadioGroup;
	private Headlayout			mHeadlayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zixun);
		initView();
		setOnClick();
		setData();
		
	}
	
	/**
	 * Not an override: this class does not extend ActBase, so onCreate calls these setup methods
	 * by hand.
	 */
	public void initView()
	{
		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mHeadlayout.setTitle("资讯");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
		mLocalActivityManager = getLocalActivityManager();
		
	}
	
	public void setOnClick()
	{
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch (checkedId)
				{
				// Tab a maps to page_1 with from 0, and so on up to e, which maps to page_5 with
				// from 4.
				case R.id.a:
					swichPage(ActDaPei.class, "page_1", "0");
					break;
				case R.id.b:
					swichPage(ActDaPei.class, "page_2", "1");
					break;
				case R.id.c:
					swichPage(ActDaPei.class, "page_3", "2");
					break;
				case R.id.d:
					swichPage(ActDaPei.class, "page_4", "3");
					break;
				case R.id.e:
					swichPage(ActDaPei.class, "page_5", "4");
					break;
				}
			}
		});
	}
	
	public void setData()
	{
		// Opens the first tab directly, because the listener only runs when the checked button
		// changes.
		swichPage(ActDaPei.class, "page_1", "0");
	}
	
	/**
	 * The from value travels as the "from" extra to the child, and the page id keeps each tab's
	 * child separate inside the manager.
	 */
	public void swichPage(Class<?> clazz, String page, String from)
	{
		mLinearLayout_content.removeAllViews();
		mLinearLayout_content.addView(mLocalActivityManager
		        .startActivity(page, new Intent(this, clazz).putExtra("from", from)).getDecorView(),
		        new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
}
