/*
 * Negative-button handler for the install prompt: choosing it finishes the Activity that
 * DownloadUtil last received in download.
 */
package com.dorrivan.integrate.network;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
  final InstallPromptTask parent;

  CancelClickListener(final InstallPromptTask parent) {
    this.parent = parent;
  }

  public final void onClick(DialogInterface dialog, int which) {
    parent.downloadUtil.context.finish();
  }
}
