// Stand-in for the andbase library's AbPullGridView: a GridView between a refresh header and a
// load-more footer, with the same contract as AbPullListView.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ab.view.listener.AbOnListViewListener;

public class AbPullGridView extends LinearLayout {

	private final AbPullListView.Pull mPull;
	private final GridView mGridView;

	public AbPullGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mPull = new AbPullListView.Pull(context);
		mGridView = new GridView(context);
		// The column count written on the layout tag goes to the inner grid.
		mGridView.setNumColumns(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"numColumns", 2));
		mGridView.setOnScrollListener(mPull);
		addView(mPull.header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mPull.footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		mPull.touch(ev, mGridView.getFirstVisiblePosition() == 0
				&& (mGridView.getChildCount() == 0 || mGridView.getChildAt(0).getTop() >= 0));
		return super.dispatchTouchEvent(ev);
	}

	public void setAdapter(ListAdapter adapter) {
		mGridView.setAdapter(adapter);
	}

	public void setAbOnListViewListener(AbOnListViewListener listener) {
		mPull.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mPull.refreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mPull.setLoadEnable(enable);
	}

	public void stopRefresh() {
		mPull.stopRefresh();
	}

	public void stopLoadMore() {
		mPull.stopLoadMore();
	}
}
