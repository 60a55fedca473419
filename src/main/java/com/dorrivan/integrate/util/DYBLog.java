/*
 * Immutable log record stamped with the time it was built. toString renders it for
 * DYBRemoteLogPrinter, which joins records one per line.
 */
package com.dorrivan.integrate.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * 一条日志记录
 */
public class DYBLog {
	private final String level;
	private final String tag;
	private final String message;
	private final Throwable throwable;
	/**
	 * Taken at construction rather than at printing, so records that wait in the remote queue keep
	 * the time they were logged.
	 */
	private final Date time = new Date();

	public DYBLog(String level, String tag, String message) {
		this(level, tag, message, null);
	}

	public DYBLog(String level, String tag, String message, Throwable throwable) {
		this.level = level;
		this.tag = tag;
		this.message = message;
		this.throwable = throwable;
	}

	/**
	 * One line "time [level] tag: message", followed by the stack trace when there is one.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(DateUtil.getTimeStringFormat(time, "yyyy-MM-dd HH:mm:ss")).append(" [").append(level)
				.append("] ").append(tag).append(": ").append(message);
		// A stack trace is appended after a newline, so one record can span many lines of the
		// posted text.
		if (throwable != null) {
			StringWriter writer = new StringWriter();
			throwable.printStackTrace(new PrintWriter(writer));
			sb.append("\n").append(writer.toString());
		}
		return sb.toString();
	}
}
