package com.dorrivan.integrate.util;

import java.text.SimpleDateFormat;

final class DateThreadLocal extends ThreadLocal {
	@Override
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
