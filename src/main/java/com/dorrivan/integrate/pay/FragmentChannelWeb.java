/*
 * Shows a payment page in a WebView, with a progress bar driven by two client callbacks. The page
 * string and the channel type travel through fragment arguments, so they survive recreation. The
 * type decides whether the string is rendered as HTML markup or loaded as an address. The activity
 * drives back navigation inside the page through canGoback and goBack.
 */
package com.dorrivan.integrate.pay;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dorrivan.integrate.util.ConstantUtil;

/**
 * 对应切换的WebFragment
 */
@SuppressLint("SetJavaScriptEnabled")
public class FragmentChannelWeb extends Fragment {
    private String url;
    private int type;
    private WebView webView;

    /**
     * Arguments are used instead of constructor parameters because the system recreates fragments
     * through the no-argument constructor.
     */
    public static FragmentChannelWeb newInstance(String url, int type) {
        FragmentChannelWeb fragment = new FragmentChannelWeb();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and type stays 0.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getResources().getIdentifier("fragment_channel_web", "layout", getActivity().getPackageName()), container, false);
        ProgressBar progressBar = root.findViewById(getResources().getIdentifier("channel_web_progress", "id", getActivity().getPackageName()));//webView加载的时候，加载圈动画
        webView = root.findViewById(getResources().getIdentifier("channel_webview", "id", getActivity().getPackageName()));
        WebSettings webSettings = webView.getSettings();
        // The cache is off so each visit fetches a fresh payment page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptEnabled(true);
        //添加progressBar
        webView.setWebChromeClient(new ProgressChromeClient(this, progressBar));
        webView.setWebViewClient(new ProgressWebViewClient(this, progressBar));
        //按渠道类型加载
        if (type == ConstantUtil.PAY_BY_ALIPAY) {
            //进行网页URL的Html的加载
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else if (type == ConstantUtil.PAY_BY_WXPAY) {
            //微信的处理，直接加载URL
            webView.loadUrl(url);
        } else if (type == ConstantUtil.PAY_BY_UNIONPAY) {
            Log.i("page",url);
            // The string is rendered as HTML content with no base address, the same as the Alipay
            // branch.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }

        return root;
    }

    public boolean canGoback() {
        // webView is assigned only in onCreateView, so this needs the fragment's view to exist
        // already.
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * 判断手机是否安装指定应用
     *
     * @param context
     * @param packagename
     * @return true 已安装，false未安装
     */
    static boolean isPackageInstalled(Context context, String packagename) {
        // getPackageInfo throws for a missing package instead of returning null, so a null after
        // the catch means the app is not installed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return packageInfo != null;
    }
}
