/*
 * Hosts the payment flow in one container: a channel-list fragment first, then a web fragment
 * added over it once a payment page arrives. The layout, views and ids are looked up by name at
 * runtime through getIdentifier. The header's back and close buttons end the activity with cancel
 * or OK results. The system back key steps back inside the web page first, then returns to the
 * list, then exits.
 */
package com.dorrivan.integrate.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 支付渠道选择的Activity，采用Fragment来实现内容切换
 * 详细的业务逻辑可选择在子fragment中处理
 */
@SuppressLint("SetJavaScriptEnabled")
public class DYBPayWebViewActivity extends Activity {
    private FragmentChannelCenter centerFragment;
    private FragmentChannelWeb webFragment;
    private FragmentManager fragmentManager;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先设置为主内容
        setContentView(getResources().getIdentifier("activity_payment", "layout", getPackageName()));

        //初始化Fragment
        fragmentManager = this.getFragmentManager();
        // A recreated activity keeps the center fragment restored from its saved state.
        centerFragment = (FragmentChannelCenter) fragmentManager.findFragmentByTag("payCenterFragment");
        if (centerFragment == null) {
            centerFragment = new FragmentChannelCenter();
            // Added only on a fresh start; the tag is what later lookups in onCreate and
            // onBackPressed use to find it.
            fragmentManager.beginTransaction().add(getResources().getIdentifier("pay_channel_fragment", "id", getPackageName()), centerFragment, "payCenterFragment").commit();
        }

        //返回、关闭按钮的事件注册
        backButton = findViewById(getResources().getIdentifier("pay_btn_back", "id", getPackageName()));
        titleView = findViewById(getResources().getIdentifier("pay_title", "id", getPackageName()));
        closeButton = findViewById(getResources().getIdentifier("pay_close", "id", getPackageName()));
        // Each listener holds this activity so it can set the result before finishing.
        backButton.setOnClickListener(new BackClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 切换fragment-->将中心内容切换成web页面
     */
    public void changeFragment(String url, int type) {
        //切换fragment
        backButton.setVisibility(View.INVISIBLE);
        // On the web page the header offers only close, which finishes with the OK result.
        closeButton.setVisibility(View.VISIBLE);
        titleView.setText("进入支付");
        webFragment = FragmentChannelWeb.newInstance(url, type);
        // The list is hidden rather than removed, so onBackPressed can show the same instance
        // again without rebuilding it.
        fragmentManager.beginTransaction().hide(centerFragment).commit();
        // Back to the list removes the previous "payWebFragment", so only one is ever added.
        fragmentManager.beginTransaction().add(getResources().getIdentifier("pay_channel_fragment", "id", getPackageName()), webFragment, "payWebFragment").commit();
    }

    /**
     * 对backPress的事件处理，将其切换回默认Fragment
     */
    @Override
    public void onBackPressed() {
        FragmentChannelWeb webFragment = (FragmentChannelWeb) fragmentManager.findFragmentByTag("payWebFragment");
        FragmentChannelCenter centerFragment = (FragmentChannelCenter) fragmentManager.findFragmentByTag("payCenterFragment");
        // Order matters: web history is used up first, then a hidden list is restored, and only a
        // visible list lets the activity exit.
        if (webFragment != null && webFragment.canGoback()) {
            webFragment.goBack();
        } else if(centerFragment != null && !centerFragment.isVisible()) {
            // webFragment can be null here when the center is hidden but no web fragment is
            // tagged, and remove(null) then fails.
            fragmentManager.beginTransaction().remove(webFragment).commit();
            fragmentManager.beginTransaction().show(centerFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

}
