// Stand-in for the andbase library's AbPullListView: a ListView with a refresh header row of its own
// (always row 0) and a load-more footer, reporting to an AbOnListViewListener.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;

public class AbPullListView extends ListView {

	private final Pull mPull;

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPull = new Pull(context);
		// Wrapped so that a hidden header or footer takes no height.
		addHeaderView(Pull.wrap(mPull.header), null, false);
		addFooterView(Pull.wrap(mPull.footer), null, false);
		setOnScrollListener(mPull);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		mPull.touch(ev, getFirstVisiblePosition() == 0);
		return super.dispatchTouchEvent(ev);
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

	/**
	 * The refresh and load-more state shared with AbPullGridView. A downward drag of 50dp that starts
	 * at the top refreshes; tapping the footer, or the user scrolling to the last row, loads more.
	 */
	static class Pull implements AbsListView.OnScrollListener {
		final TextView header;
		final TextView footer;
		AbOnListViewListener listener;
		boolean refreshEnable = true;
		private boolean mLoadEnable = true, mRefreshing, mLoading, mScrolling, mDownAtTop;
		private float mDownY;

		Pull(Context context) {
			header = text(context, "正在刷新...");
			header.setVisibility(View.GONE);
			footer = text(context, "加载更多");
			footer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadMore();
				}
			});
		}

		private static TextView text(Context context, String s) {
			TextView t = new TextView(context);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			t.setPadding(pad, pad, pad, pad);
			t.setGravity(Gravity.CENTER);
			t.setText(s);
			return t;
		}

		static View wrap(View v) {
			LinearLayout l = new LinearLayout(v.getContext());
			l.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			return l;
		}

		void touch(MotionEvent ev, boolean atTop) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				mDownY = ev.getY();
				mDownAtTop = atTop;
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownAtTop
					&& ev.getY() - mDownY > 50 * header.getResources().getDisplayMetrics().density) {
				refresh();
			}
		}

		private void refresh() {
			if (refreshEnable && !mRefreshing && listener != null) {
				mRefreshing = true;
				header.setVisibility(View.VISIBLE);
				listener.onRefresh();
			}
		}

		private void loadMore() {
			if (mLoadEnable && !mLoading && listener != null) {
				mLoading = true;
				footer.setText("正在加载...");
				listener.onLoadMore();
			}
		}

		void setLoadEnable(boolean enable) {
			mLoadEnable = enable;
			footer.setVisibility(enable ? View.VISIBLE : View.GONE);
		}

		void stopRefresh() {
			mRefreshing = false;
			header.setVisibility(View.GONE);
		}

		void stopLoadMore() {
			mLoading = false;
			footer.setText("加载更多");
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			mScrolling = scrollState != SCROLL_STATE_IDLE;
		}

		@Override
		public void onScroll(AbsListView view, int first, int visible, int total) {
			if (mScrolling && total > 0 && first + visible >= total) {
				loadMore();
			}
		}
	}
}
