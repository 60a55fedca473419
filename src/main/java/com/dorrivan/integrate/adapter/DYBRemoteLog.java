/*
 * Implements the logging interface by wrapping each call in a DYBLog that carries a level label,
 * tag and message. Every level method hands its log to one DYBRemoteLogPrinter, built from the
 * batch number and app code. The two overloads that take a Throwable pass it into the DYBLog; the
 * others build it without one.
 */
package com.dorrivan.integrate.adapter;

import com.dorrivan.integrate.api.ILog;
import com.dorrivan.integrate.util.DYBLog;
import com.dorrivan.integrate.util.DYBRemoteLogPrinter;

public class DYBRemoteLog implements ILog{
	private DYBRemoteLogPrinter printer;

	public DYBRemoteLog(String batchNo, int appCode) {
		printer = new DYBRemoteLogPrinter(batchNo, appCode);
	}

	@Override
	public void d(String tag, String message) {
		printer.print(new DYBLog("DEBUG",tag,message));
	}

	@Override
	public void i(String tag, String message) {
		printer.print(new DYBLog("INFO",tag,message));
	}

	@Override
	public void w(String tag, String message) {
		printer.print(new DYBLog("WARNING",tag,message));
	}

	@Override
	public void w(String tag, String message, Throwable tr) {
		printer.print(new DYBLog("WARNING",tag,message,tr));
	}

	@Override
	public void e(String tag, String message) {
		printer.print(new DYBLog("ERROR",tag,message));
	}

	@Override
	public void e(String tag, String message, Throwable tr) {
		printer.print(new DYBLog("ERROR",tag,message,tr));
	}

	/**
	 * Stops the printer that all the level methods share.
	 */
	@Override
	public void destory() {
		printer.stop();
	}

}
