/*
 * Handles the decline button of the non-WiFi update dialog. The download is skipped and start-up
 * moves on to user initialisation with the game's callback. It reaches the SDK through the dialog
 * runnable's InitCallback.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrivan.integrate.callback.GameInitCallBack;

final class WifiCancelClickListener implements DialogInterface.OnClickListener {

	final WifiUpdateDialogRunnable parent;
	private final Activity activity;
	private final GameInitCallBack callBack;

	WifiCancelClickListener(WifiUpdateDialogRunnable parent, Activity activity, GameInitCallBack callBack) {
		this.parent = parent;
		this.activity = activity;
		this.callBack = callBack;

	}

	public void onClick(DialogInterface dialog, int which) {
		this.parent.parent.sdk.initUser(this.activity, this.callBack);
	}
}
