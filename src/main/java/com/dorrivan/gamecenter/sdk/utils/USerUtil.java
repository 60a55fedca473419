/*
 * Gives access to the SDK's private preferences file, which DataUtil also uses, and stores the
 * last known IP there; getIp returns an empty string until saveIp has run.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class USerUtil {
	private static final String PREFS = "dyb_sdk_user";

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void saveIp(Context context, String ip) {
		prefs(context).edit().putString("ip", ip).apply();
	}

	public static String getIp(Context context) {
		return prefs(context).getString("ip", "");
	}
}
