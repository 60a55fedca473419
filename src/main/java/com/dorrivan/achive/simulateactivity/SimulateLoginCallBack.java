/*
 * Callback for the three outcomes of a simulated login: cancelled, finished and failed.
 */
package com.dorrivan.achive.simulateactivity;

public interface SimulateLoginCallBack {
	public void cancel();

	public void finished();

	public void finishFail();
}
