/*
 * Reports the running task's action as failed when the dialog's fail button is tapped, then stops
 * that task from also reporting success when it ends.
 */
package com.dorrivan.achive;

import android.content.DialogInterface;

final class FailDialogClickListener implements DialogInterface.OnClickListener {

	private final SimulateSDK.LoadingTask loadingTask;

	FailDialogClickListener(final SimulateSDK.LoadingTask loadingTask) {
		super();
		this.loadingTask = loadingTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		loadingTask.callBack.finishFail();
		SimulateSDK.getInstance().setLoginFailOrCancel(true);
		loadingTask.notifyCallback = false;
	}
}
