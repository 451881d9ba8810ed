/*
 * Exercises product browsing against ShopServer: the home feature pages with banner and paging,
 * group buying, the category grid, condition search whose history lives in F.data and survives a
 * splash restart, the product detail with likes, favourites, buy and share, comments, viewed
 * history and favourite removal. Screens are built directly from intents taken from the
 * application's or an activity's started-activity queue, and Shop.until polls while asynchronous
 * loads complete. One test adds product rows to the server and removes them in a finally block, so
 * later tests see the original table.
 */
package com.WK;

import static com.WK.Shop.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.WK.FragMent.FraTuanGou;
import com.WK.FragMent.FraZheKou;
import com.WK.act.*;
import com.WK.view.Headlayout;
import com.baidu.frontia.Frontia;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.banner.CirleCurr;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {
	private ShopServer server;

	@Before
	public void serve() {
		server = Shop.serve();
	}

	@After
	public void closeWindows() {
		Shop.closeWindows();
	}

	@Test
	public void featuredDiscountAndHotPagesShowBannerAndCellsPageOnAndOpenTheDetail() {
		// Five extra products of every type, so that each page has a second page to load.
		List<ShopServer.Row> extra = new ArrayList<>();
		// Each extra copies product row 6 with a new id and all three types, so every page gets
		// five more products.
		synchronized (server) {
			for (int i = 0; i < 5; i++) {
				extra.add(new ShopServer.Row());
				extra.get(i).putAll(server.tables.get("product").get(6));
				extra.get(i).putAll(Map.of("id", "x" + i, "types", List.of("1", "2", "3")));
			}
			server.tables.get("product").addAll(extra);
		}
		try {
			ActivityController<ActHome> home = Robolectric.buildActivity(ActHome.class).setup();
			ActAiGuangNew page = (ActAiGuangNew) home.get().getLocalActivityManager().getCurrentActivity();
			// products of the page's type with the extras, then the first cell's id, title and texts
			String[][] cells = { { "14", "1", "纯棉印花短袖T恤", "￥59.00", "￥47.20" }, { "12", "1", "纯棉印花短袖T恤", "8.0折", "￥59.00", "￥47.20" },
					{ "11", "2", "公主蓬蓬连衣裙", "￥129.00", "158" } };
			for (int p = 0; p < 3; p++) {
				((ViewPager) page.findViewById(R.id.frame_content)).setCurrentItem(p, false);
				FraBase f = (FraBase) page.fragments.get(p);
				Shop.until(() -> f.getView() != null);
				ListView grid = f.getView().findViewById(R.id.mStaggeredGridView);
				// The page's product count with the extras; after the second load the grid holds
				// banner, date cell and all of them, e.g. 14 gives 16.
				int all = Integer.parseInt(cells[p][0]);
				Shop.until(() -> grid.getCount() == 12); // banner, date cell, ten products
				// The grid's first child is the CirleCurr, whose first child is the banner pager
				// with three images.
				ViewPager banner = (ViewPager) ((CirleCurr) grid.getChildAt(0)).getChildAt(0);
				Shop.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
				View cell = rowOf(grid, find(grid, cells[p][2]));
				for (int i = 3; i < cells[p].length; i++) {
					String s = cells[p][i];
					assertNotNull(s, Shop.find(cell, TextView.class, t -> t.getText().toString().contains(s)));
				}
				// Only page 1 shows a countdown of days, hours and minutes.
				assertTrue(p != 1 || text(cell, R.id.mTextView_time).matches("\\d+天\\d+小时\\d+分钟"));
				cell.performClick();
				// The cell's click starts the detail with the product id expected for this page.
				assertEquals(cells[p][1], started(ActProductDetail.class).getStringExtra("id"));
				// After scrolling to the last row the fragment is told scrolling is idle, then the
				// test waits for the rest of the page's products.
				grid.setSelection(grid.getCount() - 1);
				Shop.until(() -> grid.getLastVisiblePosition() == grid.getCount() - 1);
				((AbsListView.OnScrollListener) f).onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
				Shop.until(() -> grid.getCount() == 2 + all);
			}
			// A date far in the future still gives a non-null difference.
			assertNotNull(F.dateDiff("2099-12-31 23:59:59", "yyyy-MM-dd HH:mm:ss"));
			// Leaving the screen ends the discount page's refresh thread.
			long ticking = tickers();
			home.destroy();
			Shop.until(() -> tickers() == ticking - 1);
		} finally {
			synchronized (server) {
				// Removed even when an assertion failed, so the product table is as before for
				// later tests.
				server.tables.get("product").removeAll(extra);
			}
		}
	}

	@Test
	public void groupBuyPageShowsItsBannerAndLoadsFourProductsAtATime() {
		ActAiGuangNew a = Robolectric.buildActivity(ActAiGuangNew.class).setup().get();
		FraTuanGou f = new FraTuanGou();
		// The fragment is added straight to ActAiGuangNew's content view; its banner holds four
		// pages.
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		assertEquals(4, ((ViewPager) ((CirleCurr) f.getView().findViewById(R.id.mCirleCurr)).getChildAt(0)).getAdapter().getCount());
		GridView grid = Shop.find(f.getView().findViewById(R.id.mGridView), GridView.class, g -> true);
		// The load-more text in the grid's parent fetches the first four products.
		find((View) grid.getParent(), "加载更多").performClick();
		Shop.until(() -> grid.getCount() == 4);
		// Row 0 is built from the adapter directly, so no layout pass is needed.
		assertNotNull(find(grid.getAdapter().getView(0, null, grid), "纯棉印花短袖T恤"));
	}

	@Test
	public void categoryGridLoadsMoreOnPullUpUntilAnEmptyPage() {
		GridView grid = categoryGrid(home());
		Shop.until(() -> grid.getCount() == 4);
		View cell = rowOf(grid, find(grid, "纯棉印花短袖T恤"));
		// The cell joins the price and the sales text with a space.
		assertEquals("￥47.20 销量 326件", text(cell, R.id.mTextView_new) + " " + text(cell, R.id.mTextView_xiaoliang));
		cell.performClick();
		assertEquals("1", started(ActProductDetail.class).getStringExtra("id"));
		TextView more = find((View) grid.getParent(), "加载更多");
		// Two more presses grow the grid from 4 to 8 and then 12; each time the label must read
		// 加载更多 again.
		for (int n = 8; n <= 12; n += 4) {
			int want = n;
			more.performClick();
			Shop.until(() -> grid.getCount() == want && more.getText().toString().equals("加载更多"));
		}
		// One more press finds an empty page: a toast, the count stays 12 and the button is
		// hidden.
		more.performClick();
		Shop.toast("暂无更多数据");
		assertEquals(12, grid.getCount());
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void searchByChipsAndTextAndHistoryThatOutlivesARestart() {
		// F.data holds the search history as labels each preceded by a space, as " 童袜 卫衣套装" shows;
		// "" starts with none.
		F.data = "";
		ActHome home = home();
		GridView grid = categoryGrid(home);
		ActTiaoJianSouSuo search = openSearch(home);
		// Group 6's options load from the server, so the test waits for one before counting.
		Shop.until(() -> chip(search.findViewById(R.id.mFixGridLayout_6), "星星鱼") != null);
		String sizes = "";
		for (int g : new int[] { R.id.mFixGridLayout_1, R.id.mFixGridLayout_2, R.id.mFixGridLayout_3, R.id.mFixGridLayout_4,
				R.id.mFixGridLayout_5, R.id.mFixGridLayout_6 }) {
			sizes += ((ViewGroup) search.findViewById(g)).getChildCount();
		}
		// Child counts of groups 1 to 6 concatenated: 5, 4, 4, 3, 5 and 3.
		assertEquals("544353", sizes);
		assertNotNull(chip(search.findViewById(R.id.mFixGridLayout_3), "3-6岁"));
		chip(search.findViewById(R.id.mFixGridLayout_4), "女童").performClick();
		chip(search.findViewById(R.id.mFixGridLayout_5), "下装").performClick();
		((EditText) search.findViewById(R.id.mEditText)).setText("裙");
		// Searching finishes the screen and filters the category grid down to one skirt.
		search.findViewById(R.id.mTextView_sousuo).performClick();
		assertTrue(search.isFinishing());
		Shop.until(() -> grid.getCount() == 1 && find(grid, "格子百褶半身裙") != null);

		// A restart: the process starts with no history in memory and the splash loads it.
		F.data = "";
		// The splash run after clearing F.data reloads the saved history.
		Robolectric.buildActivity(ActStart.class).setup();
		ActHome again = home();
		GridView grid2 = categoryGrid(again);
		ActTiaoJianSouSuo search2 = openSearch(again);
		View history = search2.findViewById(R.id.mFixGridLayout_7);
		// The history group shows labels from the earlier search.
		assertNotNull(chip(history, "下装"));
		Shop.until(() -> chip(search2.findViewById(R.id.mFixGridLayout_6), "星星鱼") != null);
		chip(history, "女童").performClick();
		search2.findViewById(R.id.mTextView_sousuo).performClick();
		// 女童 alone matches two products.
		Shop.until(() -> grid2.getCount() == 2 && find(grid2, "公主蓬蓬连衣裙") != null);

		// 清除 empties the saved history too, so no chip comes back after the next restart.
		openSearch(again).findViewById(R.id.mTextView_clear).performClick();
		F.data = "";
		Robolectric.buildActivity(ActStart.class).setup();
		ActHome last = home();
		categoryGrid(last);
		assertEquals(0, ((ViewGroup) openSearch(last).findViewById(R.id.mFixGridLayout_7)).getChildCount());

		// A history label whose option is gone is passed over, and unchecking 卫衣 keeps 卫衣套装 whole.
		F.data = " 童袜";
		ActTiaoJianSouSuo search3 = openSearch(last);
		Shop.until(() -> chip(search3.findViewById(R.id.mFixGridLayout_6), "星星鱼") != null);
		chip(search3.findViewById(R.id.mFixGridLayout_7), "童袜").performClick();
		// Checking 卫衣 and 卫衣套装 and then unchecking 卫衣 must leave 卫衣套装 checked.
		for (String c : new String[] { "卫衣", "卫衣套装", "卫衣" }) {
			chip(search3.findViewById(R.id.mFixGridLayout_1), c).performClick();
		}
		search3.findViewById(R.id.mTextView_sousuo).performClick();
		assertTrue(search3.isFinishing());
		// The saved history keeps the old label and adds only the checked chip.
		assertEquals(" 童袜 卫衣套装", F.data);
	}

	@Test
	public void detailShowsTheProductAndLikesAndFavouritesOnce() {
		Shop.login();
		ActProductDetail d = detail("1");
		String shown = "";
		for (int id : new int[] { R.id.mTextView_title, R.id.mTextView_price, R.id.mTextView_guoqi, R.id.mTextView_zhekou,
				R.id.mTextView_mianyunfei, R.id.mTextView_content, R.id.mTextView_time }) {
			// Only visible fields are joined, each followed by "|".
			shown += d.findViewById(id).isShown() ? text(d, id) + "|" : "";
		}
		assertEquals("纯棉印花短袖T恤|￥47.20|￥59.00|8.0折|免运费|精梳棉面料，柔软透气，卡通印花不掉色。|2025年03月01日发布|", shown);
		ListView images = d.findViewById(R.id.mAbPullListView);
		assertEquals(2, rows(images));
		int likes;
		synchronized (server) {
			// The server's likes for product 1 are entries starting with "product/1/".
			likes = (int) server.praises.stream().filter(s -> s.startsWith("product/1/")).count();
		}
		assertEquals("" + likes, text(d, R.id.mButton_xihuan));

		String[] toasts = { "点赞成功", "重复点赞", "收藏成功", "重复收藏" };
		// Two likes, then two favourites: only the first like raises the count, to likes + 1.
		for (int i = 0; i < 4; i++) {
			d.findViewById(i < 2 ? R.id.mButton_xihuan : R.id.mButton_shoucang).performClick();
			Shop.toast(toasts[i]);
			assertEquals("" + (likes + 1), text(d, R.id.mButton_xihuan));
		}
		// Scrolling to the top lays out the image rows, and the test waits for a loaded bitmap.
		images.setSelection(0);
		Shop.until(() -> Shop.find(images, MImageView.class, m -> m.getDrawable() instanceof BitmapDrawable) != null);
	}

	@Test
	public void loggedOutGoesToLoginAndNoLinkMeansNoShareOrBuy() {
		F.deleteUserModel(Shop.app());
		ActProductDetail d = detail("3");
		for (int id : new int[] { R.id.mButton_xihuan, R.id.mButton_shoucang }) {
			// Logged out, each button toasts and starts the login screen.
			Shop.tap(d.findViewById(id), "用户未登录或超时");
			assertNotNull(started(ActLoGin.class));
		}

		// Product 7 has no order link.
		ActProductDetail noBuy = detail("7");
		// The buy button on a product with no order link toasts and starts nothing.
		noBuy.findViewById(R.id.mButton_right).performClick();
		Shop.toast("购买地址不存在");
		assertNull(shadowOf(noBuy).getNextStartedActivity());

		// With no network the detail never loads, so the share link is not known.
		shadowOf((ConnectivityManager) Shop.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ActProductDetail none = Robolectric.buildActivity(ActProductDetail.class,
				new Intent(Shop.app(), ActProductDetail.class).putExtra("id", "3")).setup().get();
		((View) ReflectionHelpers.getField(none, "mButton_fenxiang")).performClick();
		Shop.toast("分享的链接不存在");
	}

	@Test
	public void buyOpensTheOrderUrlAndShareSendsTheLinkToWeChatAndQQ() {
		Shop.login();
		// Clears the recorded share requests, so index 0 is this test's request.
		WXAPIFactory.SENT.clear();
		ActProductDetail d = detail("2");
		// The expected link replaces "interface/" in the server's base URL with the product page
		// path.
		String link = server.baseUrl().replace("interface/", "page/product/2");
		d.findViewById(R.id.mButton_right).performClick();
		Intent buy = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals(link, buy.getDataString());

		d.findViewById(R.id.mButton_fenxiang).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.mLinearLayout_wx).performClick();
		// Choosing a target closes the share dialog.
		assertFalse(dialog.isShowing());
		assertEquals(link, ((WXTextObject) ((SendMessageToWX.Req) WXAPIFactory.SENT.get(0)).message.mediaObject).text);

		d.findViewById(R.id.mButton_fenxiang).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mLinearLayout_tengxun).performClick();
		assertEquals(link, Frontia.getSocialShare().content.getLinkUrl());
	}

	@Test
	public void commentsOnProductNewsAndSharePostPageByTenAndRaiseTheCount() {
		Shop.login();
		String s = Shop.session();
		// Eleven comments on product 11, so its comments run past one page of ten.
		for (int i = 0; i < 11; i++) {
			Shop.post(F.SETPRODUCTREPLYADD, "sessionid", s, "product_id", "11", "content", "第" + i + "条");
		}
		Shop.post(F.SETSHAREPOSTADD, "sessionid", s, "category_id", "1", "remark", "标题", "content", "内容");
		String post;
		synchronized (server) {
			// The last sharepost row is the one just posted.
			post = server.tables.get("sharepost").get(server.tables.get("sharepost").size() - 1).s("id");
		}

		// product: the header button opens the comments, which page by ten
		ActProductDetail d = detail("11");
		Headlayout head = d.findViewById(R.id.mHeadlayout);
		// The header's right button shows the comment count.
		int before = Integer.parseInt(head.getBtn_right().getText().toString());
		head.getBtn_right().performClick();
		ActPingLun c = comments(started(ActPingLun.class));
		ListView list = c.findViewById(R.id.mAbPullListView);
		Shop.until(() -> rows(list) == 10);
		toEnd(list);
		Shop.until(() -> find(list, "加载更多") != null);
		find(list, "加载更多").performClick();
		// The second page brings the rows up to the count, capped at 20.
		Shop.until(() -> rows(list) == Math.min(before, 20));
		c.findViewById(R.id.mButton_fabu).performClick();
		Shop.toast("请输入评论内容");
		comment(c);
		// After the comment is posted the header count rises by one.
		Shop.until(() -> head.getBtn_right().getText().toString().equals("" + (before + 1)));

		// news item and share post: the comment button, then the count under the text
		for (Class<? extends Activity> type : List.of(ActZiXunDetail.class, ActTieZiDetail.class)) {
			// News item "3" and the new share post each get one comment.
			Activity detail = Robolectric.buildActivity(type, new Intent(Shop.app(), type).putExtra("id", type == ActTieZiDetail.class ? post : "3"))
					.setup().get();
			TextView count = detail.findViewById(R.id.mAbPullListView).findViewById(R.id.mTextView_pinglun);
			Shop.until(() -> !count.getText().toString().isEmpty());
			// The count under the text must rise by exactly one after commenting.
			int n = Integer.parseInt(count.getText().toString());
			detail.findViewById(R.id.mImageButton_pinglun).performClick();
			comment(comments(started(ActPingLun.class)));
			Shop.until(() -> count.getText().toString().equals("" + (n + 1)));
		}
	}

	@Test
	public void viewedProductsAreInMyHistoryAndOpenTheirDetail() {
		// Product 3 is viewed first, so after ten more it is on the second page.
		Shop.login();
		detail("3");
		ListView list = myPage().findViewById(R.id.mAbPullListView);
		Shop.until(() -> rows(list) == 1);
		// Each view reloads my page; ten more push the first viewed into the second batch of ten.
		for (String id : new String[] { "1", "2", "4", "6", "7", "8", "9", "10", "11", "5" }) {
			detail(id);
			// Lets each view's work finish before the next detail opens.
			Shop.settle();
		}
		Shop.until(() -> rows(list) == 10);
		TextView first = Shop.find(list, TextView.class, t -> t.getId() == R.id.mTextView_remark);
		// The top row is the latest viewed, product 5.
		assertEquals("透气网面运动鞋", first.getText().toString());
		rowOf(list, first).performClick();
		assertEquals("5", started(ActProductDetail.class).getStringExtra("id"));
		toEnd(list);
		Shop.until(() -> find(list, "加载更多") != null);
		find(list, "加载更多").performClick();
		// Loading more adds the eleventh row, the first product viewed.
		Shop.until(() -> rows(list) == 11 && find(list, "加绒连帽卫衣") != null);
	}

	@Test
	public void productFavouritesLongPressRemovesOnlyAfterYes() {
		Shop.login();
		// Two favourites made straight on the server.
		for (String id : new String[] { "4", "6" }) {
			Shop.post(F.USERFAV_ADD, "sessionid", Shop.session(), "product_id", id);
		}
		myPage().findViewById(R.id.mTextView_shoucang).performClick();
		ActShouCang favs = Robolectric.buildActivity(ActShouCang.class, started(ActShouCang.class)).setup().get();
		// The favourites screen embeds ActShangPing, which holds the list.
		ActShangPing products = (ActShangPing) favs.getLocalActivityManager().getCurrentActivity();
		ListView list = products.findViewById(R.id.mAbPullListView);
		Shop.until(() -> rows(list) == 2);
		assertNotNull(find(list, "弹力修身牛仔裤"));
		View row = rowOf(list, find(list, "婴儿连体哈衣"));
		// A press shorter than the long-press timeout opens the detail of product 6.
		Shop.press(row, 0);
		assertEquals("6", started(ActProductDetail.class).getStringExtra("id"));

		// A long press with the negative button keeps the row; with the positive one it is
		// removed.
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			Shop.press(row, ViewConfiguration.getLongPressTimeout());
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			Shop.until(() -> true);
		}
		Shop.toast("删除成功");
		assertEquals(1, rows(list));
		assertNull(find(list, "婴儿连体哈衣"));
		synchronized (server) {
			String uid = server.sessions.get(Shop.session());
			// On the server only product 4 remains in this session user's favourites.
			assertEquals(List.of("4"), server.favs.stream().filter(f -> f.s("user_id").equals(uid)).map(f -> f.s("target_id")).toList());
		}
	}

	// ---- helpers ----

	/** Scrolls to the last row, which brings the footers into view. */
	private static void toEnd(ListView list) {
		// The last non-footer row; with 12 items and one footer it selects position 10.
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
	}

	/** Threads running FraZheKou's refresh loop. */
	private static long tickers() {
		// startsWith also matches FraZheKou's nested classes, so a thread counts if any frame
		// belongs to them.
		return Thread.getAllStackTraces().values().stream().filter(s -> Arrays.stream(s)
				.anyMatch(e -> e.getClassName().startsWith(FraZheKou.class.getName()))).count();
	}

	/**
	 * A fresh ActHome, built and set up.
	 */
	private static ActHome home() {
		return Robolectric.buildActivity(ActHome.class).setup().get();
	}

	private static ActWoDe myPage() {
		ActHome home = home();
		((RadioGroup) home.findViewById(R.id.mRadioGroup)).check(R.id.d);
		return (ActWoDe) home.getLocalActivityManager().getCurrentActivity();
	}

	/** The category tab's product grid, once its first page has arrived. */
	private static GridView categoryGrid(ActHome home) {
		((RadioGroup) home.findViewById(R.id.mRadioGroup)).check(R.id.b);
		// Tab b shows the category screen; the first GridView under its mGridView is used.
		GridView grid = Shop.find(home.getLocalActivityManager().getCurrentActivity().findViewById(R.id.mGridView), GridView.class, g -> true);
		Shop.until(() -> grid.getCount() > 0);
		return grid;
	}

	private static ActTiaoJianSouSuo openSearch(ActHome home) {
		// Clicking the search field starts the condition search, which is built from that intent.
		home.getLocalActivityManager().getCurrentActivity().findViewById(R.id.mEditText).performClick();
		return Robolectric.buildActivity(ActTiaoJianSouSuo.class, started(ActTiaoJianSouSuo.class)).setup().get();
	}

	private static CheckBox chip(View group, String text) {
		// The first check box whose text equals text, within group.
		return Shop.find(group, CheckBox.class, c -> c.getText().toString().equals(text));
	}

	private static TextView find(View root, String text) {
		// The first text view whose whole text equals text.
		return Shop.find(root, TextView.class, t -> t.getText().toString().equals(text));
	}

	/** Opens the detail of a product, as its cell does, and scrolls down to the info under the images. */
	private static ActProductDetail detail(String id) {
		// Waits for the list adapter, then selects the last row so the info views exist.
		ActProductDetail d = Robolectric.buildActivity(ActProductDetail.class,
				new Intent(Shop.app(), ActProductDetail.class).putExtra("id", id)).setup().get();
		ListView list = d.findViewById(R.id.mAbPullListView);
		Shop.until(() -> list.getAdapter() != null);
		list.setSelection(list.getCount() - 1);
		Shop.until(() -> d.findViewById(R.id.mButton_xihuan) != null);
		return d;
	}

	private static ActPingLun comments(Intent i) {
		// Builds the comments screen from a started intent.
		return Robolectric.buildActivity(ActPingLun.class, i).setup().get();
	}

	private static void comment(ActPingLun c) {
		((EditText) c.findViewById(R.id.feedback_edit_yijian)).setText("很喜欢");
		Shop.tap(c.findViewById(R.id.mButton_fabu), "评论成功");
		assertTrue(c.isFinishing());
	}

	/** The next screen started anywhere in the app, which must be of the given type. */
	private static Intent started(Class<?> type) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	private static int rows(ListView list) {
		// Adapter count without headers and footers, counted whether or not the rows are laid out.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The direct child of list that holds v. */
	private static View rowOf(View list, View v) {
		// Climbs parents until the list is the parent: for a title in a cell's layout it returns
		// the cell. Loops forever, or fails on a cast, if v is not inside list.
		while (v.getParent() != list) {
			v = (View) v.getParent();
		}
		return v;
	}
}
