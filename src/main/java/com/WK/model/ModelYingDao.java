/*
 * A guide page view that inflates its own layout, shows a background image per page, and offers a
 * go button that works only on the page at position 4. Pressing that button opens ActStart in a
 * new task, calls sent() on the "ActStartYingDao" entry, and records "1" under "data" in the
 * "hasFisrt" preferences.
 */
package com.WK.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.WK.F;
import com.WK.R;
import com.WK.act.ActStart;

public class ModelYingDao extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener {

	/**
	 * Both constructors run init before setonclick, because the listener can only be attached once
	 * findViewById has located the button.
	 */
	public ModelYingDao(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public ModelYingDao(Context context) {
		super(context);
		init();
		setonclick();
	}

	private RelativeLayout mRelativeLayout;
	private Button mButton_go;

	/**
	 * position decides whether the button works: 4 enables it, and any other value, such as 0 or
	 * 3, disables it.
	 */
	public void setData(int imgid, int position) {
		mRelativeLayout.setBackgroundResource(imgid);
		if (position == 4) {
			mButton_go.setEnabled(true);
		} else {
			mButton_go.setEnabled(false);
		}
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_image_yindao,
				this);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
		mButton_go = (Button) findViewById(R.id.mButton_go);

	}

	private void setonclick() {
		mButton_go.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_NEW_TASK is needed when the view's context is not an Activity;
				// without it startActivity may throw.
				getContext()
						.startActivity(new Intent(getContext(), ActStart.class)
								.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				F.mHandlers.get("ActStartYingDao").sent();
				SharedPreferences mSharedPreferences = getContext()
						.getSharedPreferences("hasFisrt", Context.MODE_PRIVATE);
				// commit writes synchronously, so the flag is on disk before the click handler
				// returns.
				mSharedPreferences.edit().putString("data", "1").commit();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mButton_go:

			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}
