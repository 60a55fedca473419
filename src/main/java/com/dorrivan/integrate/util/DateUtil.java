package com.dorrivan.integrate.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	/**
	 * SimpleDateFormat is not thread-safe, so each thread keeps its own instance.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateThreadLocal();
	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeThreadLocal();

	/**
	 * The two common patterns reuse this thread's formatter; any other pattern gets a new one.
	 */
	public static String getTimeStringFormat(Date date, String pattern) {
		SimpleDateFormat format;
		if ("yyyy-MM-dd".equals(pattern)) {
			format = dateFormat.get();
		} else if ("yyyy-MM-dd HH:mm:ss".equals(pattern)) {
			format = dateTimeFormat.get();
		} else {
			// Any other pattern is built fresh on every call and not cached.
			format = new SimpleDateFormat(pattern);
		}
		return format.format(date);
	}
}
