/*
 * Reports ad events (activation, registration, login and payment) to the ad endpoint. Each public
 * call builds its event-specific fields and passes them into feedback. feedback adds the event
 * name, ad id, game id, device id and stored IP, then posts the request signed with the ad app key
 * instead of the SDK app key. Results are only logged through SdkUtil.log, which prints only in
 * debug mode, so callers receive no outcome.
 */
package com.dorrivan.gamecenter.sdk.pay;

import android.app.Activity;

import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.userment.DybCommonInfo;
import com.dorrivan.gamecenter.sdk.utils.SdkHttpTask;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;
import com.dorrivan.gamecenter.sdk.utils.USerUtil;

import java.util.TreeMap;

/** 广告回传：激活、注册、登录、支付 */
public class AdAction {

	public static void onFeedbackActive(Activity activity, String adGameId, String adAppKey) {
		// Activation takes the ad game id and key as arguments, unlike the other events, which
		// read them from DybCommonInfo.
		feedback(activity, "active", adGameId, adAppKey, new TreeMap<String, String>());
	}

	public static void onFeedbackRegister(Activity activity, String userId) {
		onFeedbackUser(activity, "register", userId);
	}

	public static void onFeedbackLogin(Activity activity, String userId) {
		onFeedbackUser(activity, "login", userId);
	}

	public static void onFeedbackPay(Activity activity, String money, String payType, String serverId, String role, String orderId) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("money", money);
		params.put("pay_type", payType);
		params.put("server_id", serverId);
		params.put("role", role);
		params.put("order_id", orderId);
		DybCommonInfo info = DybCommonInfo.getCommonInfo();
		feedback(activity, "pay", info.getAdGameId(), info.getAdAppKey(), params);
	}

	/**
	 * Shared by register and login; the two differ only in the event name.
	 */
	private static void onFeedbackUser(Activity activity, String event, String userId) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("user_id", userId);
		DybCommonInfo info = DybCommonInfo.getCommonInfo();
		feedback(activity, event, info.getAdGameId(), info.getAdAppKey(), params);
	}

	private static void feedback(Activity activity, final String event, String adGameId, String adAppKey, TreeMap<String, String> params) {
		DybCommonInfo info = DybCommonInfo.getCommonInfo();
		// These fields are added after the caller's fields, so they overwrite any keys with the
		// same name; post then adds time and sign.
		params.put("event", event);
		params.put("ad_id", info.getAdId());
		params.put("game_id", adGameId);
		params.put("device_id", info.getDeviceId());
		params.put("ip", USerUtil.getIp(activity));
		// event is final so the anonymous listener can use it in the log line.
		SdkHttpTask.post(SdkHttpTask.adUrl, params, adAppKey, new UserActionListener() {
			@Override
			public void onSuccess(Object obj) {
				SdkUtil.log("AdAction", event + " ok");
			}

			@Override
			public void onFailed(Object obj) {
				SdkUtil.log("AdAction", event + " failed: " + obj);
			}
		});
	}
}
