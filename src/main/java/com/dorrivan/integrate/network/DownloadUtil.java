/*
 * Downloads an update file through the system DownloadManager and offers to install it. download
 * first looks in preferences for an earlier successful download whose file still exists and, if
 * found, goes straight to the install prompt. Otherwise startDownload shows a progress dialog,
 * enqueues a Wi-Fi-only request and registers ProgressObserver, whose status snapshots reach
 * DownloadHandler on the main thread. The package-private fields are state shared with the helper
 * tasks and listeners in this package.
 */
package com.dorrivan.integrate.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

@SuppressLint("NewApi") public class DownloadUtil {

  private static String TAG = DownloadUtil.class.getName();

  Activity context;
  DownloadManager downloadManager = null;
  long downloadId;
  ProgressDialog progressDialog;
  Handler handler = new DownloadHandler(this, Looper.getMainLooper());
  ProgressObserver progressObserver;

  /**
   * Goes through runOnUiThread because it is reached both from download on the caller's thread and
   * from DownloadHandler.
   */
  protected void downloadFinish(String filePath) {
    context.runOnUiThread(new InstallPromptTask(this, filePath));
  }




  public void download(final Activity context, String url, final String filePath) {

    this.context = context;

    SharedPreferences sharedPreferences =
        context.getSharedPreferences("checkVerion", Context.MODE_PRIVATE);
    // These keys are written by DownloadHandler when a download succeeds; until then the defaults
    // are read.
    long downloadId = sharedPreferences.getLong("downloadId", 0);
    String fileName = sharedPreferences.getString("fileName", "");

    downloadManager =
        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterById(downloadId);
    Cursor cursor = downloadManager.query(query);

    // A new download starts in three cases: no row for the saved id, a status other than
    // successful, or a successful entry whose file no longer exists.
    if (cursor != null && cursor.moveToFirst()) {
      int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
      if (status == DownloadManager.STATUS_SUCCESSFUL) {
        if (new File(fileName).exists()) {
          downloadFinish(fileName);
        } else {
          startDownload(context, url, filePath);
        }
      } else {
        startDownload(context, url, filePath);
      }
    } else {
      startDownload(context, url, filePath);
    }
    if (cursor != null) {
      cursor.close();
    }
  }




  private void startDownload(final Activity context, String url, final String filePath) {
    // SDK_INT greater than 8 means API level 9 or later, the level that added DownloadManager.
    if (Build.VERSION.SDK_INT > 8) {
      context.runOnUiThread(new ShowProgressTask(this, context, filePath));

      DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

      request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
          filePath);
      // Restricted to Wi-Fi; on other networks the download waits, which reaches DownloadHandler
      // as STATUS_PAUSED.
      request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
      request.setVisibleInDownloadsUi(false);
      // Overwritten for each new request; both ProgressObserver and DownloadHandler work only with
      // this id.
      downloadId = downloadManager.enqueue(request);
      progressObserver = new ProgressObserver();
      // Watches the whole my_downloads tree with descendants, so onChange can fire for any change
      // there; each call re-queries by downloadId.
      context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true,
          progressObserver);



    } else {
      context.runOnUiThread(new ToastErrorTask(this, context));
    }
  }


  /**
   * Created with no Handler, so onChange runs on whichever thread delivers the notification; it
   * only reads one cursor row and posts a Message to the main-thread handler.
   */
  final class ProgressObserver extends ContentObserver {

    public ProgressObserver() {
      super(null);
    }

    @Override public final void onChange(boolean selfChange) {
      int status;
      int reason;
      String title;
      String fileName;
      long downloadedSoFar;
      long totalSize;




      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(downloadId);
      Cursor cursor = downloadManager.query(query);

      if (cursor != null && cursor.moveToFirst()) {
        status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
        fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
        totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        downloadedSoFar =
            cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        Message message = new Message();
        message.what = status;
        Bundle data = new Bundle();
        data.putLong("bytesDL", downloadedSoFar);
        data.putLong("fileSize", totalSize);
        data.putString("title", title);
        data.putString("fileName", fileName);
        data.putInt("reason", reason);
        message.setData(data);
        handler.sendMessage(message);
      }
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
