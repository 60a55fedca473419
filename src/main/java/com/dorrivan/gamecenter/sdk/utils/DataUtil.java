/*
 * Keeps saved name and password pairs as a JSON array in the SDK preferences, with a copy cached
 * in the static users field. init loads that cache from the current activity. Reads go through the
 * cache and return empty values when it is null or the index is out of range. saveUser, however,
 * reloads from preferences before it writes.
 */
package com.dorrivan.gamecenter.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 已保存的账号，最近登录的在前 */
public class DataUtil {
	private static final String KEY_USERS = "users";
	private static JSONArray users;

	public static void init() {
		users = load(DybSdkMatrix.getActivty());
	}

	public static void destroy() {
		users = null;
	}

	public static long getTimeNow() {
		return System.currentTimeMillis();
	}

	public static int getAllUserNumber() {
		return users == null ? 0 : users.length();
	}

	public static String getUserName(int index) {
		return get(index, "name");
	}

	public static String getUserPwd(int index) {
		return get(index, "pwd");
	}

	/** 登录成功的账号放到首位 */
	public static void saveUser(Context context, String name, String pwd) {
		JSONArray old = load(context);
		JSONArray list = new JSONArray();
		try {
			list.put(new JSONObject().put("name", name).put("pwd", pwd));
		} catch (JSONException e) {
			// This runs only when building the JSON entry fails, and in that case nothing is
			// saved.
			return;
		}
		for (int i = 0; i < old.length(); i++) {
			if (!name.equals(old.optJSONObject(i).optString("name")))
				list.put(old.optJSONObject(i));
		}
		users = list;
		save(context, list);
	}

	public static void deleteUser(Context context, int index) {
		// Works on the cache, so a delete before init or after destroy does nothing.
		if (users == null)
			return;
		// JSONArray.remove returns null and changes nothing when the index is out of range.
		users.remove(index);
		save(context, users);
	}

	private static String get(int index, String key) {
		JSONObject user = users == null ? null : users.optJSONObject(index);
		return user == null ? "" : user.optString(key);
	}

	private static JSONArray load(Context context) {
		try {
			// A missing key falls back to "[]" and unparsable stored text falls back to an empty
			// array, so callers always get a list.
			return new JSONArray(USerUtil.prefs(context).getString(KEY_USERS, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private static void save(Context context, JSONArray list) {
		SharedPreferences.Editor editor = USerUtil.prefs(context).edit();
		// apply writes in the background, while the cache already holds the new list.
		editor.putString(KEY_USERS, list.toString()).apply();
	}
}
