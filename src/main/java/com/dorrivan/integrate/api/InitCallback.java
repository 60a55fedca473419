/*
 * Handles the server's reply to the version check made during initialisation. A code 200 reply
 * with needUpdate set posts an update dialog to the UI thread. The warning variant is chosen when
 * WiFi is not connected. Any other outcome goes straight on to user initialisation. The dialogs
 * keep this object as parent, so they can reach the SDK when the user declines.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.util.Log;

import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class InitCallback implements HttpConnectionUtil.HttpConnectionCallback {

	final SDKDYB sdk;
	private final Activity activity;
	private final GameInitCallBack callBack;

	InitCallback(final SDKDYB sdk, Activity activity, GameInitCallBack callBack) {
		this.sdk = sdk;
		this.activity = activity;
		this.callBack = callBack;
	}

	/**
	 * A failed request does not block start-up; it moves on to user initialisation with the game's
	 * callback.
	 */
	public final void onFault() {
		sdk.initUser(this.activity, this.callBack);
	}

	public final void onComplete(String result, Object tag) {
		Log.e("istorm", result);
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code == 200) {
				boolean needUpdate = json.getJSONObject("data").getBoolean("needUpdate");
				if (needUpdate) {
					String version = json.getJSONObject("data").getString("gameVersion");
					String url = json.getJSONObject("data").getString("downloadUrl");
					// When isWifiConnect is false, the non-WiFi dialog variant is posted instead
					// of the plain one.
					if (!NetWorkUtil.isWifiConnect(activity)) {
						this.activity.runOnUiThread(new WifiUpdateDialogRunnable(this,activity, url, version, callBack));
					} else {
						this.activity.runOnUiThread(new UpdateDialogRunnable(this,activity, url, version, callBack));
					}
				} else {
					// No update is needed, so user initialisation continues.
					sdk.initUser(activity);
				}
			} else {// error
				// A non-200 code is treated like no update.
				sdk.initUser(activity);
			}
		} catch (JSONException e) {
			// A malformed reply or a missing field is also treated like no update, so start-up
			// proceeds.
			sdk.initUser(activity);
		}
	}
}
