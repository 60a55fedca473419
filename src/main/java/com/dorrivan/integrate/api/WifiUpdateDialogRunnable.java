/*
 * Shows the update prompt chosen when WiFi is not connected, warning about the connection before
 * any download. setCancelable(false) forces a choice between continuing the download and
 * declining. Declining resumes initialisation through WifiCancelClickListener, which reaches the
 * SDK through parent.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.app.AlertDialog;

import com.dorrivan.integrate.callback.GameInitCallBack;

final class WifiUpdateDialogRunnable implements Runnable {

	/**
	 * The InitCallback that posted this runnable; the listeners use parent.sdk.
	 */
	final InitCallback parent;
	private final Activity activity;
	private final String url;
	private final String version ;
	private final GameInitCallBack callBack;

	WifiUpdateDialogRunnable(InitCallback parent, Activity activity, String url, String version, GameInitCallBack callBack) {
		this.parent =parent;
		this.activity = activity;
		this.url = url;
		this.version = version;
		this.callBack = callBack;
	}

	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("游戏版本有更新，你使用的不是WiFi环境，要继续下载吗？")
				.setCancelable(false)
				.setPositiveButton("继续下载",
						new WifiDownloadClickListener(this,activity,url,version))
				.setNegativeButton("停止更新",
						new WifiCancelClickListener(this,activity, callBack)).show();
	}
}
