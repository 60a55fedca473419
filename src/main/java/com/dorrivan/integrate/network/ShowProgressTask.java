/*
 * Creates and shows DownloadUtil's horizontal progress dialog on the UI thread, storing it in the
 * shared progressDialog field that DownloadHandler later updates and dismisses.
 */
package com.dorrivan.integrate.network;

import android.app.Activity;
import android.app.ProgressDialog;

final class ShowProgressTask implements Runnable {
  private final Activity activity;
  private final String fileName;

  final DownloadUtil downloadUtil;

  ShowProgressTask(final DownloadUtil downloadUtil, final Activity activity,
      final String fileName) {
    this.downloadUtil = downloadUtil;
    this.activity = activity;
    this.fileName = fileName;
  }

  public final void run() {
    downloadUtil.progressDialog = new ProgressDialog(activity);
    downloadUtil.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    downloadUtil.progressDialog.setCancelable(false);
    downloadUtil.progressDialog.setIndeterminate(false);
    // 点击屏幕后不消失
    downloadUtil.progressDialog.setCanceledOnTouchOutside(false);
    // The first message is the destination path passed to startDownload; DownloadHandler replaces
    // it once a status arrives.
    downloadUtil.progressDialog.setMessage(fileName);
    // A max of 100 matches the percentage DownloadHandler computes for STATUS_RUNNING.
    downloadUtil.progressDialog.setMax(100);
    downloadUtil.progressDialog.show();
  }
}
