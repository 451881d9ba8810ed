// Stand-in for the SlidingMenu used through andbase: a left menu laid over an activity's content,
// opened by a swipe from the left edge or by showMenu(), closed by showContent() or a tap beside it.
package com.ab.view.slidingmenu;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout mContent;
	private View mMenu;
	private int mBehindWidth = LayoutParams.WRAP_CONTENT;
	private float mFadeDegree;
	private float mDownX;
	private boolean mEdgeDown;

	public SlidingMenu(Activity activity) {
		super(activity);
		mContent = new FrameLayout(activity);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Only the left menu is provided. */
	public void setMode(int mode) {
	}

	/** Only a swipe from the left edge (TOUCHMODE_MARGIN) opens the menu. */
	public void setTouchModeAbove(int mode) {
	}

	public void setBehindWidthRes(int res) {
		mBehindWidth = getResources().getDimensionPixelSize(res);
		if (mMenu != null) {
			mMenu.getLayoutParams().width = mBehindWidth;
		}
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public void setMenu(View menu) {
		if (mMenu != null) {
			removeView(mMenu);
		}
		mMenu = menu;
		menu.setVisibility(GONE);
		// A tap on the menu's background must not fall through to the content.
		menu.setClickable(true);
		addView(menu, new LayoutParams(mBehindWidth, LayoutParams.MATCH_PARENT));
	}

	/** Moves the activity's content into this view and puts this view in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		while (root.getChildCount() > 0) {
			View child = root.getChildAt(0);
			root.removeViewAt(0);
			mContent.addView(child);
		}
		root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public boolean isMenuShowing() {
		return mMenu != null && mMenu.getVisibility() == VISIBLE;
	}

	public void showMenu() {
		if (mMenu != null) {
			mMenu.setVisibility(VISIBLE);
			mContent.setAlpha(1 - mFadeDegree);
		}
	}

	public void showContent() {
		if (mMenu != null) {
			mMenu.setVisibility(GONE);
			mContent.setAlpha(1);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float edge = 20 * getResources().getDisplayMetrics().density;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mEdgeDown = !isMenuShowing() && mDownX < edge;
			// While the menu shows, a touch beside it closes the menu and goes no further.
			return isMenuShowing() && mDownX > mMenu.getWidth();
		case MotionEvent.ACTION_MOVE:
			if (mEdgeDown && ev.getX() - mDownX > edge) {
				mEdgeDown = false;
				showMenu();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isMenuShowing()) {
			showContent();
		}
		return true;
	}
}
