// Stand-in for the andbase library's AbDateUtil: the current date as text and the weekday of a date.
package com.ab.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AbDateUtil {

	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static String getCurrentDate(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/** The weekday name of date, parsed with format, e.g. "星期三". */
	public static String getWeekNumber(String date, String format) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat(format).parse(date));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
