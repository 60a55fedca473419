/*
 * Callback carrying a signed-in user's id, token and first-login flag.
 */
package com.dorrivan.gamecenter.sdk.listener;

public interface DybSdkUserListener {
	void onSuccess(long userId, String userToken, boolean isFirstLogin);
}
