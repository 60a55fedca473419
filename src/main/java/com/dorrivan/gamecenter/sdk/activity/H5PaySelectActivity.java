/*
 * Lets the player choose WeChat or Alipay for the order passed in as the "payInfo" extra. It
 * builds a signed query to the H5 order host and opens it with ACTION_VIEW. When the player comes
 * back, onRestart asks them to confirm the result, and both answers only close the activity. The
 * pay-way codes come from DybCommonInfo, which DybSdkMatrix fills from manifest meta-data.
 */
package com.dorrivan.gamecenter.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorrivan.gamecenter.sdk.payment.DybPayInfo;
import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;
import com.dorrivan.test.sdk.R;

public class H5PaySelectActivity extends Activity {
	private DybPayInfo payInfo;
	private int wxPayWay;
	private int aliPayWay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5_pay_select_activty);
		this.payInfo = ((DybPayInfo) getIntent().getSerializableExtra("payInfo"));
		this.wxPayWay = DybCommonInfo.getCommonInfo().getPay_way_wx_pay();
		this.aliPayWay = DybCommonInfo.getCommonInfo().getPay_way_ali_pay();
	}

	/**
	 * The WeChat path goes on only if WeChat is installed; otherwise it shows a toast asking the
	 * player to install it.
	 */
	public void onWxPayH5(View view) {
		if (SdkUtil.isWeixinAvilible(getBaseContext()))
			openH5Pay(this.aliPayWay + "," + this.wxPayWay);
		else
			Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
	}

	public void onAliPayH5(View view)
	{
		openH5Pay(this.aliPayWay + "," + this.wxPayWay);
	}

	private void openH5Pay(String payWay) {
		// Changes the shared payInfo object before its URL and sign strings are read below.
		this.payInfo.setPayWay(payWay);
		String appID = DybCommonInfo.getCommonInfo().getAppId();
		String time = String.valueOf(DybCommonInfo.getCommonInfo().getTime());
		String sign = SdkUtil.getSignInfo(time, this.payInfo.getPayInfoSign());
		// The order fields from getPayInfoUrl are appended straight after the time value, with no
		// separator added here. The sign covers the same time value and the pay info's sign
		// string.
		String postData = "app_id=" + appID + "&time=" + time + this.payInfo.getPayInfoUrl()
				+ "&sign=" + sign;

		String HOST = "https://sdk1.gamepay.example/sdk_h5_orders.php";
		String url = HOST + "?" + postData;
		SdkUtil.log("H5PaySelectActivity", "host:" + url);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	public void onDialogCancelH5(View view)
	{
		finish();
	}

	/**
	 * Runs when the user returns from the external payment page. Either dialog button finishes the
	 * activity, and no result is sent from here.
	 */
	protected void onRestart()
	{
		super.onRestart();
		new AlertDialog.Builder(this)
				.setMessage("请确认支付结果").setPositiveButton("支付成功", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						H5PaySelectActivity.this.finish();
					}
				})
				.setNegativeButton("支付取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						H5PaySelectActivity.this.finish();
					}
				}).show();
	}
}
