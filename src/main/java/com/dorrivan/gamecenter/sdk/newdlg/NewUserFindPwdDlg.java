/*
 * Shows a server web page inside a dialog with a back button that dismisses it. Subclasses only
 * change the address, by overriding getPageUrl.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;

/** 找回密码：账号服务器页面 */
public class NewUserFindPwdDlg extends BaseDialogFragment {

	/** 返回点击监听 */
	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateDlg(inflater, container, "dyb_user_authentication");
		view.findViewById(ResourceUtil.getid("img_back")).setOnClickListener(backClickListener);
		WebView webView = view.findViewById(ResourceUtil.getid("web_view_auth"));
		// JavaScript is enabled for the page, and setting a plain WebViewClient keeps link
		// navigation inside this WebView instead of handing it to another app.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getPageUrl());
		return view;
	}

	protected String getPageUrl() {
		// findPwdWeb is built by SdkUtil.init, so it is null until that has run.
		return SdkUtil.findPwdWeb;
	}
}
