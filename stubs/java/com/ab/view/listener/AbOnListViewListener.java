// Stand-in for the andbase library's AbOnListViewListener: the refresh and load-more callbacks of
// AbPullListView and AbPullGridView.
package com.ab.view.listener;

public interface AbOnListViewListener {
	void onRefresh();

	void onLoadMore();
}
