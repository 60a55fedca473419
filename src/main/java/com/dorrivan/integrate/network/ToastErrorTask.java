/*
 * Runnable posted by startDownload below API level 9; it only shows a long toast that the Android
 * version is too low, and no download or dialog is started.
 */
package com.dorrivan.integrate.network;

import android.app.Activity;
import android.widget.Toast;

final class ToastErrorTask implements Runnable {
  private final Activity activity;

  final DownloadUtil downloadUtil;

  ToastErrorTask(final DownloadUtil downloadUtil, final Activity activity) {
    this.downloadUtil = downloadUtil;
    this.activity = activity;
  }

  public final void run() {
    Toast.makeText(activity, "download error:android version code too low",
            Toast.LENGTH_LONG).show();
  }
}
