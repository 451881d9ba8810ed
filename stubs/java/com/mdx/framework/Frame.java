// Stand-in for the mdx framework's Frame: the one-time framework setup called from the Application.
package com.mdx.framework;

import android.content.Context;

public class Frame {

	/**
	 * MImageView keeps its own memory cache and loader threads, so there is nothing to set up here.
	 */
	public static void init(Context context) {
	}
}
