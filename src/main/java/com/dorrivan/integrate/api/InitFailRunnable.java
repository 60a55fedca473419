/*
 * Reports initialisation failure by calling initFail on the game's callback when run, so the
 * report can be posted to a thread.
 */
package com.dorrivan.integrate.api;

import com.dorrivan.integrate.callback.GameInitCallBack;

final class InitFailRunnable implements Runnable {

	final SDKDYB sdk;
	private final GameInitCallBack callBack;

	InitFailRunnable(SDKDYB sdk, GameInitCallBack callBack) {
		this.sdk = sdk;
		this.callBack = callBack;
	}

	public final void run() {
		this.callBack.initFail();
	}
}
