/*
 * Feeds ModelYingDao guide pages to MyViewPagerAdapter, which adds each page when shown and
 * removes it when it leaves.
 */
package com.WK.adapter;

import android.content.Context;

import com.WK.model.ModelYingDao;

import java.util.List;

/**
 * Pages through the guide pages.
 */
public class MyViewPagerAdapter2 extends MyViewPagerAdapter {

	public MyViewPagerAdapter2(List<ModelYingDao> views, Context context) {
		super(views, context);
	}
}
