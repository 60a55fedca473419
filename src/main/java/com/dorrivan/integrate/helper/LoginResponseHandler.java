/*
 * Handles the login server's reply. onComplete parses the JSON body, stores the token and user id
 * on the UserManager singleton, builds a LoginResult and reports success through SDKHelper. A
 * transport fault, a non-200 code or unparseable JSON each report login failure instead.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.achive.SimulateSDK;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler implements
HttpConnectionUtil.HttpConnectionCallback {
	LoginResponseHandler(final UserManager userManager) {
		this.userManager = userManager;
	}

	final UserManager userManager;

	@Override
	public final void onFault() {
		System.out.println("fail ...");
		SDKHelper.loginFail();
	}

	@Override
	public final void onComplete(final String result, final Object data) {
		Log.e(UserManager.TAG, result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The JSON "code" field decides the outcome, not the HTTP status; a missing field,
			// data object, userId or token throws JSONException and ends in loginFail.
			final int code = jsonObject.getInt("code");
			if (code == 200) {
				final String uid=jsonObject.getJSONObject("data").getString("userId");
				final String token=jsonObject.getJSONObject("data").getString("token");
				UserManager.getInstance().setToken(token);
				UserManager.getInstance().setUserId(uid);

				LoginResult loginResult = userManager.encodeLoginResult(token,uid);
				// If SimulateSDK already holds a failed or cancelled login, nothing is reported
				// here, neither success nor failure.
				if (!SimulateSDK.getInstance().isLoginFailOrCancel()) {
					SDKHelper.loginSuccess(loginResult);
				}
			} else {
				SDKHelper.loginFail();
			}
		} catch (JSONException e) {
			SDKHelper.loginFail();
		}
	}
}
