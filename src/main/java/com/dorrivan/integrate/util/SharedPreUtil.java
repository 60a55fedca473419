/*
 * Lazy singleton over the private preferences file dyb_simulate_user, holding a single userName
 * and password pair.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last simulate-channel account in SharedPreferences; initSharedPreference must run
 * before getInstance.
 */
public class SharedPreUtil {
	private static SharedPreUtil instance;
	private final SharedPreferences preferences;

	private SharedPreUtil(Context context) {
		preferences = context.getSharedPreferences("dyb_simulate_user", Context.MODE_PRIVATE);
	}

	public static void initSharedPreference(Context context) {
		// Later calls keep the instance made from the first Context, and getInstance returns null
		// until this has run.
		if (instance == null) {
			instance = new SharedPreUtil(context);
		}
	}

	public static SharedPreUtil getInstance() {
		return instance;
	}

	public void putUser(UserEntity user) {
		// commit writes synchronously and overwrites the previously saved pair.
		preferences.edit().putString("userName", user.getUserName())
				.putString("password", user.getPassword()).commit();
	}

	public UserEntity getUser() {
		UserEntity user = new UserEntity();
		// When nothing has been saved yet, both fields come back as empty strings, not null.
		user.setUserName(preferences.getString("userName", ""));
		user.setPassword(preferences.getString("password", ""));
		return user;
	}
}
