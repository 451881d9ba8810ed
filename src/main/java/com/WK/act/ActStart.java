/*
 * Shows a splash screen for three seconds, then opens ActHome and closes itself. F.isFirst chooses
 * the background and is flipped on leaving, so the two backgrounds alternate between visits.
 * F.getData starts at once and runs while the splash is showing.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.WK.F;
import com.WK.R;

/**
 * @Description 开屏欢迎页面
 * 
 */
public class ActStart extends ActBase {
	String json = "[\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\",\"10\",\"11\"]";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_start);
		if (F.isFirst) {
			findViewById(R.id.mLinearLayout).setBackgroundResource(
					R.drawable.start);
		} else {
			findViewById(R.id.mLinearLayout).setBackgroundResource(
					R.drawable.daohang);
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(ActStart.this, ActHome.class));
				finish();
				F.isFirst = !F.isFirst;
			}
		}, 3000);
		F.getData(this);
	}

	public void initView() {
	}

	public void setOnClick() {
	}

	public void setData() {
	}
}
