// Stand-in for the andbase library's AbStrUtil: string checks used by the screens.
package com.ab.util;

import java.util.regex.Pattern;

public class AbStrUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** null, "" and blank text count as empty. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}
}
