/*
 * Robolectric tests for the community screens: news, share posts, 晒单, 库圈, the feed and event
 * lists, the album, favourites and cancelled photo picks. Each test logs in through Shop, seeds
 * posts, replies or favourites with Shop.post where it needs them, opens screens from the home
 * tabs, and waits with Shop.until for list rows to show the expected text. Afterwards it checks
 * the server's tables, praises or favs under Shop.server's lock. The helpers at the bottom count,
 * draw and read ListView rows while skipping headers and footers, answer camera, gallery and crop
 * intents, and publish or delete a post.
 */
package com.WK;

import static com.WK.Shop.next;
import static com.WK.Shop.right;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.WK.act.*;
import com.WK.model.ModelText;
import com.mdx.framework.widget.MImageView;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
	/**
	 * Differs for each test, so posted text carries a suffix no other test's rows share.
	 */
	private final String n = "" + System.nanoTime();

	@Before
	public void serve() {
		Shop.serve();
		Shop.camera();
	}

	@After
	public void closeWindows() {
		Shop.closeWindows();
	}

	@Test
	public void newsByCategoryAndDetail() {
		Shop.login();
		// Seeds a reply on news post 1, which the detail opened below must list as its first row.
		Shop.post(F.SETINFOREPLYADD, "sessionid", Shop.session(), "infopost_id", "1", "content", "回复" + n);
		ActZiXun z = tile(R.id.mLinearLayout_zixun, ActZiXun.class);
		String[] first = { "春季童装搭配指南", "宝宝辅食添加的顺序", "周末亲子手工：纸杯小动物", "儿童衣物清洗小窍门", "新店开业满减活动说明" };
		int[] tabs = { R.id.a, R.id.b, R.id.c, R.id.d, R.id.e };
		ListView l = null;
		// Goes from tab e down to tab a. Each tab must show 2 rows with its own first title. l
		// ends as tab a's list, so row 0 of tab a is the one opened.
		for (int k = 4; k >= 0; k--) {
			// c is a fresh variable for the lambda, because l is reassigned and cannot be
			// captured.
			ListView c = l = tab(z, tabs[k]);
			String t = first[k];
			Shop.until(() -> count(c) == 2 && text(c, 0).contains(t));
		}
		Activity d = open(l, 0, ActZiXunDetail.class);
		// Row -1 is the header holding the article. Row 0 is the first reply.
		Shop.until(() -> text(list(d), -1).contains("作者：小编") && text(list(d), 0).contains("回复" + n));
		likeAndFavourite(d, "重复点赞");
	}

	@Test
	public void sharePostsByCategoryAndDetail() {
		Shop.login();
		// The post is made in category 4. Row 3 of the category list is expected to show it.
		Shop.post(F.SETSHAREREPLYADD, "sessionid", Shop.session(), "sharepost_id", sharePost("4"), "content", "回复" + n);
		ListView cats = list(tile(R.id.mLinearLayout_aifenxiang, ActAiFenXiang.class));
		Shop.until(() -> count(cats) == 6 && text(cats, 3).contains("好物推荐") && text(cats, 5).contains("辅食分享"));
		ListView posts = list(open(cats, 3, ActZuiXinTieZi.class));
		Shop.until(() -> text(posts, 0).contains("帖子" + n));
		Activity d = open(posts, 0, ActTieZiDetail.class);
		Shop.until(() -> text(list(d), -1).contains("内容" + n) && text(list(d), 0).contains("回复" + n));
		// sharePost attached two photos, so the header grid must hold two images.
		shown(d, 2);
		likeAndFavourite(d, "此用户对此ID已经点过赞");
	}

	@Test
	public void publishSharePostWithPhoto() {
		Shop.login();
		ActZuiXinTieZi posts = open(list(tile(R.id.mLinearLayout_aifenxiang, ActAiFenXiang.class)), 1, ActZuiXinTieZi.class);
		right(posts);
		ActFaBu f = next(ActFaBu.class);
		// Content is checked before the title, so an empty form gives the content toast first.
		tap(f, R.id.mButton_fabu, "请输入内容");
		((EditText) f.findViewById(R.id.feedback_edit_yijian)).setText("正文" + n);
		tap(f, R.id.mButton_fabu, "请输入标题");
		((EditText) f.findViewById(R.id.mEditText_title)).setText("标题" + n);
		ViewGroup grid = f.findViewById(R.id.mFixGridLayout);
		for (int i = 0; i < 9; i++) {
			grid.getChildAt(grid.getChildCount() - 1).performClick(); // the add tile
			// Item 0 of the chooser is expected to start the image capture intent. The result
			// carries a 64x48 bitmap in the "data" extra.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			Intent camera = started();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			shadowOf(f).receiveResult(camera, Activity.RESULT_OK,
					new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
		}
		assertEquals(9, grid.getChildCount()); // nine photos, and the add tile is gone
		View photo = grid.getChildAt(8);
		photo.performLongClick();
		photo.findViewById(1).performClick(); // its delete button
		// Deleting one of the nine photos brings a ModelText back at index 8.
		Shop.until(() -> grid.getChildAt(8) instanceof ModelText);
		tap(f, R.id.mButton_fabu, "发布成功");
		assertTrue(f.isFinishing());
		Shop.until(() -> text(list(posts), 0).contains("标题" + n));
		// Eight photos remain after the delete, and the stored post must list exactly those.
		assertEquals(8, ((List<?>) stored("sharepost", "remark", "标题" + n).get("photos")).size());
	}

	@Test
	public void shaiDanPublishedWithCameraFeedAndDetail() throws Exception {
		Shop.login();
		ActShaiDan s = tile(R.id.mLinearLayout_shaidan, ActShaiDan.class);
		right(s);
		choose(R.id.mTextView_paizhao);
		byte[] photo = shoot(s, true);
		publish("晒单" + n);
		ListView l = list(s);
		Shop.until(() -> text(l, 0).contains("晒单" + n));
		// The first stored photo path, fetched from the server, must have the same bytes as the
		// file the camera answer wrote.
		assertArrayEquals(photo, fetch(root() + ((List<?>) stored("openorder", "comment", "晒单" + n).get("photos")).get(0)));
		Activity d = open(l, 0, ActShaiDanTail.class);
		Shop.until(() -> text(list(d), -1).contains("晒单" + n));
		shown(d, 1);
		reply(d, "好看" + n);
	}

	@Test
	public void kuQuanLikesFromRowPopupAndDetailAndReply() throws Exception {
		Shop.login();
		ActChaoTongXiu c = tile(R.id.mLinearLayout_chaotongxiu, ActChaoTongXiu.class);
		right(c);
		choose(R.id.mTextView_bendi);
		shoot(c, false);
		publish("库圈" + n);
		ListView l = list(c);
		Shop.until(() -> text(l, 0).contains("库圈" + n));
		String id = stored("fcshowpost", "comment", "库圈" + n).s("id");
		// The three likes below are made under three Shop.login calls. The counts "1" and "2赞" and
		// the three praise entries expect each to count as another user.
		tap(row(l, 0), R.id.mTextView_zan, "点赞成功");
		Shop.until(() -> ((TextView) row(l, 0).findViewById(R.id.mTextView_zan)).getText().toString().equals("1"));
		Shop.login();
		row(l, 0).findViewById(R.id.mImageView_more).performClick();
		View pop = shadowOf((Application) Shop.app()).getLatestPopupWindow().getContentView();
		pop.findViewById(R.id.mTextView_zan).performClick();
		Shop.until(() -> ((TextView) pop.findViewById(R.id.mTextView_zan)).getText().toString().equals("2赞"));
		Shop.login();
		Activity d = open(l, 0, ActChaoTongXiuDeTail.class);
		tap(d, R.id.mImageButton_dianzan, "点赞成功");
		// The second tap by the same user must be refused.
		tap(d, R.id.mImageButton_dianzan, "重复点赞");
		synchronized (Shop.server) {
			// Praise keys start with "fcshowpost/<id>/", so this counts only this post's likes.
			assertEquals(3, Shop.server.praises.stream().filter(p -> p.startsWith("fcshowpost/" + id + "/")).count());
		}
		reply(d, "点赞" + n);
	}

	@Test
	public void tianXiaChaoTongListAndDetail() {
		feed(R.id.mLinearLayout_tianxiachaotong, ActTianXiaChaoTong.class, ActChaoTongDeTail.class, "小小模特街拍：春日出游",
				"一件条纹卫衣配背带裤");
	}

	@Test
	public void huoDongListAndDetail() {
		feed(R.id.mLinearLayout_huodong, ActHuoDong.class, ActHuoDongDeTail.class, "萌娃摄影大赛开始报名", "上传宝宝照片即可参与");
	}

	@Test
	public void albumListsMinePublishesFromBothTabsAndDeletes() throws Exception {
		Shop.login();
		// Posts from another login first, so the count of 1 below shows that the album lists only
		// the current user's posts.
		Shop.post(F.SETFCSHOWPOSTADD, "sessionid", Shop.session(), "comment", "别人的" + n);
		Shop.post(F.SETOPENORDERADD, "sessionid", Shop.session(), "orderurl", "", "comment", "别人的" + n);
		Shop.login();
		ActXiangCe x = fromMe(R.id.mTextView_xiangce, ActXiangCe.class);
		right(x);
		// Picks the 库圈 kind in the dialog, then the local gallery as the source.
		choose(R.id.mRadioButton_b);
		choose(R.id.mTextView_bendi);
		shoot(x, false);
		publish("我的潮童秀" + n);
		ListView kq = tab(x, R.id.b);
		Shop.until(() -> count(kq) == 1 && text(kq, 0).contains("我的潮童秀" + n));
		right(x); // 晒单 as the dialog opens, from the 库圈 tab before the 晒单 tab was ever shown
		choose(R.id.mTextView_paizhao);
		shoot(x, true);
		publish("我的晒单" + n);
		ListView mine = tab(x, R.id.c);
		Shop.until(() -> count(mine) == 1 && text(mine, 0).contains("我的晒单" + n));
		delete(tab(x, R.id.b), "我的潮童秀" + n);
		assertNull(stored("fcshowpost", "comment", "我的潮童秀" + n));
		delete(tab(x, R.id.c), "我的晒单" + n);
		assertNull(stored("openorder", "comment", "我的晒单" + n));
	}

	@Test
	public void favouriteNewsAndPostsOpenAndRemove() {
		Shop.login();
		Shop.post(F.SETUSERFAVINFOPOSTADD, "sessionid", Shop.session(), "infopost_id", "7");
		Shop.post(F.SETUSERFAVSHAREPOSTADD, "sessionid", Shop.session(), "sharepost_id", sharePost("5"));
		ActShouCang s = fromMe(R.id.mTextView_shoucang, ActShouCang.class);
		// Tab c lists favourite news and tab d lists favourite share posts. Each must hold only
		// the one seeded here.
		ListView news = tab(s, R.id.c);
		Shop.until(() -> count(news) == 1 && text(news, 0).contains("儿童衣物清洗小窍门"));
		Activity d = open(news, 0, ActZiXunDetail.class);
		Shop.until(() -> text(list(d), -1).contains("儿童衣物清洗小窍门"));
		tap(d, R.id.mImageButton_dianzan, "成功");
		delete(news, "儿童衣物清洗小窍门");
		ListView posts = tab(s, R.id.d);
		Shop.until(() -> count(posts) == 1 && text(posts, 0).contains("帖子" + n));
		Activity t = open(posts, 0, ActTieZiDetail.class);
		Shop.until(() -> text(list(t), -1).contains("内容" + n));
		delete(posts, "帖子" + n);
		synchronized (Shop.server) {
			// sessions maps a session id to the user id that favs rows carry.
			String me = Shop.server.sessions.get(Shop.session());
			assertTrue(Shop.server.favs.stream().noneMatch(f -> f.s("user_id").equals(me)));
		}
	}

	@Test
	public void cancelledPickOpensNoPublishScreen() {
		Shop.login();
		ActChaoTongXiu c = tile(R.id.mLinearLayout_chaotongxiu, ActChaoTongXiu.class);
		right(c);
		choose(R.id.mTextView_paizhao);
		// A cancelled camera, and then a cancelled gallery pick, must start nothing further.
		// started() has already taken each pick intent.
		shadowOf(c).receiveResult(started(), Activity.RESULT_CANCELED, null);
		ActXiangCe x = fromMe(R.id.mTextView_xiangce, ActXiangCe.class);
		right(x);
		choose(R.id.mTextView_bendi);
		shadowOf(x).receiveResult(started(), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf((Application) Shop.app()).getNextStartedActivity());
	}

	private void feed(int tile, Class<? extends Activity> list, Class<? extends Activity> detail, String title, String body) {
		Shop.login();
		ListView l = list(tile(tile, list));
		// Each of these feeds must show three rows, with title in the first.
		Shop.until(() -> count(l) == 3 && text(l, 0).contains(title));
		Activity d = open(l, 0, detail);
		Shop.until(() -> text(list(d), -1).contains(body));
		tap(d, R.id.mImageButton_dianzan, "成功");
		tap(d, R.id.mImageButton_dianzan, "重复点赞");
		reply(d, "评论" + n);
	}

	private static void likeAndFavourite(Activity d, String again) {
		tap(d, R.id.mImageButton_dianzan, "成功");
		// The refusal text for a repeat like differs per kind, so the caller passes it.
		tap(d, R.id.mImageButton_dianzan, again);
		tap(d, R.id.mImageButton_shoucang, "成功");
		tap(d, R.id.mImageButton_shoucang, "重复收藏");
	}

	private static void tap(Object in, int id, String toast) {
		// Accepts an Activity or a View, since the row and popup taps have no activity of their
		// own.
		Shop.tap(in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id), toast);
	}

	/** Adds a reply through ActPingLun and waits for the detail to list it. */
	private static void reply(Activity d, String text) {
		d.findViewById(R.id.mImageButton_pinglun).performClick();
		// The reply editor and its button sit in the header row of ActPingLun's list.
		View top = row(list(next(ActPingLun.class)), -1);
		((EditText) top.findViewById(R.id.feedback_edit_yijian)).setText(text);
		tap(top, R.id.mButton_fabu, "评论成功");
		Shop.until(() -> text(list(d), 0).contains(text));
	}

	/** Answers the camera or gallery with a photo written where it asked, then the crop that follows a camera shot. */
	private static byte[] shoot(Activity a, boolean camera) throws Exception {
		Intent pick = started();
		assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, pick.getAction());
		// The source image is fetched from the server, with one file for the camera path and
		// another for the gallery path.
		byte[] photo = fetch(root() + "img/3366" + (camera ? "99" : "cc") + ".png");
		// The app names in EXTRA_OUTPUT the file it will read, so the photo is written there
		// before the result is sent.
		File out = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		out.getParentFile().mkdirs();
		Files.write(out.toPath(), photo);
		// one process keeps one external storage dir; Robolectric gives each test its own
		ShadowEnvironment.setExternalStorageDirectory(out.getParentFile().toPath());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, null);
		if (camera) {
			Intent crop = started();
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
		}
		return photo;
	}

	private static void publish(String text) {
		ActFaBu f = next(ActFaBu.class);
		((EditText) f.findViewById(R.id.feedback_edit_yijian)).setText(text);
		tap(f, R.id.mButton_fabu, "发布成功");
		assertTrue(f.isFinishing());
	}

	/** Long-presses the only row on its text as a finger does, answers 是, and finds that the press opened no screen. */
	private static void delete(ListView l, String text) {
		Shop.until(() -> Shop.find(l, TextView.class, t -> t.getText().toString().contains(text)) != null);
		// Clears earlier started intents, so the check at the end sees only what the long press
		// started.
		shadowOf((Application) Shop.app()).clearNextStartedActivities();
		Shop.settle();
		// Held for the long-press timeout, as a finger would.
		Shop.press(Shop.find(l, TextView.class, t -> t.getText().toString().contains(text)), ViewConfiguration.getLongPressTimeout());
		Shop.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE), "删除成功");
		Shop.until(() -> count(l) == 0);
		assertNull(shadowOf((Application) Shop.app()).getNextStartedActivity());
	}

	/** Waits until each of the count photos in the detail's header has loaded from its URL. */
	private static void shown(Activity d, int count) {
		// The photos sit in the grid of the detail's header row.
		ViewGroup grid = row(list(d), -1).findViewById(R.id.mFixGridLayout);
		assertEquals(count, grid.getChildCount());
		Shop.until(() -> Shop.find(grid, MImageView.class, i -> i.getDrawable() == null) == null);
	}

	private String sharePost(String category) {
		Shop.post(F.SETSHAREPOSTADD, "sessionid", Shop.session(), "category_id", category, "remark", "帖子" + n, "content",
				"内容" + n);
		synchronized (Shop.server) {
			// The photos are set under the server lock directly on the stored row, and its id is
			// returned for the seeding posts.
			ShopServer.Row p = stored("sharepost", "remark", "帖子" + n);
			p.put("photos", List.of("img/ff0000.png", "img/00ff00.png"));
			return p.s("id");
		}
	}

	/** The stored post of kind whose key is value, or null. */
	private static ShopServer.Row stored(String kind, String key, String value) {
		synchronized (Shop.server) {
			// The first row of that table whose key equals value.
			return Shop.server.tables.get(kind).stream().filter(r -> r.s(key).equals(value)).findFirst().orElse(null);
		}
	}

	private static String root() {
		// Drops "interface/" from the base URL, so stored relative photo paths such as img/...
		// resolve against it.
		return Shop.server.baseUrl().replace("interface/", "");
	}

	private static byte[] fetch(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	private static <T extends Activity> T tile(int id, Class<T> c) {
		// Tab c of a freshly built home holds the community tiles.
		home(R.id.c).findViewById(id).performClick();
		return next(c);
	}

	private static <T extends Activity> T fromMe(int id, Class<T> c) {
		// The links to the album and favourites are in the header row of tab d's list.
		row(list(home(R.id.d)), -1).findViewById(id).performClick();
		return next(c);
	}

	private static Activity home(int tab) {
		// Builds a new ActHome on each call, so every tile or fromMe starts from a fresh home.
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		((RadioGroup) home.findViewById(R.id.mRadioGroup)).check(tab);
		return home.getLocalActivityManager().getCurrentActivity();
	}

	/** Checks radio id of a group screen and answers the list of the screen it then shows. */
	private static ListView tab(ActivityGroup g, int id) {
		((RadioGroup) g.findViewById(R.id.mRadioGroup)).check(id);
		// The list belongs to whichever embedded activity the group shows after the check.
		return list(g.getLocalActivityManager().getCurrentActivity());
	}

	private static void choose(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	private static Intent started() {
		// Takes the next started intent off the queue and fails when there is none.
		Intent i = shadowOf((Application) Shop.app()).getNextStartedActivity();
		assertNotNull(i);
		return i;
	}

	/** Waits until the list shows row i, clicks it and builds the screen it starts, which must be a c. */
	private static <T extends Activity> T open(ListView l, int i, Class<T> c) {
		Shop.until(() -> count(l) > i);
		// Item click positions count header rows. With one header, data row 0 is position 1.
		int p = l.getHeaderViewsCount() + i;
		l.performItemClick(row(l, i), p, l.getItemIdAtPosition(p));
		return next(c);
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.mAbPullListView);
	}

	private static int count(ListView l) {
		// Example: 1 header, 3 rows and 1 footer make an adapter count of 5, which gives 3. No
		// adapter yet gives 0.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** Data row i (-1: the last header row) as the list draws it. */
	private static View row(ListView l, int i) {
		// With a null convertView, the adapter builds a fresh row view each time.
		return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
	}

	/** Every text row i shows. */
	private static String text(ListView l, int i) {
		StringBuilder b = new StringBuilder();
		// A row that is not there yet gives "", so a contains check inside Shop.until stays false.
		if (i < count(l)) {
			// The predicate appends each text with a '|' and always returns false, since append
			// never returns null.
			Shop.find(row(l, i), TextView.class, t -> b.append(t.getText()).append('|') == null);
		}
		return b.toString();
	}
}
