/*
 * Hosts three product fragments in a swipeable pager with a tab strip and an underline indicator
 * beneath a header image. setData builds the pager adapter, whose constructor fills the shared
 * fragments list, then links both indicators to the pager.
 */
package com.WK.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.WK.FragMent.FraJinXuan;
import com.WK.FragMent.FraReMai;
import com.WK.FragMent.FraZheKou;
import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.mdx.framework.activity.MFragment;
import com.mdx.framework.widget.MViewPager;
import com.mdx.framework.widget.viewpagerindicator.TabPageIndicator;
import com.mdx.framework.widget.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;

public class ActAiGuangNew extends ActBase {
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.indicator)
	private TabPageIndicator mIndicator;
	@AbIocView(id = R.id.frame_content)
	private MViewPager mViewPager;
	private UnderlinePageIndicator underlinePageIndicator;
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
		fragments.add(new FraJinXuan());
		fragments.add(new FraZheKou());
		fragments.add(new FraReMai());
	}

	public class MFragmentAdapter extends FragmentPagerAdapter {
		public String[] TITLES = { "精选", "折扣", "特卖" };

		public MFragmentAdapter(FragmentManager fm) {
			super(fm);
			initFramgent();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside the three titles, e.g. position 4 maps to index
			// 1.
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
			// Clears the fragment's view before the base adapter detaches it; the cast relies on
			// every page being an MFragment, which initFramgent ensures.
			MFragment mf = (MFragment) object;
			mf.clearView();
			super.destroyItem(container, position, object);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling the superclass, so each key press is
		// reported as unhandled here.
		return false;
	}

	@Override
	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mHeadlayout.setTitleRes(R.drawable.wanku);
		underlinePageIndicator = (UnderlinePageIndicator) findViewById(R.id.underline_indicator);
	}

	@Override
	public void setOnClick() {

	}

	@Override
	public void setData() {
		// The adapter is set before the indicators attach, because they read the page count and
		// titles from it.
		mViewPager.setAdapter(new MFragmentAdapter(getSupportFragmentManager()));
		underlinePageIndicator.setViewPager(mViewPager);
		underlinePageIndicator.setFades(false);
		// The tab indicator forwards page changes to the underline indicator so both follow
		// swipes.
		mIndicator.setOnPageChangeListener(underlinePageIndicator);
		mIndicator.setViewPager(mViewPager);
	}

}
