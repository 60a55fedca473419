/*
 * Handles any uncaught exception by starting a separate crash-report thread, then waiting half a
 * second before returning.
 */
package com.dorrivan.integrate.util;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		//启动崩溃上报线程
		new Thread(new CrashReportTask(this,throwable)).start();
		try {
			// This gives the report thread up to 500 ms, and an interrupt just ends the wait
			// early.
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}
	}
}
