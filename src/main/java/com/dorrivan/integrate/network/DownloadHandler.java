/*
 * Main-thread handler that turns download status messages from DownloadUtil's ProgressObserver
 * into UI updates. Each message's what is a DownloadManager status, and its bundle holds byte
 * counts, title, local file name and failure reason. On success it closes the progress dialog,
 * stops observing, hands the file to the install prompt and saves its id and name to preferences;
 * on failure it removes the download, stops observing and shows a toast for the reason.
 */
package com.dorrivan.integrate.network;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler extends Handler {
  final DownloadUtil downloadUtil;

  /**
   * DownloadUtil builds this with the main Looper, so the dialog and toast calls here run on the
   * UI thread even though messages are sent from the observer's thread.
   */
  DownloadHandler(final DownloadUtil downloadUtil, final Looper looper) {
    super(looper);
    this.downloadUtil = downloadUtil;
  }

  @Override public final void handleMessage(final Message msg) {

    Bundle data = msg.getData();
    long bytesDL = data.getLong("bytesDL");
    long fileSize = data.getLong("fileSize");
    String title = data.getString("title");
    String fileName = data.getString("fileName");
    int reason = data.getInt("reason");

    // Size suffix in megabytes with two decimals, e.g. 5,242,880 of 10,485,760 bytes gives
    // "(5.00MB/10.00MB)".
    StringBuilder builder=new StringBuilder();
    builder.append("(");
    builder.append(
        String.format("%.2f", (double) bytesDL / (1024 * 1024)));
    builder.append("MB");
    builder.append("/");
    builder.append(
        String.format("%.2f", (double) fileSize / (1024 * 1024)));
    builder.append("MB");
    builder.append(")");


    switch (msg.what) {
      case DownloadManager.STATUS_PENDING:
        downloadUtil.progressDialog.setMessage(title + "\n准备下载" +builder.toString());

        Toast.makeText(downloadUtil.context, "准备下载", Toast.LENGTH_LONG).show();
        break;
      case DownloadManager.STATUS_RUNNING:
        downloadUtil.progressDialog.setMessage(title + "\n下载更新中"+ builder.toString());

        // Multiplies before dividing so the integer percentage is not truncated to zero: 5,242,880
        // × 100 / 10,485,760 = 50, on the 0–100 scale ShowProgressTask gives the dialog.
        int progress= (int) ((bytesDL*100)/fileSize);
        downloadUtil.progressDialog.setProgress(progress);
        break;
      case DownloadManager.STATUS_PAUSED:
        downloadUtil.progressDialog.setMessage(title + "\n等待网络"+builder.toString());
        Toast.makeText(downloadUtil.context, "等待网络", Toast.LENGTH_LONG).show();
        break;
      case DownloadManager.STATUS_SUCCESSFUL:
        // The observer is unregistered before the install prompt, so later changes in the
        // downloads provider no longer reach this handler.
        downloadUtil.progressDialog.cancel();
        downloadUtil.progressDialog.dismiss();
        downloadUtil.context.getContentResolver().unregisterContentObserver(downloadUtil.progressObserver);
        downloadUtil.downloadFinish(fileName);
        // Saves the finished download under the same preference file and keys that
        // DownloadUtil.download reads, so a later call can reuse this file instead of downloading
        // again.
        SharedPreferences.Editor edit =
            downloadUtil.context.getSharedPreferences("checkVerion", Context.MODE_PRIVATE).edit();
        edit.putLong("downloadId", downloadUtil.downloadId);
        edit.putString("fileName", fileName);
        edit.commit();
        break;
      case DownloadManager.STATUS_FAILED:
        downloadUtil.progressDialog.setMessage(title + "\n出现错误"+builder.toString());

        // Removing the failed entry keeps its id from being reused by the status check in
        // download; the progress dialog is left open showing the error text.
        downloadUtil.downloadManager.remove(downloadUtil.downloadId);
        downloadUtil.context.getContentResolver().unregisterContentObserver(downloadUtil.progressObserver);
        switch (reason) {
          case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
            Toast.makeText(downloadUtil.context, "ERROR_FILE_ALREADY_EXISTS", Toast.LENGTH_LONG).show();

            break;
          case DownloadManager.ERROR_INSUFFICIENT_SPACE:
            Toast.makeText(downloadUtil.context, "SD卡空间不足", Toast.LENGTH_LONG).show();

            break;
          case DownloadManager.ERROR_DEVICE_NOT_FOUND:
            Toast.makeText(downloadUtil.context, "ERROR_DEVICE_NOT_FOUND", Toast.LENGTH_LONG)
                .show();

            break;
          case DownloadManager.ERROR_CANNOT_RESUME:
            Toast.makeText(downloadUtil.context, "ERROR_CANNOT_RESUME", Toast.LENGTH_LONG).show();

            break;

          case DownloadManager.ERROR_FILE_ERROR:
            Toast.makeText(downloadUtil.context, "文件错误", Toast.LENGTH_LONG).show();
            break;

          case DownloadManager.ERROR_HTTP_DATA_ERROR:
            Toast.makeText(downloadUtil.context, "ERROR_HTTP_DATA_ERROR", Toast.LENGTH_LONG).show();
            break;

          case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
            Toast.makeText(downloadUtil.context, "ERROR_TOO_MANY_REDIRECTS", Toast.LENGTH_LONG).show();
            break;
          case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
            Toast.makeText(downloadUtil.context, "ERROR_UNHANDLED_HTTP_CODE", Toast.LENGTH_LONG).show();
            break;

          case DownloadManager.ERROR_UNKNOWN:
            Toast.makeText(downloadUtil.context, "未知错误", Toast.LENGTH_LONG).show();
            break;
          default:
            break;
        }

        break;
      default:
        break;
    }
    super.handleMessage(msg);
  }
}
