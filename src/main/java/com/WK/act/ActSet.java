/*
 * Settings screen that routes taps on its rows to other screens and handles logout. setOnClick
 * registers the activity itself as the click listener for all six views, and onClick picks the
 * target screen by view id.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.WK.F;
import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;

/**
 * 设置页面
 * 
 */
public class ActSet extends ActBase {

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mLinearLayout_bianjigerenziliao)
	private LinearLayout mLinearLayout_bianjigerenziliao;
	@AbIocView(id = R.id.mLinearLayout_chongshemima)
	private LinearLayout mLinearLayout_chongshemima;
	@AbIocView(id = R.id.mLinearLayout_shouhuodizhi)
	private LinearLayout mLinearLayout_shouhuodizhi;
	@AbIocView(id = R.id.mLinearLayout_fankui)
	private LinearLayout mLinearLayout_fankui;
	@AbIocView(id = R.id.mButton_logout)
	private Button mButton_logout;
	@AbIocView(id = R.id.mLinearLayout_guanyu)
	private LinearLayout mLinearLayout_guanyu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_set);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void initView() {
		mHeadlayout.setTitle("设置");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.select_back, 0, 0, 0);
	}

	@Override
	public void setOnClick() {
		// Each view registered here needs a matching case in onClick, or its taps do nothing.
		mLinearLayout_bianjigerenziliao.setOnClickListener(this);
		mLinearLayout_chongshemima.setOnClickListener(this);
		mLinearLayout_shouhuodizhi.setOnClickListener(this);
		mLinearLayout_fankui.setOnClickListener(this);
		mButton_logout.setOnClickListener(this);
		mLinearLayout_guanyu.setOnClickListener(this);
	}

	@Override
	public void setData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mLinearLayout_bianjigerenziliao:// 编辑个人资料
			startActivity(new Intent(this, ActBianjiGerenziliao.class));
			break;
		case R.id.mLinearLayout_chongshemima:// 重设密码
			startActivity(new Intent(this, ActChongSheMiMa.class));
			break;
		case R.id.mLinearLayout_shouhuodizhi:// 我的收货地址
			startActivity(new Intent(this, ActWodeShouHuoDiZhi.class));
			break;
		case R.id.mLinearLayout_fankui:// 反馈
			startActivity(new Intent(this, ActFanKui.class));
			break;
		case R.id.mLinearLayout_guanyu:// 关于
			startActivity(new Intent(this, ActGuanYu.class));
			break;
		// Logout closes this screen, sends message 1 to the handler stored under "ActHome", then
		// opens the login screen. The "ActHome" key must match the one that handler was stored
		// under.
		case R.id.mButton_logout:// 注销
			finish();
			F.mHandlers.get("ActHome").sent(1);
			startActivity(new Intent(this, ActLoGin.class));
			break;
		}
	}
}
