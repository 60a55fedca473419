/*
 * Switches accounts through the login callback slot. The game's login callback is registered
 * first, then the user component switches account, so the callback is set before switching starts.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.manager.DYBUserComponent;

final class SwitchAccountRunnable implements Runnable {

	final SDKDYB sdk;
	private final GameLoginCallBack callBack;
	private final Activity activity;

	SwitchAccountRunnable(SDKDYB sdk, GameLoginCallBack callBack, Activity activity) {
		this.sdk = sdk;
		this.callBack = callBack;
		this.activity = activity;
	}

	public final void run() {
		this.sdk.callBackManager.setLoginCallBack(callBack);
		DYBUserComponent.getInstance().switchAccount(activity);
	}
}
