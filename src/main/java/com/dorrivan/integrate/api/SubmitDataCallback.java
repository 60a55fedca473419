package com.dorrivan.integrate.api;

import com.dorrivan.integrate.callback.GameSubmitDataCallBack;
import com.dorrivan.integrate.util.Log;

/**
 * The game hands no callback for submitExtraData; its results are logged.
 */
final class SubmitDataCallback implements GameSubmitDataCallBack {

	/**
	 * Logs under tag SDKDYB: success at info level, fail and cancel as warnings.
	 */
	public final void submitDataSuccess() {
		Log.i("SDKDYB", "submitExtraData success");
	}

	public final void submitDataFail() {
		Log.w("SDKDYB", "submitExtraData fail");
	}

	public final void submitDataCancel() {
		Log.w("SDKDYB", "submitExtraData cancel");
	}
}
