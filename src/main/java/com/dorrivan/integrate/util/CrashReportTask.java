/*
 * Sends one ERROR log that carries the crash throwable to the remote URL held by Log, then ends
 * the process.
 */
package com.dorrivan.integrate.util;

final class CrashReportTask implements Runnable{
	
	final CrashHandler crashHandler;
	private final Throwable throwable;
	
	CrashReportTask(CrashHandler crashHandler,Throwable throwable){
		this.crashHandler = crashHandler;
		this.throwable = throwable;
	}

	@Override
	public final void run() {
        try {
        	new DYBRemoteLogPrinter().printImmediate(Log.instance.remoteUrl, new DYBLog("ERROR","Crash","Application Crashed!!!",throwable));
        } catch (Exception e) {} finally {
        	// This runs even when sending throws, so every crash report attempt ends with exit
        	// status 0.
        	System.exit(0);
		}
	}
}
