/*
 * Builds a 48 dp title bar in code: a RelativeLayout holding a left button, a right button and a
 * title centred on the whole bar, added as the first child of this LinearLayout. Callers set it up
 * after creation by showing buttons and setting text, drawables and click handlers, and the
 * getters hand out the inner views for anything else.
 */
package com.WK.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar placed in the layouts as mHeadlayout: a left button, a centred title and a right
 * button. The bar is built in code; both buttons stay hidden until setLeftShow / setRightShow.
 */
public class Headlayout extends LinearLayout {

	private RelativeLayout mRelativeLayout;
	private Button btn_left;
	private Button btn_right;
	private TextView tv_title;

	/**
	 * Only this two-argument constructor exists, so code that builds the bar directly must pass an
	 * AttributeSet, for which null is accepted.
	 */
	public Headlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mRelativeLayout = new RelativeLayout(getContext());
		mRelativeLayout.setBackgroundColor(Color.rgb(0xF0, 0x5A, 0x78));
		addView(mRelativeLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

		btn_left = newButton(RelativeLayout.ALIGN_PARENT_LEFT);
		btn_right = newButton(RelativeLayout.ALIGN_PARENT_RIGHT);

		tv_title = new TextView(getContext());
		tv_title.setTextColor(Color.WHITE);
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv_title.setSingleLine(true);
		tv_title.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title is centred on the whole bar, not between the buttons, so its position does not
		// change whichever buttons are shown.
		lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
		mRelativeLayout.addView(tv_title, lpTitle);
	}

	/** A hidden bar button, added at the side that align names. */
	private Button newButton(int align) {
		Button btn = new Button(getContext());
		btn.setBackgroundColor(Color.TRANSPARENT);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// dp rounds down: at density 1.5, dp(48) is 72 px and dp(8) is 12 px.
		btn.setMinWidth(dp(48));
		btn.setPadding(dp(8), 0, dp(8), 0);
		// GONE rather than INVISIBLE, so a hidden button neither takes space nor receives clicks.
		btn.setVisibility(View.GONE);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(align);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		mRelativeLayout.addView(btn, lp);
		return btn;
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	/** Shows a drawable instead of the title text. */
	public void setTitleRes(int res) {
		// Later setTitle calls keep this left drawable, so text set afterwards appears beside the
		// image.
		tv_title.setText("");
		tv_title.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
	}

	public void setLeftShow() {
		btn_left.setVisibility(View.VISIBLE);
	}

	public void setRightShow() {
		btn_right.setVisibility(View.VISIBLE);
	}

	/** The left button closes the given screen. */
	public void setGoBack(final Activity activity) {
		// Only sets the click action; the button stays hidden unless setLeftShow is also called.
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	public void setLeftBackground(int res) {
		// Replaces the transparent background set in newButton.
		btn_left.setBackgroundResource(res);
	}

	public void setRightBacgroud(int res) {
		btn_right.setBackgroundResource(res);
	}

	public void setRightOnclicker(View.OnClickListener listener) {
		// Replaces any listener set earlier on the right button.
		btn_right.setOnClickListener(listener);
	}

	public Button getBtn_left() {
		return btn_left;
	}

	public Button getBtn_right() {
		return btn_right;
	}

	public TextView getTv_title() {
		return tv_title;
	}

	public RelativeLayout getmRelativeLayout() {
		return mRelativeLayout;
	}
}
