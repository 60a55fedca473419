/*
 * Logging contract with Logcat-style levels d, i, w and e, where w and e can also take a
 * Throwable, plus destory to release the logger.
 */
package com.dorrivan.integrate.api;

public interface ILog {

	void d(String tag, String message);

	void i(String tag, String message);

	void w(String tag, String message);

	void w(String tag, String message, Throwable tr);

	void e(String tag, String message);

	void e(String tag, String message, Throwable tr);

	void destory();
}
