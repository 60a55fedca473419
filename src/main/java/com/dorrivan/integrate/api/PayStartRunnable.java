/*
 * Starts a payment. It stores the parameters on the SDK, registers the game's pay callback, then
 * asks PayManager for the pay ways, passing sdk.mHandler. The parameters are stored first because
 * the reply handling reads sdk.payParams.
 */
package com.dorrivan.integrate.api;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.helper.PayManager;

final class PayStartRunnable implements Runnable {

	final SDKDYB sdk;
	private final PayParams params;
	private final GamePayCallBack callBack;

	PayStartRunnable(SDKDYB sdk, PayParams params, GamePayCallBack callBack) {
		this.sdk = sdk;
		this.params = params;
		this.callBack = callBack;
	}

	public final void run() {
		this.sdk.payParams = this.params;
		this.sdk.callBackManager.setPayCallBack(callBack);
		PayManager.getInstance().getPayWays(sdk.mHandler);
	}
}
