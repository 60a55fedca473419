/*
 * Builds and sends the login request to the configured log server, carrying device details,
 * channel data and a third-party token, signed with MD5. The response goes to LoginResponseHandler
 * along with this manager. The class also holds user id, token and third-party user id fields with
 * plain getters and setters. A single shared instance is created lazily by getInstance.
 */
package com.dorrivan.integrate.helper;

import android.app.Activity;
import android.os.Build;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.ChannelUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DateUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.Log;
import com.dorrivan.integrate.util.NetWorkUtil;
import com.dorrivan.integrate.util.UUIDGenerator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户的登录处理
 */
public class UserManager {

	public static final String TAG = UserManager.class.getName();
	private static UserManager instance;
	/**
	 * Static fields initialize in textual order, so sdkParams must stay above the config fields
	 * below that read it.
	 */
	private static SDKConfigData sdkParams = SDKDYB.getInstance().getSDKParams();

	public static UserManager getInstance() {
		if (null == instance) {
			instance = new UserManager();
		}
		return instance;
	}

	private static String logKey = sdkParams.getValue("logKey");
	private static String logUrl = sdkParams.getValue("logUrl");
	private static String thirdAppId = sdkParams.getValue("thirdAppId");
	private static String advChannel = sdkParams.getValue("advChannel");	
	private static String sdkVersion = sdkParams.getValue("sdkVersion");
	private String userId;
	/**
	 * Each instance starts with a fresh UUID token, but login uses its parameter, not this field.
	 */
	private String token = UUIDGenerator.generatorUUID();
	private String thirdUserId;
	
	/**
	 * 用户登录
	 * 
	 * @param context
	 *            当前Activity
	 * @param token
	 *            三方token
	 */
	public void login(Activity context, final String token) {
		// 登录地址
		StringBuffer urlBuffer = new StringBuffer(logUrl);
		urlBuffer.append("api/login");
		Log.e(TAG, urlBuffer.toString());
		Map<String, Object> data = new HashMap<String, Object>();	
		// These device fields match the ones UploadServer.postCommonData adds to uploads.
		data.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);//访问网络类型。0：WiFi；1：其他
		data.put("model", Build.MODEL);//型号
		data.put("operatorOs", "android" + Build.VERSION.RELEASE);//操作系统
		data.put("deviceNo", DeviceUtil.getDeviceId(context));//设备号
		data.put("version", DeviceUtil.getVersion(context));//包的版本号
		data.put("sdkVersion", sdkVersion);//SDK的版本号
		StringBuilder sb = new StringBuilder();
		sb.append(DeviceUtil.getLocalMacAddress(context)).append("#").append(DeviceUtil.getAndroidId(context));
		data.put("device", sb.toString());//MAC地址#androidId
		data.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));//客户端当前时间
		data.put("appKey", logKey);// 游戏key		
		data.put("token", token);
		data.put("advChannel", advChannel);// 广告渠道
		// The raw ChannelUtil value is sent, without UploadServer.getSubChannel's fallback to
		// advChannel, so it may be null.
		data.put("advSubChannel", ChannelUtil.getChannel(context));		
		// The sign is the MD5 of token, advChannel and logKey joined without separators. For
		// example, token "t", advChannel "7" and logKey "k" hash the string "t7k".
		data.put("sign", CryptogramUtil.encryptMD5(new StringBuffer()
						.append(token).append(advChannel)
						.append(logKey).toString()));			
		// 日志中不输出登录token
		Map<String, Object> logData = new HashMap<String, Object>(data);
		// Only the copy is edited, so the map actually sent still carries the token.
		logData.remove("token");
		Log.e("dyb", logData.toString());
		HttpConnectionUtil.asyncConnect(urlBuffer.toString(), data,
				HttpConnectionUtil.HttpMethod.POST, null, new LoginResponseHandler(this));
	}

	/**
	 * Fills only token and userId; other LoginResult fields keep their defaults.
	 */
	public LoginResult encodeLoginResult(String token, String userId) {
		LoginResult result = new LoginResult();
		result.setToken(token);
		result.setUserId(userId);
		return result;
	}

	public String getThirdUserId() {
		return thirdUserId;
	}

	public void setThirdUserId(String thirdUserId) {
		this.thirdUserId = thirdUserId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
