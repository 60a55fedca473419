/*
 * Builds requests to the account server and adapts its replies for callers. Both public calls
 * start from commonParams, which fills app, channel, platform and device fields from the shared
 * DybCommonInfo. They then add their own fields and hand the map to SdkHttpTask.post with the app
 * key, and post appends time and sign. The wrapping listener turns the server's data object into
 * the value the caller wants before forwarding it, while failures pass the prompt string through
 * unchanged.
 */
package com.dorrivan.gamecenter.sdk.action;

import android.app.Activity;

import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.utils.DataUtil;
import com.dorrivan.gamecenter.sdk.utils.ParseUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkHttpTask;
import com.dorrivan.gamecenter.sdk.utils.USerUtil;

import org.json.JSONObject;

import java.util.TreeMap;

/** 账号服务器请求，结果在主线程回调 */
public class UserAction {

	/** 查询本机 IP，成功回调 IP 字符串 */
	public static void onQueryIpAddr(final UserActionListener listener) {
		SdkHttpTask.post(SdkHttpTask.ipUrl, commonParams(), DybCommonInfo.getCommonInfo().getAppKey(), new UserActionListener() {
			@Override
			public void onSuccess(Object obj) {
				// obj is the data object SdkHttpTask passes on code 0; optString yields an empty
				// string when the reply has no ip field.
				listener.onSuccess(((JSONObject) obj).optString("ip"));
			}

			@Override
			public void onFailed(Object obj) {
				listener.onFailed(obj);
			}
		});
	}

	/** 账号密码登录，成功回调 DybUserInfo 并保存账号，失败回调提示语 */
	public static void onLoginServer(final Activity activity, final String name, final String pwd, final UserActionListener listener) {
		TreeMap<String, String> params = commonParams();
		params.put("name", name);
		params.put("password", pwd);
		// The IP is read from preferences through USerUtil.getIp, so it is an empty string until
		// something has saved one.
		params.put("ip", USerUtil.getIp(activity));
		SdkHttpTask.post(SdkHttpTask.loginUrl, params, DybCommonInfo.getCommonInfo().getAppKey(), new UserActionListener() {
			@Override
			public void onSuccess(Object obj) {
				// Saving first moves this account to the top of the stored list, so the next auto
				// sign-in or account dropdown sees it before the caller reacts.
				DataUtil.saveUser(activity, name, pwd);
				listener.onSuccess(ParseUtil.parseUserInfo((JSONObject) obj));
			}

			@Override
			public void onFailed(Object obj) {
				listener.onFailed(obj);
			}
		});
	}

	/**
	 * Returns a new map on each call because post writes time and sign into the map it receives;
	 * the TreeMap keeps keys sorted, and the signature string depends on that order.
	 */
	private static TreeMap<String, String> commonParams() {
		DybCommonInfo info = DybCommonInfo.getCommonInfo();
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("app_id", info.getAppId());
		params.put("channel", info.getChannel());
		params.put("sub_channel", info.getSubChannel());
		params.put("platform", String.valueOf(info.getPlatform()));
		params.put("device_id", info.getDeviceId());
		return params;
	}
}
