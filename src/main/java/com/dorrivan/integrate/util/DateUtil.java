package com.dorrivan.integrate.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	private static final ThreadLocal dateFormat = new DateThreadLocal();
	private static final ThreadLocal dateTimeFormat = new DateTimeThreadLocal();

	/**
	 * The two common patterns reuse this thread's formatter; any other pattern gets a new one.
	 */
	public static String getTimeStringFormat(Date date, String pattern) {
		SimpleDateFormat format;
		if ("yyyy-MM-dd".equals(pattern)) {
			format = (SimpleDateFormat) dateFormat.get();
		} else if ("yyyy-MM-dd HH:mm:ss".equals(pattern)) {
			format = (SimpleDateFormat) dateTimeFormat.get();
		} else {
			format = new SimpleDateFormat(pattern);
		}
		return format.format(date);
	}
}
