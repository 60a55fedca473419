/*
 * Runs an anti-addiction request. It registers the game's callback with the SDK's callback manager
 * before asking the user component to perform the check, so the callback is in place when the
 * check starts.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.manager.DYBUserComponent;

final class AntiAddictionRunnable implements Runnable {

	final SDKDYB sdk;
	private final GameAntiAddictionCallBack callBack;
	private final Activity activity;

	AntiAddictionRunnable(SDKDYB sdk, GameAntiAddictionCallBack callBack, Activity activity) {
		this.sdk = sdk;
		this.callBack = callBack;
		this.activity = activity;
	}

	public final void run() {
		sdk.callBackManager.setAntiAddictionCallBack(callBack);
		DYBUserComponent.getInstance().doAntiAddiction(activity);
	}
}
