/*
 * Runnable posted to the UI thread by DownloadUtil.downloadFinish. It shows a non-cancelable
 * dialog offering to install the downloaded file or exit, so back press cannot dismiss it and one
 * button must be chosen.
 */
package com.dorrivan.integrate.network;

import android.app.AlertDialog;

final class InstallPromptTask implements Runnable {
  private final String apkPath;

  final DownloadUtil downloadUtil;

  InstallPromptTask(final DownloadUtil downloadUtil, final String apkPath) {
    this.downloadUtil = downloadUtil;
    this.apkPath = apkPath;
  }

  public final void run() {
    new AlertDialog.Builder(this.downloadUtil.context).setMessage("更新已下载完毕，是否安装？").setCancelable(false)
        .setPositiveButton("安装", new InstallClickListener(this, apkPath))
        .setNegativeButton("退出", new CancelClickListener(this)).show();
  }
}
