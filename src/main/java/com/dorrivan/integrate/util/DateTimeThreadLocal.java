/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss formatter, because SimpleDateFormat is not
 * thread-safe.
 */
package com.dorrivan.integrate.util;

import java.text.SimpleDateFormat;

final class DateTimeThreadLocal extends ThreadLocal<SimpleDateFormat> {
	@Override
	protected final SimpleDateFormat initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
