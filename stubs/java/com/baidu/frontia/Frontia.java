// Stand-in for Baidu Frontia's Frontia entry point: init does nothing, and getSocialShare hands out
// one shared FrontiaSocialShare.
package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaSocialShare;

public class Frontia {
	private static final FrontiaSocialShare SOCIAL_SHARE = new FrontiaSocialShare();

	public static void init(Context context, String apiKey) {
	}

	public static FrontiaSocialShare getSocialShare() {
		return SOCIAL_SHARE;
	}
}
