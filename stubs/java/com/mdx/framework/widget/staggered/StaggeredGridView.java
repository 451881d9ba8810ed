// Stand-in for the mdx framework's StaggeredGridView: the product grid with header views, laid out
// here as a single column. Positions count the headers first, as in a ListView.
package com.mdx.framework.widget.staggered;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class StaggeredGridView extends ListView {

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
