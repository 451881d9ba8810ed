/*
 * Shows the act_daohang layout; its init, click-binding, data and click hooks are all empty, so
 * the screen does nothing beyond that layout.
 */
package com.WK.act;

import android.view.View;

import com.WK.R;

public class ActDaoHang extends ActBase{
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_daohang);
		initView();
		setOnClick();
		setData();
	};
	
	@Override
	public void initView() {
		
	}
	
	@Override
	public void setOnClick() {
	}
	
	@Override
	public void setData() {
	}
	
	@Override
	public void onClick(View view) {
		
	}

}
