/*
 * Walks the app's launch path the way a user would and prints what each screen shows. It opens the
 * guide pager, jumps to its last page and clicks the first enabled button. It then builds the
 * splash from the Intent it started and advances the clock three seconds so the splash starts
 * home. Finally it waits for the first tab's grid to load from the test server and prints each
 * titled product with its price. Nothing is asserted; only the ten-second limit of Shop.until can
 * fail it.
 */
package com.WK;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.WK.act.ActAiGuangNew;
import com.WK.act.ActHome;
import com.WK.act.ActStart;
import com.WK.act.ActStartYingDao;
import com.WK.model.ModelProductList;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command (see README): launches the app against the shop stand-in and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		System.out.println("shop stand-in at " + Shop.serve().baseUrl());
		ActStartYingDao guide = Robolectric.buildActivity(ActStartYingDao.class).setup().get();
		ViewPager pages = guide.findViewById(R.id.mMViewPager);
		System.out.println("ActStartYingDao: " + pages.getAdapter().getCount() + " guide pages");
		// Index 4 is the last of the five guide pages, the count that StartTest asserts; false
		// skips the scroll animation.
		pages.setCurrentItem(4, false);
		// The enabled button may only appear after the page settles, so the wait comes before the
		// click.
		Shop.until(() -> Shop.find(pages, Button.class, b -> b.isEnabled()) != null);
		Shop.find(pages, Button.class, b -> b.isEnabled()).performClick();
		Intent splash = shadowOf(guide).getNextStartedActivity();
		ActStart start = Robolectric.buildActivity(ActStart.class, splash).setup().get();
		System.out.println("ActStart: splash for 3 s");
		// idleFor moves the paused looper's clock forward three seconds, which runs the splash's
		// delayed start of ActHome.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ActHome home = Robolectric.buildActivity(ActHome.class, shadowOf(start).getNextStartedActivity()).setup().get();
		ActAiGuangNew first = (ActAiGuangNew) home.getLocalActivityManager().getCurrentActivity();
		ListView grid = first.findViewById(R.id.mStaggeredGridView);
		// The null checks let the wait keep polling until the grid and its adapter exist, rather
		// than throwing.
		Shop.until(() -> grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 2);
		System.out.println("ActHome, tab a (ActAiGuangNew), featured products:");
		ListAdapter a = grid.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// Grid items are not all products, and some products have an empty title, so only
			// titled products are printed.
			if (a.getItem(i) instanceof ModelProductList.ModelContent
					&& !((ModelProductList.ModelContent) a.getItem(i)).getTitle().isEmpty()) {
				ModelProductList.ModelContent p = (ModelProductList.ModelContent) a.getItem(i);
				System.out.println("  " + p.getTitle() + "  ¥" + p.getCurrprice());
			}
		}
	}
}
