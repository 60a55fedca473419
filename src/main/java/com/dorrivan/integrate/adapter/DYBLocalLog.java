/*
 * Implements ILog by sending each level straight to android.util.Log with the same tag and
 * message. The Throwable overloads pass the exception along, so Logcat prints its stack trace.
 * destory has nothing to release, so it does nothing.
 */
package com.dorrivan.integrate.adapter;

import android.util.Log;

import com.dorrivan.integrate.api.ILog;

public class DYBLocalLog implements ILog {

	@Override
	public void d(String tag, String message) {
		Log.d(tag, message);
	}

	@Override
	public void i(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public void w(String tag, String message) {
		Log.w(tag, message);
	}

	@Override
	public void w(String tag, String message, Throwable tr) {
		Log.w(tag, message, tr);
	}

	@Override
	public void e(String tag, String message) {
		Log.e(tag, message);
	}

	@Override
	public void e(String tag, String message, Throwable tr) {
		Log.e(tag, message, tr);
	}

	@Override
	public void destory() {
	}

}
