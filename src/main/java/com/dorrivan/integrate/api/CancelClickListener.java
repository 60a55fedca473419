/*
 * Handles the decline button of the update dialog. Declining moves on to user initialisation with
 * the game's init callback, reaching the SDK through parent.parent, the update runnable's
 * InitCallback.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrivan.integrate.callback.GameInitCallBack;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdateDialogRunnable parent;
	private final Activity activity;
	private final GameInitCallBack callBack;

	CancelClickListener(UpdateDialogRunnable parent, Activity activity, GameInitCallBack callBack) {
		this.parent = parent;
		this.activity = activity;
		this.callBack = callBack;

	}

	public void onClick(DialogInterface dialog, int which) {
		parent.parent.sdk.initUser(activity, callBack);
	}
}
