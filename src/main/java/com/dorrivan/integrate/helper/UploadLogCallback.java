/*
 * Response handler for UploadServer's fire-and-forget uploads: it only logs the response body, or
 * a fault, under UploadServer's tag.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.Log;

final class UploadLogCallback implements HttpConnectionUtil.HttpConnectionCallback {

	@Override
	public final void onComplete(String responseString, Object obj) {
		Log.e(UploadServer.TAG, responseString);
	}

	@Override
	public final void onFault() {
		Log.e(UploadServer.TAG, "onFault...");
	}

}
