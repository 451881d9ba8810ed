/*
 * Robolectric tests that drive the account screens through their views against the ShopServer that
 * Shop.serve returns: registration, login, password recovery, logout, nickname editing and
 * password change. Each test presses buttons, checks the toast text with Shop.toast, and then
 * reads the server's rows under the server's lock to see what was stored. The private helpers walk
 * the screen paths that several tests share: registering, opening settings from the home tab, and
 * filling the login form.
 */
package com.WK;

import static com.WK.Shop.next;
import static com.WK.Shop.right;
import static com.WK.Shop.text;
import static com.WK.Shop.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.WK.act.*;
import com.WK.view.Headlayout;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Every read of its users or outbox happens inside synchronized (server).
	 */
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
	public void registerThroughWelcomeFillsLoginWithTheEmail() {
		ActLoGin login = Robolectric.buildActivity(ActLoGin.class).setup().get();
		// nanoTime keeps the address apart from those of other tests. Both registrations in this
		// test use it, so the second one meets the first as a duplicate.
		String email = "reg" + System.nanoTime() + "@wk.example";
		// The two passwords differ, so the first submit must raise the mismatch toast. The field
		// is then corrected and the same screen submits again.
		ActRegister reg = register(login, email, "abcdef", "abcdeg");
		Shop.toast("两次密码不一致");
		type(reg, R.id.mEditText_pas_sure, "abcdef");
		right(reg);
		Shop.toast("注册成功");
		// After registering, the login screen's user name field is expected to hold the new email.
		Shop.until(() -> email.equals(text(login, R.id.mEditText_userName)));
		assertTrue(reg.isFinishing());
		synchronized (server) {
			ShopServer.Row u = user(x -> x.s("email").equals(email));
			// These values come from the register helper's choices: 女宝宝, the date picked through
			// the dialog, and 女. The stored password is expected as the MD5 of the plain one.
			assertEquals("1", u.s("babygender"));
			// DatePicker months count from zero, so updateDate(2020, 2, 5) is stored as 20200305.
			assertEquals("20200305", u.s("babybirthday"));
			assertEquals("1", u.s("gender"));
			assertEquals(com.ab.util.AbMd5.MD5("abcdef"), u.s("loginpass"));
		}

		register(login, email, "abcdef", "abcdef");
		Shop.toast("此邮箱已经注册");
	}

	@Test
	public void loginSwitchesHomeToMyTabWithTheNickname() {
		String email = Shop.login();
		// Removes the locally stored user model, so checking tab d opens ActLoGin instead of the
		// my page.
		F.deleteUserModel(Shop.app());
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		RadioGroup tabs = home.findViewById(R.id.mRadioGroup);
		tabs.check(R.id.d);
		ActLoGin login = next(ActLoGin.class);
		// Tried in order: empty password, unknown user, wrong password, and then "123456", which
		// these tests use as the password of the account Shop.login gives.
		logIn(login, email, "");
		Shop.toast("请输入密码");
		logIn(login, "nobody" + email, "123456");
		Shop.toast("invalid user");
		logIn(login, email, "1234567");
		Shop.toast("password error");
		logIn(login, email, "123456");
		Shop.toast("登录成功");
		assertTrue(login.isFinishing());
		String nick;
		synchronized (server) {
			nick = user(u -> u.s("email").equals(email)).s("nickname");
		}
		// After a successful login the home stays on tab d, and its embedded activity shows the
		// server's nickname for that user.
		assertEquals(R.id.d, tabs.getCheckedRadioButtonId());
		Activity wode = home.getLocalActivityManager().getCurrentActivity();
		assertTrue(wode instanceof ActWoDe);
		Shop.until(() -> nick.equals(text(wode, R.id.mTextView_name)));
		assertFalse(Shop.session().isEmpty());
	}

	@Test
	public void forgotPasswordMailsOnlyARegisteredAddress() {
		String email = Shop.login();
		ActLoGin login = Robolectric.buildActivity(ActLoGin.class).setup().get();
		login.findViewById(R.id.mTextView_wangji).performClick();
		ActZhaoHui zhao = next(ActZhaoHui.class);
		// Three attempts: a malformed address, a well-formed address with no account, and the
		// registered one. Only the last is expected to put mail in the outbox.
		type(zhao, R.id.mEditText, "abc");
		zhao.findViewById(R.id.mButton_get).performClick();
		Shop.toast("请输入正确的邮箱格式");
		type(zhao, R.id.mEditText, "x" + email);
		zhao.findViewById(R.id.mButton_get).performClick();
		Shop.toast("邮件地址无效");
		type(zhao, R.id.mEditText, email);
		zhao.findViewById(R.id.mButton_get).performClick();
		Shop.toast("发送成功");
		assertFalse(zhao.isFinishing());
		synchronized (server) {
			// Exactly one mail for the address, so a failed attempt must not have queued one to it
			// as well.
			assertEquals(1, server.outbox.stream().filter(m -> m.s("email").equals(email)).count());
		}
	}

	@Test
	public void logoutOpensLoginEmptiesTheSessionAndTabDAsksAgain() {
		Shop.login();
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		RadioGroup tabs = home.findViewById(R.id.mRadioGroup);
		ActSet set = settings(home);
		set.findViewById(R.id.mButton_logout).performClick();
		assertTrue(set.isFinishing());
		next(ActLoGin.class);
		// Logout moves the home back to tab a and clears the session. Checking d again must open
		// ActLoGin and fall back to a.
		Shop.until(() -> tabs.getCheckedRadioButtonId() == R.id.a);
		assertEquals("", Shop.session());
		tabs.check(R.id.d);
		next(ActLoGin.class);
		assertEquals(R.id.a, tabs.getCheckedRadioButtonId());
	}

	@Test
	public void editedNicknameIsStoredAndComesBackWithTheNextLogin() {
		String email = Shop.login();
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		// The edit screen is expected to open filled with the nickname from the local user model.
		String old = F.getUserModel(Shop.app()).getContent().get(0).getNickname();
		settings(home).findViewById(R.id.mLinearLayout_bianjigerenziliao).performClick();
		ActBianjiGerenziliao edit = next(ActBianjiGerenziliao.class);
		assertEquals(old, text(edit, R.id.mEditText_nickname));
		String nick = "改名" + System.nanoTime();
		type(edit, R.id.mEditText_nickname, nick);
		right(edit);
		Shop.toast("修改成功");
		assertTrue(edit.isFinishing());
		synchronized (server) {
			assertEquals(nick, user(u -> u.s("email").equals(email)).s("nickname"));
		}

		// Logging in again is what must refresh the local model with the edited nickname.
		logIn(Robolectric.buildActivity(ActLoGin.class).setup().get(), email, "123456");
		Shop.toast("登录成功");
		assertEquals(nick, F.getUserModel(Shop.app()).getContent().get(0).getNickname());
	}

	@Test
	public void changedPasswordIsTheOnlyOneThatLogsIn() {
		String email = Shop.login();
		ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
		settings(home).findViewById(R.id.mLinearLayout_chongshemima).performClick();
		ActChongSheMiMa change = next(ActChongSheMiMa.class);
		// A wrong old password is rejected first. Only the retry with "123456" changes it.
		type(change, R.id.mEditText_old, "1234567");
		type(change, R.id.mEditText_new, "654321");
		type(change, R.id.mEditText_new_sure, "654321");
		right(change);
		Shop.toast("旧密码错误");
		type(change, R.id.mEditText_old, "123456");
		right(change);
		Shop.toast("修改成功");
		assertTrue(change.isFinishing());

		ActLoGin login = Robolectric.buildActivity(ActLoGin.class).setup().get();
		// After the change the old password fails and only the new one logs in.
		logIn(login, email, "123456");
		Shop.toast("password error");
		logIn(login, email, "654321");
		Shop.toast("登录成功");
	}

	/** ActLoGin's 注册 -> ActWelCome (a girl born 2020-03-05 through the date dialog) -> ActRegister filled in, 完成. */
	private ActRegister register(ActLoGin login, String email, String pass, String sure) {
		((Headlayout) login.findViewById(R.id.mHeadlayout)).getBtn_right().performClick();
		// Both radio choices are found by their label text with Shop.find, not by view id.
		ActWelCome welcome = next(ActWelCome.class);
		Shop.find(Shop.root(welcome), RadioButton.class, b -> "女宝宝".contentEquals(b.getText())).performClick();
		welcome.findViewById(R.id.mEditText_yue).performClick();
		// The date field opens a dialog. The latest one holds the picker and the button that
		// confirms the date.
		Dialog date = ShadowDialog.getLatestDialog();
		((DatePicker) date.findViewById(R.id.mDatePicker)).updateDate(2020, 2, 5);
		date.findViewById(R.id.mButton).performClick();
		welcome.findViewById(R.id.mButton_next).performClick();
		ActRegister reg = next(ActRegister.class);
		// At most 8 digits. The phone zero-pads them to 8 after "139", so n = "42" gives
		// "13900000042".
		String n = "" + System.nanoTime() % 100000000;
		type(reg, R.id.mEditText_nickname, "宝妈" + n);
		type(reg, R.id.mEditText_email, email);
		type(reg, R.id.mEditText_pas, pass);
		type(reg, R.id.mEditText_pas_sure, sure);
		type(reg, R.id.mEditText_jianjie, "hello");
		type(reg, R.id.mEditText_phone, "139" + String.format("%08d", Long.parseLong(n)));
		Shop.find(Shop.root(reg), RadioButton.class, b -> "女".contentEquals(b.getText())).performClick();
		right(reg);
		return reg;
	}

	/** ActHome tab d (logged in) -> ActWoDe -> settings icon -> ActSet. */
	private ActSet settings(ActHome home) {
		((RadioGroup) home.findViewById(R.id.mRadioGroup)).check(R.id.d);
		// ActHome hosts its tabs as embedded activities. The current one after checking d must be
		// ActWoDe.
		Activity wode = home.getLocalActivityManager().getCurrentActivity();
		assertTrue(wode instanceof ActWoDe);
		wode.findViewById(R.id.mImageView_set).performClick();
		return next(ActSet.class);
	}

	private static void logIn(ActLoGin login, String user, String pass) {
		type(login, R.id.mEditText_userName, user);
		type(login, R.id.mEditText_pas, pass);
		login.findViewById(R.id.mButton_login).performClick();
	}

	private ShopServer.Row user(Predicate<ShopServer.Row> p) {
		// Throws when no row matches, which fails the test.
		return server.users.stream().filter(p).findFirst().orElseThrow();
	}
}
