/*
 * Payment result callback: success, or an error index with the response text.
 */
package com.dorrivan.gamecenter.sdk.pay;

public interface DybSdkPayListener {
	void onSuccess();

	void onFailed(int errorIndex, String errorResp);
}
