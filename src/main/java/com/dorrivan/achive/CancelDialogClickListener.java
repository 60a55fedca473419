/*
 * Reports the running task's action as cancelled when the dialog's cancel button is tapped, then
 * stops that task from also reporting success later.
 */
package com.dorrivan.achive;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {

	private final SimulateSDK.LoadingTask loadingTask;

	CancelDialogClickListener(final SimulateSDK.LoadingTask loadingTask) {
		super();
		this.loadingTask = loadingTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		loadingTask.callBack.cancel();
		SimulateSDK.getInstance().setLoginFailOrCancel(true);
		loadingTask.notifyCallback = false;
	}
}
