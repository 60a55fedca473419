/*
 * Intercepts WeChat-scheme links from the payment page and hands them to the WeChat app through a
 * view intent, or shows an install prompt when WeChat is missing. Every other address loads in the
 * WebView as usual. It also hides the progress bar once a page finishes.
 */
package com.dorrivan.integrate.pay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dorrivan.integrate.util.ConstantUtil;

final class ProgressWebViewClient extends WebViewClient {
    final FragmentChannelWeb webFragment;
    private final ProgressBar progressBar;

    ProgressWebViewClient(FragmentChannelWeb webFragment, ProgressBar progressBar) {
        this.webFragment = webFragment;
        this.progressBar = progressBar;
    }

    /**
     * 微信专用，遇到weixin://链接时，交给微信客户端处理
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean hasSpecialUrl = false;
        if (url.startsWith("weixin://")) {
            hasSpecialUrl = true;
            //判断是否安装微信
            boolean isWeixinAvilible = FragmentChannelWeb.isPackageInstalled(webFragment.getActivity(), ConstantUtil.WX_PACKAGE_NAME);
            if (isWeixinAvilible) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Started from the fragment, so the intent launches from its activity.
                webFragment.startActivity(intent);
            } else {
                Toast.makeText(webFragment.getActivity(), "请先下载安装微信手机客户端", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning true for weixin links keeps the WebView from loading them even when WeChat is
        // absent; false lets other pages load normally.
        return hasSpecialUrl;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //WebView加载页面完成，隐藏进度条
        progressBar.setVisibility(View.INVISIBLE);
    }
}
