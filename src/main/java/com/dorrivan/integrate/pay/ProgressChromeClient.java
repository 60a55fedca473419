/*
 * Drives the page progress bar from WebView load progress and makes it visible on each update;
 * ProgressWebViewClient hides it when a page finishes.
 */
package com.dorrivan.integrate.pay;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class ProgressChromeClient extends WebChromeClient {
    final FragmentChannelWeb webFragment;
    private final ProgressBar progressBar;

    ProgressChromeClient(FragmentChannelWeb fragmentChannelWeb, ProgressBar progressBar) {
        this.webFragment = fragmentChannelWeb;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        progressBar.setVisibility(View.VISIBLE);//进度条可见
        // newProgress runs from 0 to 100, matching the ProgressBar's default maximum.
        progressBar.setProgress(newProgress);//更新进度条
        super.onProgressChanged(view, newProgress);
    }
}
