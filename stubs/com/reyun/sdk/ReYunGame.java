// Stand-in for the ReYun tracking SDK: records what it is told instead of sending it.
package com.reyun.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each reporting call appends one entry (the call name, a colon, then its arguments joined by
 * commas) to the shared events list; only initWithKeyAndChannelId stores a context, and without it
 * isAppOnForeground returns false.
 */
public class ReYunGame {
	/** Every call, in order, as "name:arg,arg,...". */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private static Context context;

	public enum AccountType { ANONYMOUS, REGISTERED }

	public enum Gender { MALE, FEMALE, UNKNOWN }

	public enum PaymentType { FREE, ALIPAY, WEIXINPAY }

	private static void record(String name, Object... args) {
		StringBuilder sb = new StringBuilder(name).append(":");
		for (int i = 0; i < args.length; i++) {
			sb.append(i == 0 ? "" : ",").append(args[i]);
		}
		events.add(sb.toString());
	}

	public static void initWithKeyAndChannelId(Context ctx, String appKey, String channelId) {
		context = ctx.getApplicationContext();
		record("init", appKey, channelId);
	}

	/** True when this process is the foreground one, as ActivityManager reports it. */
	public static boolean isAppOnForeground() {
		if (context == null) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == Process.myPid()) {
					return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	public static void startHeartBeat(Context ctx) {
		record("startHeartBeat");
	}

	public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender, String age,
			String serverId, String campaignId) {
		record("register", accountId, accountType, gender, age, serverId, campaignId);
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId, String roleName,
			Gender gender, String age) {
		record("login", accountId, level, serverId, roleName, gender, age);
	}

	public static void setPaymentStart(String transactionId, String paymentType, String currencyType,
			float currencyAmount, float virtualCoinAmount, String itemName, long itemAmount) {
		record("paymentStart", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, itemName, itemAmount);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType,
			float currencyAmount, float virtualCoinAmount, String itemName, long itemAmount, int level) {
		record("payment", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, itemName, itemAmount, level);
	}
}
