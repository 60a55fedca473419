/*
 * Callback pair for server requests; SdkHttpTask delivers both on the main thread.
 */
package com.dorrivan.gamecenter.sdk.action;

public interface UserActionListener {
	void onSuccess(Object obj);

	void onFailed(Object obj);
}
