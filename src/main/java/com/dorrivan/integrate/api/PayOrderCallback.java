/*
 * Handles the server's reply to placing an order. On code 200, the transaction id and extra info
 * are stored in the PayParams, the id is reported to the game, and payment continues through
 * sdk.pay with the same callback. A failed request or an unparseable reply ends in payFail.
 */
package com.dorrivan.integrate.api;

import android.util.Log;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.network.HttpConnectionUtil;

import org.json.JSONException;
import org.json.JSONObject;

//支付下单
final class PayOrderCallback implements HttpConnectionUtil.HttpConnectionCallback {

	final SDKDYB sdk;
	private final PayParams params;
	private final GameNewPayCallBack callBack;

	PayOrderCallback(final SDKDYB sdk, GameNewPayCallBack callBack, PayParams params) {
		this.sdk = sdk;
		this.callBack = callBack;
		this.params = params;
	}

	public final void onFault() {
		Log.e("SDKDYB", "order in client error");
		this.callBack.payFail();
	}

	public final void onComplete(String result, Object tag) {
		// These defaults let the failure log show code 0 and an empty message when parsing stops
		// before the fields are read.
		int code = 0;
		String error_msg = "";
		try {
			JSONObject json = new JSONObject(result);
			code = json.getInt("code");
			error_msg = json.getString("error_msg");
			// The data fields are read before code is checked, so a reply missing them reaches the
			// catch block whatever its code.
			String transactionId = json.getJSONObject("data").getString("transactionId");
			String oExInfo = json.getJSONObject("data").getString("oExInfo");
			if (code == 200) {
				params.setOrderId(transactionId);
				params.setoExInfo(oExInfo);
				callBack.payTransactionId(transactionId);
				Log.e("SDKDYB", params.toString());
				this.sdk.pay(this.sdk.context, params, this.callBack);
			}
		} catch (JSONException e) {
			Log.e("SDKDYB", "error order-->code:" + code + " message:" + error_msg);
			this.callBack.payFail();
		}
	}
}
