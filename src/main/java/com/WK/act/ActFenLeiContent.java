/*
 * Hosts one embedded page inside mLinearLayout_content and lays a left SlidingMenu over it, whose
 * RadioGroup picks the page. initView must run before setOnClick, because the RadioGroup exists
 * only once the menu layout is inflated and attached. Every message posted to the handler is
 * handled the same way: it toggles the menu. That handler is filed in F.mHandlers under this
 * class's simple name, and onDestroy drops the entry only if it still points at this handler.
 */
package com.WK.act;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.WK.F;
import com.WK.R;
import com.WK.util.MyHandlerMessage;
import com.ab.view.slidingmenu.SlidingMenu;

public class ActFenLeiContent extends ActivityGroup {

	private SlidingMenu menu;
	private MyHandlerMessage mhandler;
	private LocalActivityManager mLocalActivityManager;
	private RadioGroup mRadioGroup;
	private LinearLayout mLinearLayout_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fenleicontent);
		initView();
		setOnClick();
		setData();
	}

	public void initView() {
		// The container must be found and the manager fetched before swichPage runs below, since
		// swichPage uses both.
		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
		mLocalActivityManager = getLocalActivityManager();
		swichPage(ActTuiJian.class);

		// The null check makes one handler per instance, and it forwards each message's obj and
		// what to disMsg.
		if (mhandler == null) {
			mhandler = new MyHandlerMessage() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					disMsg(msg.obj, msg.what);
				}
			};
		}
		F.mHandlers.put(getClass().getSimpleName(), mhandler);

		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		// Margin mode lets the menu be dragged open only from the screen edge, not from anywhere
		// on the content.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setBehindWidthRes(R.dimen.j100dp);
		menu.setFadeDegree(0.35f);
		menu.setMenu(LayoutInflater.from(this).inflate(R.layout.left_banner,
				null));
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		// Looked up through the menu rather than the activity, because the group lives in the
		// inflated left_banner layout.
		mRadioGroup = ((RadioGroup) menu.findViewById(R.id.mRadioGroup));
	}

	public void setOnClick() {
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every item except i loads ActTuiJian, and i loads ActXiHu. The listener fires
				// only when the choice changes, and each change restarts the page through
				// swichPage.
				switch (checkedId) {
				case R.id.a:
					swichPage(ActTuiJian.class);
					break;
				case R.id.b:
					swichPage(ActTuiJian.class);
					break;
				case R.id.c:
					swichPage(ActTuiJian.class);
					break;
				case R.id.d:
					swichPage(ActTuiJian.class);
					break;
				case R.id.h:
					swichPage(ActTuiJian.class);
					break;
				case R.id.e:
					swichPage(ActTuiJian.class);
					break;
				case R.id.f:
					swichPage(ActTuiJian.class);
					break;
				case R.id.g:
					swichPage(ActTuiJian.class);
					break;
				case R.id.i:
					swichPage(ActXiHu.class);
					break;
				}
			}
		});
	}

	/**
	 * Both arguments are ignored, so any message toggles the menu whatever its what code.
	 */
	public void disMsg(Object obj, int what) {
		toggleLeft();
	}

	public void setData() {
		// Loads the default page again after initView already did, then flips the menu from the
		// state it had after attaching.
		swichPage(ActTuiJian.class);
		toggleLeft();
	}

	/**
	 * Each call flips the menu: if it is open the content is shown, and if it is closed the menu
	 * is shown.
	 */
	public void toggleLeft() {
		if (menu.isMenuShowing()) {
			menu.showContent();
		} else {
			menu.showMenu();
		}
	}

	/**
	 * All pages share the id "PAGE_0", and CLEAR_TOP is set, so each choice starts the page fresh
	 * instead of reusing the running one.
	 */
	public void swichPage(Class<?> c) {
		// Clears the previous page's view so the container never holds more than one page.
		mLinearLayout_content.removeAllViews();
		mLinearLayout_content
				.addView(
						mLocalActivityManager
								.startActivity("PAGE_0",
										new Intent(ActFenLeiContent.this, c)
												.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
								.getDecorView(),
						new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Another screen of this class may hold the key by now, so only this handler's entry goes.
		if (F.mHandlers.get(getClass().getSimpleName()) == mhandler) {
			F.mHandlers.remove(getClass().getSimpleName());
		}
	}
}
