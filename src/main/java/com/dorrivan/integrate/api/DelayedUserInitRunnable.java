/*
 * Wraps user component initialisation for the given activity, so it can be posted to a thread or
 * handler and run later.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.manager.DYBUserComponent;

final class DelayedUserInitRunnable implements Runnable {

	final SDKDYB sdk;
	private final Activity activity;

	DelayedUserInitRunnable(SDKDYB sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	public final void run() {
		DYBUserComponent.getInstance().init(this.activity);
	}
}
