/*
 * Starts a login. The game's login callback is registered with the SDK's callback manager before
 * the user component is asked to log in, so the callback is set before login begins. The extension
 * string is passed through unchanged.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.manager.DYBUserComponent;

final class LoginRunnable implements Runnable {

	final SDKDYB sdk;
	private final GameLoginCallBack callBack;
	private final Activity activity;
	private final String extension;

	LoginRunnable(SDKDYB sdk, GameLoginCallBack callBack, Activity activity, String extension) {
		this.sdk = sdk;
		this.callBack = callBack;
		this.activity = activity;
		this.extension = extension;
	}

	public final void run() {
		this.sdk.callBackManager.setLoginCallBack(callBack);
		DYBUserComponent.getInstance().login(activity, extension);
	}
}
