package com.dorrivan.integrate.util;

import java.text.SimpleDateFormat;

final class DateTimeThreadLocal extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
