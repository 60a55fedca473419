/*
 * Carries a visibility flag and, when run, passes it to the user component's setFloatVisible, so
 * the change can be posted to a thread.
 */
package com.dorrivan.integrate.api;

import com.dorrivan.integrate.manager.DYBUserComponent;

final class FloatVisibleRunnable implements Runnable {

	final SDKDYB sdk;
	private final boolean visible;

	FloatVisibleRunnable(SDKDYB sdk, boolean visible) {
		this.sdk = sdk;
		this.visible = visible;
	}

	public final void run() {
		DYBUserComponent.getInstance().setFloatVisible(visible);
	}
}
