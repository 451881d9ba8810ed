/*
 * Application entry point that runs the FrontiaApplication setup first, then calls Frame.init with
 * the application context.
 */
package com.WK.util;

import com.baidu.frontia.FrontiaApplication;
import com.mdx.framework.Frame;

public class DemoApplication extends FrontiaApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		Frame.init(getApplicationContext());
	}
}
