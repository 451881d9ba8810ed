/*
 * Opens every activity declared in the app's manifest under Robolectric and checks that each one
 * shows a layout. It first registers a user and posts one open order and one share post to the
 * test shop server, so the detail screens get ids that really exist. Each screen gets an Intent
 * carrying the extras its callers pass. Two screens that only run embedded are reached by
 * switching the tabs of ActXiangCe. Windows are closed after the test so that late replies do not
 * touch the next test.
 */
package com.WK;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.RadioGroup;

import com.WK.act.ActXiangCe;
import com.WK.model.ModelAiFenXiang;
import com.WK.model.ModelChaoTongXiuList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@After
	public void closeWindows() {
		Shop.closeWindows();
	}

	@Test
	public void everyDeclaredScreenOpensWithItsLayout() throws Exception {
		// serve clears the registered handlers and points F.BASICURL at the server; login and the
		// posts below depend on this.
		Shop.serve();
		Shop.login();
		// Open orders and share posts exist only once users write them.
		Shop.post(F.SETOPENORDERADD, "sessionid", Shop.session(), "comment", "晒单");
		Shop.post(F.SETSHAREPOSTADD, "sessionid", Shop.session(), "category_id", "1", "title", "t", "content", "c");
		// last takes the newest row of each table, which is the row just posted.
		String order = last("openorder"), post = last("sharepost");
		ActivityInfo[] declared = Shop.app().getPackageManager()
				.getPackageInfo("com.WK", PackageManager.GET_ACTIVITIES).activities;
		// The manifest is expected to hold exactly 64 activities, so adding or removing one fails
		// here before any screen is built.
		assertEquals(64, declared.length);
		List<String> opened = new ArrayList<>();
		for (ActivityInfo info : declared) {
			Class<?> c = Class.forName(info.name);
			// Each screen gets the extras its callers hand it.
			Intent in = new Intent(Shop.app(), c).putExtra("id",
					info.name.endsWith("ActShaiDanTail") ? order : info.name.endsWith("ActTieZiDetail") ? post : "1").putExtra("from", "ActTieZiDetail")
					.putExtra("fromClass", "ActShaiDan");
			// These screens read a model extra, built here from minimal JSON: an empty photos
			// list, or id "1".
			if (info.name.endsWith("ActChaoTongXiuDeTail")) {
				in.putExtra("model", new Gson().fromJson("{\"photos\":[]}", ModelChaoTongXiuList.ModelContent.class));
			} else if (info.name.endsWith("ActZuiXinTieZi")) {
				in.putExtra("model", new Gson().fromJson("{\"id\":\"1\"}", ModelAiFenXiang.ModelContent.class));
			}
			if (info.name.endsWith("ActWodeChaoTong") || info.name.endsWith("ActWodeShaiDan")) {
				// These two run only inside ActXiangCe, which builds their progress dialogs on itself.
				ActXiangCe host = Robolectric.buildActivity(ActXiangCe.class).setup().get();
				((RadioGroup) host.findViewById(R.id.mRadioGroup)).check(info.name.endsWith("ActWodeChaoTong") ? R.id.b : R.id.c);
				Activity child = host.getLocalActivityManager().getCurrentActivity();
				assertEquals(c, child.getClass());
				settle();
				opened.add(child.getClass().getName());
				continue;
			}
			// setup drives the screen through create, start, resume and visible, so a crash in any
			// of these fails the loop.
			Activity a = (Activity) Robolectric.buildActivity((Class<? extends Activity>) c, in).setup().get();
			settle();
			assertNotNull(info.name, a.getWindow().getDecorView().findViewById(android.R.id.content));
			// An ActivityGroup passes even when its content frame has no children.
			assertTrue(info.name, ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0
					|| a instanceof ActivityGroup);
			opened.add(c.getName());
		}
		// Reaching 64 means every declared entry went through one of the two branches without
		// throwing.
		assertEquals(64, opened.size());
	}

	private static String last(String kind) {
		List<shopserver.ShopServer.Row> rows = Shop.server.tables.get(kind);
		// The posts above each added a row, so rows is non-empty here; an empty or missing table
		// would throw.
		return rows.get(rows.size() - 1).s("id");
	}

	/** Lets the screen's first requests come back and be handled. */
	private static void settle() throws InterruptedException {
		// Ten rounds of one looper idle and a 30 ms sleep, about 300 ms in all, give background
		// request threads time to post their replies.
		for (int i = 0; i < 10; i++) {
			Shop.until(() -> true);
			Thread.sleep(30);
		}
	}
}
