/*
 * Submits player data. The game's set-data callback is registered with the SDK's callback manager
 * first, then the user component's setData receives the activity and the parameter bean. This way
 * the callback is already in place for any reply.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.manager.DYBUserComponent;

final class SetDataRunnable implements Runnable {

	final SDKDYB sdk;
	private final Activity activity;
	private final SubmitExtraDataParams params;
	private final GameSetDataBack callBack;

	SetDataRunnable(SDKDYB sdk, GameSetDataBack callBack, Activity activity, SubmitExtraDataParams params) {
		this.sdk = sdk;
		this.callBack = callBack;
		this.activity = activity;
		this.params = params;
	}

	public final void run() {
		this.sdk.callBackManager.setSetDataBack(callBack);
		DYBUserComponent.getInstance().setData(activity, params);
	}
}
