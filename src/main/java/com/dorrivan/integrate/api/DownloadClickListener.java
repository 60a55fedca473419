/*
 * Handles the positive button of the update dialog by downloading the new game package from the
 * URL the server supplied.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrivan.integrate.network.DownloadUtil;

final class DownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateDialogRunnable parent;
	private final Activity activity;
	private final String url;
	private final String version;

	DownloadClickListener(UpdateDialogRunnable parent, Activity activity, String url, String version) {
		this.parent = parent;
		this.activity = activity;
		this.url = url;
		this.version = version;
	}

	public void onClick(DialogInterface dialog, int which) {
		DownloadUtil downUtil = new DownloadUtil();
		// The file name is the version string plus .apk; for example, version 1.2.0 gives
		// 1.2.0.apk.
		String fileName = version + ".apk";
		downUtil.download(activity, url, fileName);
	}
}
