package com.WK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.WK.model.ModelLogin;
import com.WK.view.Headlayout;
import com.ab.http.AbHttpClient;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.google.gson.Gson;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Test plumbing: the shop stand-in, bounded waits on the paused main looper, and a logged-in user. */
public final class Shop {
	public static ShopServer server;

	/** Starts the stand-in once and points the app at it, as in a fresh process with no screen registered. */
	public static ShopServer serve() {
		F.mHandlers.clear();
		return start();
	}

	private static ShopServer start() {
		try {
			if (server == null) {
				server = ShopServer.start();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		F.BASICURL = server.baseUrl();
		// Robolectric's SDK 35 launch path asks the unset system context about SDK-sandbox activities when
		// LocalActivityManager embeds a screen; that check is switched off, as on devices without the sandbox.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		return server;
	}

	/** Runs the main looper until cond holds, for at most ten seconds. */
	public static void until(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("condition not reached");
	}

	/**
	 * Ends a test: each request that it started first delivers its reply to its screen, then the windows it left are
	 * closed, so that neither a late reply nor FraZheKou's ticker lays out an old screen while Robolectric
	 * sets up the next test.
	 */
	public static void closeWindows() {
		settle();
		WindowManagerGlobal.getInstance().closeAll(null, null, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until no request is in flight and nothing is due. */
	public static void settle() {
		until(() -> !requesting() && shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** A finger on the middle of v, a list row or a view in one, for ms, through the list's touch events. */
	public static void press(View v, long ms) {
		View list = v;
		while (!(list instanceof AbsListView)) {
			list = (View) list.getParent();
		}
		// A list whose data changed since its last layout ignores touches, as the screen shows no rows for it yet.
		View laid = list;
		laid.requestLayout();
		until(() -> !laid.isLayoutRequested());
		int[] at = new int[2], from = new int[2];
		v.getLocationInWindow(at);
		list.getLocationInWindow(from);
		float x = at[0] - from[0] + v.getWidth() / 2f, y = at[1] - from[1] + v.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + ViewConfiguration.getTapTimeout()));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether an AbHttpClient worker, or a thread of this test too new to show a frame, still runs. */
	private static boolean requesting() {
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		return Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> e.getKey().getThreadGroup() == group
				&& (e.getValue().length == 0 || Arrays.stream(e.getValue())
						.anyMatch(f -> f.getClassName().startsWith(AbHttpClient.class.getName()))));
	}

	/** Waits until the latest toast reads text. */
	public static void toast(String text) {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Clicks v and waits for its own toast, not one left from a click before. */
	public static void tap(View v, String text) {
		ShadowToast.reset();
		v.performClick();
		toast(text);
	}

	/** Builds the screen that was started last, which must be a c. */
	public static <T extends Activity> T next(Class<T> c) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Presses the title bar's right button. */
	public static void right(Activity a) {
		((Headlayout) a.findViewById(R.id.mHeadlayout)).getBtn_right().performClick();
	}

	public static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	public static String text(Activity a, int id) {
		return text(root(a), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Posts a form to the stand-in, as the app does, and answers the body. */
	public static String post(String name, String... kv) {
		try {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(start().baseUrl() + name + ".php").openConnection();
			c.setDoOutput(true);
			try (OutputStream o = c.getOutputStream()) {
				o.write(b.toString().getBytes(StandardCharsets.UTF_8));
			}
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static int users;

	/** Registers a new user with the stand-in and stores its login as the app's session; answers the email. */
	public static String login() {
		String email = "u" + (++users) + System.nanoTime() % 100000 + "@wk.example";
		String pass = com.ab.util.AbMd5.MD5("123456");
		post(F.USER_REGISTER, "email", email, "loginpass", pass, "nickname", "nick" + email.hashCode(), "mobile",
				"1380000" + (1000 + users), "gender", "1", "babygender", "0", "babybirthday", "20201001", "remark", "hi",
				"address", "");
		ModelLogin m = new Gson().fromJson(post(F.USER_LOGIN, "email", email, "loginpass", pass), ModelLogin.class);
		F.saveUserModel(RuntimeEnvironment.getApplication(), m);
		return email;
	}

	/** Mounted storage and a media store: a camera intent with a file:// output asks it to scan (targetSdk 22). */
	public static void camera() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
	}

	public static class Media extends ContentProvider {
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	public static String session() {
		return F.getUserModel(RuntimeEnvironment.getApplication()).getContent().get(0).getSessionid();
	}

	/** The first view under root that is an instance of type and passes cond. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> cond) {
		if (type.isInstance(root) && cond.test((T) root)) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				T t = find(g.getChildAt(i), type, cond);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	public static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
