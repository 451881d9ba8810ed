/*
 * Second password-recovery screen that sets up the header with a back button and has no inputs or
 * handlers of its own.
 */
package com.WK.act;

import android.os.Bundle;

import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;

/**
 * 找回密码
 */
public class ActZhaoHuiNext extends ActBase
{
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout	mHeadlayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zhaohui_next);
		// dataLoad is not overridden here, so type 0 goes to ActBase's version, and it runs before
		// the header is set up.
		dataLoad(0);
		initView();
		setOnClick();
		setData();
		
	}
	
	@Override
	public void initView()
	{
		mHeadlayout.setTitle("找回密码");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
		
	}
	
	@Override
	public void setOnClick()
	{
		
	}
	
	@Override
	public void setData()
	{
		
	}
	
}
