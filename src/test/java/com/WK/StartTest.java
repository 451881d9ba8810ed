/*
 * Checks three things: the launch flow from guide to splash to home, the home tab bar, and the
 * double-back exit. Before each test Shop.serve points the app at the test server, and after each
 * test its windows are closed. No test logs in, so tab d finds the user logged out. The first test
 * depends on state kept between its own steps: having passed the guide once, a second guide launch
 * skips straight to the splash.
 */
package com.WK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioGroup;

import com.WK.act.*;
import com.WK.service.LocService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void serve() {
		Shop.serve();
	}

	@After
	public void closeWindows() {
		Shop.closeWindows();
	}

	@Test
	public void guideThenSplashThenHomeAndSecondLaunchSkipsGuide() {
		ActStartYingDao guide = Robolectric.buildActivity(ActStartYingDao.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.mMViewPager);
		assertEquals(5, pager.getAdapter().getCount());
		// Jumping to the last page without animation is what brings up the go button this test
		// waits for.
		pager.setCurrentItem(4, false);
		Shop.until(() -> Shop.find(pager, Button.class, b -> b.getId() == R.id.mButton_go && b.isEnabled()) != null);
		Shop.find(pager, Button.class, b -> b.getId() == R.id.mButton_go && b.isEnabled()).performClick();
		// The click finishes the guide, and only after that is its started Intent read.
		Shop.until(guide::isFinishing);
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(ActStart.class.getName(), next.getComponent().getClassName());

		ActStart splash = Robolectric.buildActivity(ActStart.class, next).setup().get();
		// Three seconds of looper time covers the splash delay. After it, ActHome has been started
		// and the splash is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(ActHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Built without the splash's Intent. The first embedded tab is ActAiGuangNew, whose pager
		// holds three pages.
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		ActAiGuangNew first = (ActAiGuangNew) home.getLocalActivityManager().getCurrentActivity();
		assertEquals(3, ((ViewPager) first.findViewById(R.id.frame_content)).getAdapter().getCount());

		// The guide was already passed above, so this launch forwards at once to ActStart and its
		// pager never gets a child.
		ActStartYingDao again = Robolectric.buildActivity(ActStartYingDao.class).setup().get();
		assertEquals(ActStart.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, ((ViewPager) again.findViewById(R.id.mMViewPager)).getChildCount());
	}

	@Test
	public void tabsShowTheirScreensAndLoggedOutTabDOpensLogin() {
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		RadioGroup tabs = home.findViewById(R.id.mRadioGroup);
		tabs.check(R.id.b);
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof ActXiHu);
		tabs.check(R.id.c);
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof ActFaXian);
		// While logged out, tab d starts ActLoGin and the group is checked back to c, so ActFaXian
		// stays embedded.
		tabs.check(R.id.d);
		assertEquals(ActLoGin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.id.c, tabs.getCheckedRadioButtonId());
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof ActFaXian);
	}

	@Test
	public void firstBackWarnsSecondExitsEverythingAndStopsLocService() {
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		// A second open screen proves that the second back finishes every activity, not only home.
		ActLoGin other = Robolectric.buildActivity(ActLoGin.class).setup().get();
		// Setting up ActHome starts LocService, which the second back is expected to stop.
		assertEquals(LocService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
		// The first back only shows the warning toast; no screen finishes.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		assertFalse(other.isFinishing());
		// Sent with no clock advance, so this counts as the second press within the warning
		// window.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(other.isFinishing());
		assertEquals(LocService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
	}
}
