// Stand-in for the mdx framework's MPageListView: the paging list, here the andbase pull list
// itself, so one layout serves both names.
package com.mdx.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ab.view.pullview.AbPullListView;

public class MPageListView extends AbPullListView {

	public MPageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
