package com.WK.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the open screens so that exit() can finish all of them. The process is left running.
 */
public class ApplicationExitUtil {

	private static ApplicationExitUtil instance;
	private List<Activity> activities = new ArrayList<Activity>();

	private ApplicationExitUtil() {
	}

	public static synchronized ApplicationExitUtil getIntance() {
		if (instance == null) {
			instance = new ApplicationExitUtil();
		}
		return instance;
	}

	/** A screen already recorded is not added twice. */
	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void exit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
