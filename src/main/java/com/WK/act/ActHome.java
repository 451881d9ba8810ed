/*
 * Main screen. At startup it initialises Frontia, starts LocService and shows the first tab's
 * page; after that, each bottom RadioGroup choice shows one embedded page under its own id. The
 * fourth tab needs a non-empty session id; without one it opens ActLoGin and restores the previous
 * tab. disMsg lets other code switch tabs by posting what 0 or 1 to the handler the base class
 * registered. Back must be pressed twice within 2 seconds to exit.
 */
package com.WK.act;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.WK.F;
import com.WK.R;
import com.WK.service.LocService;
import com.WK.util.ApplicationExitUtil;
import com.baidu.frontia.Frontia;

public class ActHome extends ActGroupBase {

	private RadioGroup mRadioGroup;
	private LocalActivityManager mLocalActivityManager;
	private LinearLayout mLinearLayout_content;

	/**
	 * page_new is the current tab id and page_old the one before it, kept so that a refused tab
	 * can be undone.
	 */
	public int page_new;
	public int page_old;
	public static final String APIKEY = "YOUR_FRONTIA_API_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		Frontia.init(this.getApplicationContext(), APIKEY);
		startService(new Intent(this, LocService.class));
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		// check fires the listener only if the tab actually changes. When it does, the listener
		// switches the page a second time and, for d, runs the session check again.
		switch (what) {
		case 0:
			swichPage(ActWoDe.class, "page_4");
			mRadioGroup.check(R.id.d);
			break;
		case 1:
			swichPage(ActAiGuangNew.class, "page_1");
			mRadioGroup.check(R.id.a);
			break;
		}
	}

	@Override
	public void initView() {

		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
		mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);

		mLocalActivityManager = getLocalActivityManager();

		page_new = R.id.a;
		page_old = R.id.a;

	}

	@Override
	public void setOnClick() {
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Example: on tab b, tapping d sets page_old=b and page_new=d. With no session,
				// check(b) re-enters here, which makes page_old=d and page_new=b and shows page_2.
				page_old = page_new;
				page_new = checkedId;
				switch (checkedId) {
				case R.id.a:
					swichPage(ActAiGuangNew.class, "page_1");
					break;
				case R.id.b:
					swichPage(ActXiHu.class, "page_2");
					break;
				case R.id.c:
					swichPage(ActFaXian.class, "page_3");
					break;
				case R.id.d:

					// An empty session id in the first content entry of the user model counts as
					// logged out.
					if (!F.getUserModel(ActHome.this).getContent().get(0)
							.getSessionid().equals("")) {
						swichPage(ActWoDe.class, "page_4");
					} else {
						startActivity(new Intent(ActHome.this, ActLoGin.class));
						mRadioGroup.check(page_old);
					}
					break;
				}
			}
		});
	}

	@Override
	public void setData() {
		swichPage(ActAiGuangNew.class, "page_1");
	}

	public void swichPage(Class<?> c, String s) {
		mLinearLayout_content.removeAllViews();
		mLinearLayout_content
				.addView(mLocalActivityManager.startActivity(s,
						new Intent(ActHome.this, c)).getDecorView(),
						new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	private long exitTime = 0;

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the toast. A second press
			// within 2000 ms exits every registered activity and stops LocService.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ApplicationExitUtil.getIntance().exit();
				stopService(new Intent(ActHome.this, LocService.class));
			}
			// Returning true consumes the back press, so the default handling never finishes the
			// group.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
