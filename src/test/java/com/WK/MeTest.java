/*
 * Drives the "me" tab and the screens reached from it, under Robolectric, against a local
 * ShopServer that each test starts fresh: profile counts, the avatar upload through camera and
 * crop, the address book, follows, private messages, feedback and the about page. Tests log users
 * in through Shop and often post straight to the server to set up state. They then build ActHome,
 * switch its radio group to tab d and follow each started intent into the next screen, building it
 * with setup(). Assertions read both the widgets and the server's in-memory lists, the latter only
 * while holding the server's monitor. The Geo shadow answers every Geocoder lookup with the line
 * the test sets.
 */
package com.WK;

import static com.WK.Shop.tap;
import static com.WK.Shop.text;
import static com.WK.Shop.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ComponentCaller;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.location.*;
import android.os.*;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.*;

import com.WK.FragMent.*;
import com.WK.act.*;
import com.WK.model.ModelLogin;
import com.WK.service.LocService;
import com.WK.view.Headlayout;
import com.ab.util.AbMd5;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Me jobs, each from ActWoDe on ActHome's tab d. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeTest.Geo.class)
public class MeTest {
	/**
	 * Replaced before each test; its lists are read only inside synchronized (server).
	 */
	private ShopServer server;
	/**
	 * Set by wode(), which must run before click() or result(), since both read started activities
	 * from this ActHome.
	 */
	private ActHome home;

	@Before
	public void serve() {
		server = Shop.serve();
	}

	@After
	public void closeWindows() {
		Shop.closeWindows();
	}

	@Test
	public void myPageShowsStoredProfileCountsAvatarAndHistory() {
		// Shop.login() returns the account name that relogin() takes, so me keeps the first user
		// while a second one is created to follow it, giving one fan.
		String me = Shop.login(), myId = me().getId();
		Shop.login();
		Shop.post(F.USERFOCUSONADD, "sessionid", Shop.session(), "id", myId);
		String fan = me().getId();
		// Back as the first user: following the fan makes both counts 1, and the product info
		// request records one viewed product.
		relogin(me);
		Shop.post(F.USERFOCUSONADD, "sessionid", Shop.session(), "id", fan);
		Shop.post(F.GETPRODUCTINFO, "sessionid", Shop.session(), "id", "1");
		// Stores a fresh login model after the posts, before the page reads the user.
		relogin(me);
		ActWoDe wode = wode();
		View top = Shop.root(wode);
		assertEquals(me().getNickname(), text(top, R.id.mTextView_name));
		assertEquals("1", text(top, R.id.mTextView_level));
		assertEquals("粉丝  1", text(top, R.id.mTextView_fans));
		assertEquals("关注  1", text(top, R.id.mTextView_guanzhu));
		ImageView head = top.findViewById(R.id.mMImageView);
		// The avatar arrives asynchronously; width() reads 0 until a bitmap drawable is set.
		Shop.until(() -> width(head) == 32);
		// The one product fetched above is the single history row.
		Shop.until(() -> rows(wode).size() == 1);
	}

	@Test
	public void avatarCancelledUploadsNothingCameraAndCropUploadsAndShowsIt() throws Exception {
		Shop.login();
		Shop.camera();
		// A 40x30 PNG written where the app takes the captured photo, so the later width of 40
		// shows that this very file was uploaded.
		File pic = new File(ActBase.IMAGE_FILE_LOCATION);
		pic.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", pic);
		ActWoDe wode = wode();
		// The file count before picking lets the test prove that exactly one upload happened.
		int files;
		synchronized (server) {
			files = server.files.size();
		}
		// Item 0 of the picker dialog asks for a camera capture; cancelling it must start nothing
		// else.
		pick(wode, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, result(Activity.RESULT_CANCELED).getAction());
		assertNull(shadowOf(home).getNextStartedActivityForResult());
		// Second try: OK on the capture leads to a crop request, and OK on the crop triggers the
		// upload.
		pick(wode, 0);
		result(Activity.RESULT_OK);
		assertEquals("com.android.camera.action.CROP", result(Activity.RESULT_OK).getAction());
		Shop.toast("修改成功");
		String url = me().getPhoto();
		synchronized (server) {
			// The photo URL from "files/" onward is the server's key, and its bytes must equal the
			// PNG written above.
			assertArrayEquals(Files.readAllBytes(pic.toPath()), server.files.get(url.substring(url.indexOf("files/"))));
			assertEquals(files + 1, server.files.size());
		}
		ImageView head = Shop.root(wode).findViewById(R.id.mMImageView);
		Shop.until(() -> width(head) == 40);
	}

	@Test
	public void addressesAddFromLocationEditDefaultAndDelete() {
		Shop.login();
		// nanoTime keeps the address unique on every run.
		String area = "上海市浦东新区世纪大道" + System.nanoTime();
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(31.23);
		loc.setLongitude(121.47);
		// LocService reads the last known GPS fix, and Geo turns any coordinates into area.
		shadowOf((LocationManager) Shop.app().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
		Geo.line = area;
		// An existing address, so the list starts with one row and the new address lands second.
		Shop.post(F.USER_ADDRESSADD, "sessionid", Shop.session(), "reveivername", "李四", "receiverphone", "13900002222",
				"area", "北京", "address", "2号");
		ActSet set = set();
		// set() built an ActHome that started LocService; building the service from that intent
		// runs its lookup, which ends in F.ADDRESS.
		Robolectric.buildService(LocService.class, shadowOf(home).getNextStartedService()).create();
		Shop.until(() -> area.equals(F.ADDRESS));
		ActWodeShouHuoDiZhi list = next(click(Shop.root(set), R.id.mLinearLayout_shouhuodizhi), ActWodeShouHuoDiZhi.class);
		Shop.until(() -> rows(list).size() == 1);
		// The header button opens an empty form whose address field is prefilled from the located
		// address.
		head(list).performClick();
		ActBianJiDiZhi form = next(list, ActBianJiDiZhi.class);
		assertEquals(area, text(Shop.root(form), R.id.mEditText_dizhi));
		type(form, R.id.mEditText_dizhi, "");
		// The locate button refills the cleared field with the same located address.
		form.findViewById(R.id.mTextView_dingwei).performClick();
		assertEquals(area, text(Shop.root(form), R.id.mEditText_dizhi));
		// Checks run in order: missing name first, then the refused mobile 12345678901, and
		// finally the valid 13800001111.
		tap(head(form), "请输入收货人姓名");
		type(form, R.id.mEditText_shouhuoren, "张三");
		type(form, R.id.mEditText_mobile, "12345678901");
		type(form, R.id.mEditText_address, "1号楼");
		tap(head(form), "手机号码格式不正确");
		type(form, R.id.mEditText_mobile, "13800001111");
		tap(head(form), "添加成功");
		assertTrue(form.isFinishing());
		Shop.until(() -> rows(list).size() == 2);
		assertEquals("张三  13800001111", text(rows(list).get(1), R.id.mTextView_name));
		assertEquals(area, text(rows(list).get(1), R.id.mTextView_area));

		ActBianJiDiZhi edit = next(click(rows(list).get(1), R.id.mTextView_bianji), ActBianJiDiZhi.class);
		assertEquals("1号楼", text(Shop.root(edit), R.id.mEditText_address));
		type(edit, R.id.mEditText_shouhuoren, "王五");
		tap(head(edit), "修改成功");
		Shop.until(() -> rows(list).size() == 2 && text(rows(list).get(1), R.id.mTextView_name).startsWith("王五"));

		// defaults() lists isdefault in server order: the first tap marks the new row ("0,1"), the
		// second clears it ("0,0"), and deleting row 0 leaves "0".
		tap(rows(list).get(1).findViewById(R.id.mCheckBox), "成功");
		assertEquals("0,1", defaults());
		tap(rows(list).get(1).findViewById(R.id.mCheckBox), "设置成功");
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("0,0", defaults());
		tap(rows(list).get(0).findViewById(R.id.mTextView_delete), "删除成功");
		assertEquals("0", defaults());
		assertEquals(1, rows(list).size());
	}

	@Test
	public void followListShowsFollowsAndCancelOrLongPressUnfollows() {
		// Three users to follow; a fourth then logs in and follows them all.
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			Shop.login();
			ids.add(me().getId());
		}
		Shop.login();
		for (String id : ids) {
			Shop.post(F.USERFOCUSONADD, "sessionid", Shop.session(), "id", id);
		}
		ActQuanBuGuanZhu follows = next(click(Shop.root(wode()), R.id.mTextView_guanzhu), ActQuanBuGuanZhu.class);
		Shop.until(() -> rows(follows).size() == 3);
		ListView list = follows.findViewById(R.id.mAbPullListView);
		// Cancelling the top row drops ids[2], so the list shows the latest follow first.
		tap(rows(follows).get(0).findViewById(R.id.mButton_cancel), "删除成功");
		assertEquals(Set.copyOf(ids.subList(0, 2)), followed());
		// A long press opens a confirm dialog; its negative button leaves both rows.
		list.getOnItemLongClickListener().onItemLongClick(list, rows(follows).get(0), 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(2, rows(follows).size());
		list.getOnItemLongClickListener().onItemLongClick(list, rows(follows).get(0), 1, 0);
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE), "删除成功");
		// Confirming removes the new top row, ids[1], and leaves only ids[0].
		assertEquals(Set.of(ids.get(0)), followed());
		assertEquals(1, rows(follows).size());
	}

	@Test
	public void privateMessageWithEmoticonIsSentStoredAndShownOnTheRightOtherTabsShowTheirPage() {
		Shop.login();
		String from = me().getId();
		Shop.login();
		// A message from the first user to the second, put straight into the server's list.
		ShopServer.Row in = new ShopServer.Row();
		in.putAll(Map.of("id", "in" + System.nanoTime(), "from_id", from, "to_id", me().getId(), "content", "欢迎", "time", "2000"));
		synchronized (server) {
			server.messages.add(in);
		}
		ActXiaoXi xiaoxi = next(click(Shop.root(wode()), R.id.mTextView_xiaoxi), ActXiaoXi.class);
		ViewPager pager = xiaoxi.findViewById(R.id.frame_content);
		// A layout pass so the pager and the tab indicator have sizes before clicks.
		lay(Shop.root(xiaoxi));
		tab(xiaoxi, 1).performClick();
		lay(Shop.root(xiaoxi));
		assertEquals(1, pager.getCurrentItem());
		View fra = ((FraXiaoXi) xiaoxi.fragments.get(1)).getView();
		ListView list = fra.findViewById(R.id.mAbPullListView);
		Shop.until(() -> rows(list).size() == 1);
		// A received message shows in the left layout.
		assertTrue(rows(list).get(0).findViewById(R.id.mLinearLayout_left).isShown());
		assertEquals("欢迎", text(rows(list).get(0), R.id.mTextView_content_left));

		// Sending with an empty field is refused.
		tap(fra.findViewById(R.id.mTextView_add), "请输入内容");
		EditText input = fra.findViewById(R.id.mEditText_content);
		input.setText("你好");
		fra.findViewById(R.id.iv_emoticons_checked).performClick();
		lay(Shop.root(xiaoxi));
		GridView grid = Shop.find(fra, GridView.class, g -> g.getChildCount() > 0);
		// The first emoticon in the grid appends "[):]" to the typed text.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("你好[):]", input.getText().toString());
		fra.findViewById(R.id.mTextView_add).performClick();
		Shop.until(() -> rows(list).size() == 2);
		// The sent message becomes row 0, on the right, and the field is cleared.
		assertTrue(rows(list).get(0).findViewById(R.id.mLinearLayout_right).isShown());
		assertEquals("你好[):]", text(rows(list).get(0), R.id.mTextView_content_right));
		assertEquals("", input.getText().toString());
		synchronized (server) {
			assertTrue(server.messages.stream().anyMatch(m -> m.s("content").equals("你好[):]") && m.s("from_id").equals(me().getId())));
		}

		for (int i : new int[] { 0, 2 }) {
			tab(xiaoxi, i).performClick();
			lay(Shop.root(xiaoxi));
			assertEquals(i, pager.getCurrentItem());
			assertTrue(xiaoxi.fragments.get(i).getView().isShown());
		}
		assertTrue(xiaoxi.fragments.get(0) instanceof FraTongZhi && xiaoxi.fragments.get(2) instanceof FraPingLun);
		// The back key as a down and then an up event finishes the screen.
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			xiaoxi.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		}
		assertTrue(xiaoxi.isFinishing());
	}

	@Test
	public void feedbackIsStoredAndEmptyIsRefused() {
		Shop.login();
		ActFanKui fankui = next(click(Shop.root(set()), R.id.mLinearLayout_fankui), ActFanKui.class);
		tap(fankui.findViewById(R.id.mButton_fabu), "请输入内容");
		// nanoTime makes the text unique, so the server match finds this submission.
		String text = "希望多些童装" + System.nanoTime();
		type(fankui, R.id.feedback_edit_yijian, text);
		tap(fankui.findViewById(R.id.mButton_fabu), "提交成功");
		assertTrue(fankui.isFinishing());
		synchronized (server) {
			assertTrue(server.feedback.stream().anyMatch(f -> f.s("content").equals(text) && f.s("user_id").equals(me().getId())));
		}
	}

	@Test
	public void aboutLoadsTheUrlGetaboutAnswers() {
		Shop.login();
		WebView web = next(click(Shop.root(set()), R.id.mLinearLayout_guanyu), ActGuanYu.class).findViewById(R.id.mWebView);
		// Pulls the url field out of the about answer's JSON with a regex.
		String url = Shop.post(F.GETABOUT).replaceAll(".*\"url\":\"([^\"]+)\".*", "$1");
		Shop.until(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
	}

	// ---- helpers ----

	/** The device's geocoder; LocService makes a Geocoder per lookup, so the answer holds for every instance. */
	@Implements(Geocoder.class)
	public static class Geo {
		/**
		 * volatile, so a value the test writes is seen by whatever thread runs the lookup.
		 */
		static volatile String line;

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			Address a = new Address(Locale.CHINA);
			a.setAddressLine(0, line);
			return List.of(a);
		}
	}

	/**
	 * Builds a new ActHome on each call and replaces home; checking R.id.d makes the embedded
	 * screen ActWoDe.
	 */
	private ActWoDe wode() {
		home = Robolectric.buildActivity(ActHome.class).setup().get();
		((RadioGroup) home.findViewById(R.id.mRadioGroup)).check(R.id.d);
		return (ActWoDe) home.getLocalActivityManager().getCurrentActivity();
	}

	private ActSet set() {
		// Settings are reached through the settings icon on the me page.
		return next(click(Shop.root(wode()), R.id.mImageView_set), ActSet.class);
	}

	private static ModelLogin.ModelLoginContent me() {
		// The first content entry of the stored user model; fails if none is stored.
		return F.getUserModel(Shop.app()).getContent().get(0);
	}

	private static void relogin(String email) {
		// Logs in again and saves the answer as the stored user; the password must match the one
		// the account was made with.
		F.saveUserModel(Shop.app(), new Gson().fromJson(
				Shop.post(F.USER_LOGIN, "email", email, "loginpass", AbMd5.MD5("123456")), ModelLogin.class));
	}

	private static Button head(Activity a) {
		// The right-hand button of the screen's header bar.
		return ((Headlayout) a.findViewById(R.id.mHeadlayout)).getBtn_right();
	}

	private static int width(ImageView v) {
		// 0 while the view holds no bitmap drawable, so waiting for a width also waits for the
		// image.
		return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : 0;
	}

	private Activity click(View root, int id) {
		root.findViewById(id).performClick();
		// Returns home because next() reads the started intent from it.
		return home;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// Fails unless the next started intent targets the given class, then builds that screen
		// from it.
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup().get();
	}

	private void pick(ActWoDe wode, int item) {
		// Opens the photo dialog and chooses an item, which starts a picker on home.
		Shop.root(wode).findViewById(R.id.mImageView_paizhao).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Answers the picker ActWoDe started last, as the platform does: through ActHome, to its tab page_4. */
	private Intent result(int code) {
		ShadowActivity.IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
		// The result goes out with no data intent, and r.intent is returned so callers can check
		// which picker was asked for.
		ReflectionHelpers.callInstanceMethod(home, "dispatchActivityResult", from(String.class, "page_4"), from(int.class, r.requestCode),
				from(int.class, code), from(Intent.class, null), from(ComponentCaller.class, null), from(String.class, "result"));
		return r.intent;
	}

	private static void lay(View v) {
		// A fixed 480x3000 exact size, so lists lay out enough children to show their rows.
		v.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 3000);
	}

	/** The adapter rows a pull list (or the screen's) shows after a layout pass. */
	private static List<View> rows(Object owner) {
		// A ListView is used as given; an Activity is asked for its pull list.
		ListView list = owner instanceof ListView ? (ListView) owner : ((Activity) owner).findViewById(R.id.mAbPullListView);
		lay(list);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			int p = list.getFirstVisiblePosition() + i;
			// Only adapter positions between headers and footers count: with one header, first
			// visible 0, child 0 is skipped.
			if (p >= list.getHeaderViewsCount() && p < list.getCount() - list.getFooterViewsCount()) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	private static TextView tab(ActXiaoXi x, int i) {
		// Tabs are found by title; index 0, 1 and 2 map to the three titles in order.
		String title = new String[] { "通知", "消息", "评论" }[i];
		return Shop.find(x.findViewById(R.id.indicator), TextView.class, t -> t.getText().toString().equals(title));
	}

	private String defaults() {
		synchronized (server) {
			// The isdefault flags of the current user's addresses, comma-joined in the server's
			// list order.
			return server.addresses.stream().filter(a -> a.s("user_id").equals(me().getId())).map(a -> a.s("isdefault"))
					.collect(Collectors.joining(","));
		}
	}

	private Set<String> followed() {
		synchronized (server) {
			// The ids the current user follows, as a set so order does not matter.
			return server.follows.stream().filter(f -> f.s("user_id").equals(me().getId())).map(f -> f.s("focuson_id"))
					.collect(Collectors.toSet());
		}
	}
}
