/*
 * Builds and shows the update prompt used when WiFi is connected. setCancelable(false) stops back
 * presses and outside touches from dismissing it, so the user must choose download or decline.
 * Declining continues initialisation through CancelClickListener.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.app.AlertDialog;

import com.dorrivan.integrate.callback.GameInitCallBack;

final class UpdateDialogRunnable implements Runnable {

	/**
	 * The InitCallback that posted this runnable; the button listeners reach the SDK through
	 * parent.sdk.
	 */
	final InitCallback parent;
	private final Activity activity;
	private final String url;
	private final String version ;
	private final GameInitCallBack callBack;

	UpdateDialogRunnable(InitCallback parent, Activity activity, String url, String version, GameInitCallBack callBack) {
		this.parent =parent;
		this.activity = activity;
		this.url = url;
		this.version = version;
		this.callBack = callBack;
	}

	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("游戏版本有更新，您需要要下载吗？")
				.setCancelable(false)
				.setPositiveButton("更新游戏",
						new DownloadClickListener(this,activity,url,version))
				.setNegativeButton("停止更新",
						new CancelClickListener(this,activity, callBack)).show();
	}
}
