/*
 * print queues a record, and run drains the queue under the same lock and posts the batch through
 * DYBHttpUtils.httpPost. printImmediate instead posts a single record at once, on the caller's
 * thread.
 */
package com.dorrivan.integrate.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers log records and posts them as "logs" to the remote url every interval ms on its own
 * thread, until stop().
 */
public class DYBRemoteLogPrinter implements Runnable {
	private final List<DYBLog> logs = new ArrayList<DYBLog>();
	private String url;
	private int interval;
	/**
	 * Volatile so that stop called on another thread is seen by the loop. The loop ends only after
	 * finishing its current sleep and post.
	 */
	private volatile boolean running;

	/**
	 * Starts no thread and leaves url and interval unset; printImmediate is how such an instance
	 * sends records.
	 */
	public DYBRemoteLogPrinter() {
	}

	public DYBRemoteLogPrinter(String url, int interval) {
		this.url = url;
		this.interval = interval;
		this.running = true;
		new Thread(this, "DYBRemoteLogPrinter").start();
	}

	public void print(DYBLog log) {
		synchronized (logs) {
			logs.add(log);
		}
	}

	public void printImmediate(String url, DYBLog log) {
		List<DYBLog> list = new ArrayList<DYBLog>();
		list.add(log);
		post(url, list);
	}

	public void stop() {
		running = false;
	}

	@Override
	public void run() {
		while (running) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
			}
			List<DYBLog> list;
			synchronized (logs) {
				// The list is copied and cleared under the lock so print can keep adding while the
				// slow post runs outside it.
				list = new ArrayList<DYBLog>(logs);
				logs.clear();
			}
			if (!list.isEmpty()) {
				post(url, list);
			}
		}
	}

	private static void post(String url, List<DYBLog> list) {
		StringBuilder sb = new StringBuilder();
		for (DYBLog log : list) {
			sb.append(log.toString()).append("\n");
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("logs", sb.toString());
		DYBHttpUtils.httpPost(url, params);
	}
}
