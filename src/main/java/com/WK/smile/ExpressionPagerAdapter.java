/*
 * Passes the emoticon page views to MyViewPagerAdapter, with null as its second argument.
 */
package com.WK.smile;

import android.view.View;

import com.WK.adapter.MyViewPagerAdapter;

import java.util.List;

/**
 * Pages the emoticon grids.
 */
public class ExpressionPagerAdapter extends MyViewPagerAdapter {

	public ExpressionPagerAdapter(List<View> views) {
		super(views, null);
	}
}
