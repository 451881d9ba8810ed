/*
 * Message screen with three tabs (notices, messages, comments) held as fragments in a view pager.
 * A tab indicator and an underline indicator are both bound to the same pager. Page changes are
 * forwarded from the tab indicator to the underline one, so the two stay in step. The fragment
 * list is filled only when the adapter is built in setData.
 */
package com.WK.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.WK.FragMent.FraPingLun;
import com.WK.FragMent.FraTongZhi;
import com.WK.FragMent.FraXiaoXi;
import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.mdx.framework.activity.MFragment;
import com.mdx.framework.widget.MViewPager;
import com.mdx.framework.widget.viewpagerindicator.TabPageIndicator;
import com.mdx.framework.widget.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;

/***
 * 消息
 * 
 */
public class ActXiaoXi extends ActBase {

	@AbIocView(id = R.id.frame_content)
	private MViewPager mViewPager;

	@AbIocView(id = R.id.indicator)
	private TabPageIndicator mIndicator;

	private UnderlinePageIndicator underlinePageIndicator;

	/**
	 * Shared with the adapter: its order gives the page order, and it stays empty until
	 * MFragmentAdapter is constructed.
	 */
	public ArrayList<MFragment> fragments = new ArrayList<MFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_aiguang_new);
		initView();
		setOnClick();
		setData();
	}

	public void initFramgent() {
		fragments.add(new FraTongZhi());
		fragments.add(new FraXiaoXi());
		fragments.add(new FraPingLun());
	}

	private Headlayout mHeadlayout;

	@Override
	public void initView() {

		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mHeadlayout.setTitle("消息");
		mHeadlayout.setLeftShow();
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setGoBack(ActXiaoXi.this);

		underlinePageIndicator = (UnderlinePageIndicator) findViewById(R.id.underline_indicator);

	}

	@Override
	public void setOnClick() {

	}

	@Override
	public void setData() {
		mViewPager.setAdapter(new MFragmentAdapter(getSupportFragmentManager()));
		underlinePageIndicator.setViewPager(mViewPager);
		underlinePageIndicator.setFades(false);// turn fade on/off

		// The tab indicator takes over as the pager's listener, so the underline indicator is fed
		// through it instead.
		mIndicator.setOnPageChangeListener(underlinePageIndicator);
		mIndicator.setViewPager(mViewPager);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The base Activity handles the keys, so back closes the screen.
		return super.onKeyDown(keyCode, event);
	}

	public class MFragmentAdapter extends FragmentPagerAdapter {
		public String[] TITLES = new String[] { "通知", "消息", "评论" };

		public MFragmentAdapter(FragmentManager fm) {
			super(fm);
			initFramgent();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the array; with three titles, position 4 gives
			// TITLES[1].
			return TITLES[position % TITLES.length];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Clears the fragment's view before the pager adapter detaches the page.
			MFragment mf = (MFragment) object;
			mf.clearView();
			super.destroyItem(container, position, object);
		}
	}
}
