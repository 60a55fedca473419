/*
 * Receives the result of the pay-way query on the looper it was built with, and chooses how to
 * pay. It uses sdk.context and sdk.payParams, which PayStartRunnable stores before sending the
 * query.
 */
package com.dorrivan.integrate.api;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.manager.DYBPayComponent;
import com.dorrivan.integrate.pay.DYBPayWebViewActivity;
import com.dorrivan.integrate.util.ConstantUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PayHandler extends Handler {

	final SDKDYB sdk;

	PayHandler(SDKDYB sdk, Looper myLooper) {
		super(myLooper);
		this.sdk = sdk;
	}

	public final void handleMessage(Message msg) {
		JSONObject json;
		switch (msg.what) {
		case ConstantUtil.HANDLE_SUCCESS:// 获取支付方式
			// On success, only arg1 == 1 carries a JSON reply to act on; any other arg1 does
			// nothing.
			if (msg.arg1 == 1) {
				json = (JSONObject) msg.obj;
				try {
					boolean confineChannelPay = json.getJSONObject("data").getBoolean("confineChannelPay");
					boolean isWapPay = json.getJSONObject("data").getBoolean("isWapPay");
					// When channel pay is not restricted, isWapPay chooses between starting the
					// web payment activity for result, with request code 0, and calling the
					// channel's own pay component.
					if (!confineChannelPay) {//未开启渠道支付限制
						if (isWapPay) {//WAP支付
							Intent intent = new Intent(sdk.context, DYBPayWebViewActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("payBean", sdk.payParams);
							intent.putExtras(bundle);
							sdk.context.startActivityForResult(intent, 0);
						} else {//渠道支付
							DYBPayComponent.getInstance().pay(sdk.context, sdk.payParams);
						}
					} else {//开启支付限制
						// When pay is restricted, only a toast is shown and no payment starts.
						Toast.makeText(sdk.context, "支付暂未开放，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A reply lacking data, confineChannelPay or isWapPay reports payment failure
					// through SDKHelper.
					SDKHelper.payFail();
				}
			}
			break;
		// A failed query, like any unknown message, falls back to channel payment rather than
		// failing.
		case ConstantUtil.HANDLE_FAIL:
			DYBPayComponent.getInstance().pay(sdk.context, sdk.payParams);
			break;
		case ConstantUtil.HANDLER_NETWORK_ERROR:// network is disable
			// No payment is attempted on a network error; only a toast is shown.
			Toast.makeText(sdk.context, "请检查您的网络连接状态后重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			DYBPayComponent.getInstance().pay(sdk.context, sdk.payParams);
			break;
		}
	}
}
