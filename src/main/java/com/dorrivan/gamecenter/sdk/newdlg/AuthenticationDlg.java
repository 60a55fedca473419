/*
 * Shows a web page inside an untitled dialog with a transparent background, loaded from the
 * address held in SdkUtil.authenticationWeb. onCreateView inflates the layout and wires the back
 * button to dismiss. It then looks up the WebView and configures and loads it through initWebView,
 * and outside landscape it stretches the dialog body to full width. A press anywhere on the dialog
 * window hides the soft keyboard.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;

public class AuthenticationDlg extends BaseDialogFragment {

	private WebView webView;
	private RelativeLayout relativeLayout;


	/** 触摸时隐藏软键盘 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only the initial press closes the keyboard, and only when the input method is active
			// and a view was given.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (inputMethodManager.isActive()) {
					if(v != null) {
						inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
			}
			// Returning false leaves the touch unconsumed, so views under the window still receive
			// it.
			return false;
		}
	};
	/** 返回点击监听 */
	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Window features must be requested before the dialog gets its content, so this runs
		// before the layout is inflated.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getDialog().getWindow().getDecorView().setOnTouchListener(onTouchListener);
		View view = inflater.inflate(ResourceUtil.getlayout("dyb_user_authentication"), container);
		ImageButton imgBack = view.findViewById(ResourceUtil.getid("img_back"));

		imgBack.setOnClickListener(backClickListener);

		relativeLayout = view.findViewById(ResourceUtil.getid("rl_dlg"));
		webView = (WebView) view.findViewById(ResourceUtil.getid("web_view_auth"));
		// Runs after the lookup above because initWebView does nothing when webView is null.
		initWebView();
		if (!SdkUtil.isScreenOrientationLandscape(getActivity())) {
			// These are FrameLayout params, so they apply only while rl_dlg sits in a FrameLayout:
			// full width, wrapped height, centered.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			relativeLayout.setLayoutParams(params);
		}
		return view;
	}

	/**
	 * Enables JavaScript and DOM storage, and allows pinch zoom without on-screen zoom buttons. A
	 * wide viewport with overview mode fits the page to the view's width. All settings are applied
	 * before loadUrl so the first load already uses them.
	 */
	private void initWebView() {
		if(webView != null) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webSettings.setDomStorageEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webView.setWebChromeClient(new WebChromeClient());
			webView.loadUrl(SdkUtil.authenticationWeb);
		}
	}
}
