package com.dorrivan.integrate.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Positive-button handler of the install prompt: it opens the downloaded file with an ACTION_VIEW
 * intent typed as an Android package so the system installer takes over, then finishes the
 * Activity.
 */
final class InstallClickListener implements DialogInterface.OnClickListener {
  private final String apkPath;
  final InstallPromptTask parent;

  InstallClickListener(final InstallPromptTask parent, final String apkPath) {
    this.parent = parent;
    this.apkPath = apkPath;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(
        Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
    parent.downloadUtil.context.startActivity(intent);
    parent.downloadUtil.context.finish();
  }
}
