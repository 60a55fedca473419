/*
 * Login result whose constructors build a DeviceInfo and copy channel values from the SDK
 * singleton's config, so that config must be loaded before any instance is made. Callers then fill
 * userId, token, exInfo and the other fields through setters, and toJsonString writes the fields
 * into JsonUtil's login JSON.
 */
package com.dorrivan.integrate.bean;

import android.content.Context;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.helper.DeviceInfo;
import com.dorrivan.integrate.util.JsonUtil;

public class LoginResult
{
	private int advChannel;  //渠道ID
	private String channelName;  //渠道名称
	private String subChannel;  //渠道id,与advChannel对应
	private String appId;
	private String thirdAccountId;//渠道第三方账号ID
	/**
	 * These four start as empty strings rather than null, so toJsonString passes "" for any that
	 * were never set.
	 */
	private String userId = "";
	private String token = "";
	private String sdkVersion;
	private String exInfo = "";
	private String thirdAppId = "";

	private DeviceInfo deviceInfo;

    public LoginResult()
	{
		deviceInfo = new DeviceInfo();

		// 设置渠道参数
		SDKConfigData params = SDKDYB.getInstance().getSDKParams();
		// getValue returns null for a missing key, and Integer.parseInt throws
		// NumberFormatException on null or non-numeric text, so the config must hold a numeric
		// advChannel or construction fails.
		this.advChannel = Integer.parseInt(params.getValue("advChannel"));
		this.channelName = params.getValue("channelName");
		// Reads the same advChannel key, kept as text: a config value of "12" gives advChannel 12
		// and subChannel "12".
		this.subChannel = params.getValue("advChannel");
		this.appId = params.getValue("appId");
		this.sdkVersion = params.getValue("sdkVersion");
	}

	/**
	 * Same steps as the no-argument constructor, except that DeviceInfo is built from the given
	 * context.
	 */
	public LoginResult(Context context)
	{
		deviceInfo = new DeviceInfo(context);

		// 设置渠道参数
		SDKConfigData params = SDKDYB.getInstance().getSDKParams();
		this.advChannel = Integer.parseInt(params.getValue("advChannel"));
		this.channelName = params.getValue("channelName");
		this.subChannel = params.getValue("advChannel");
		this.appId = params.getValue("appId");
		this.sdkVersion = params.getValue("sdkVersion");
	}
	
	public String toJsonString()
	{
		// thirdAccountId and subChannel are not written, and the deviceInfo entry comes from
		// JsonUtil.getDeviceSimpleJson rather than from this object's deviceInfo field.
		return JsonUtil.getLoginJson()
				.setValue("appId", appId)
				.setValue("advChannel", advChannel)
				.setValue("channelName", channelName)
				.setValue("userId", userId)
				.setValue("token", token)
				.setValue("sdkVersion", sdkVersion)
				.setValue("exInfo", exInfo)
				.setValue("deviceInfo", JsonUtil.getDeviceSimpleJson())
				.setValue("thirdAppId", thirdAppId)
				.toString();
	}

	public int getAdvChannel() {
		return advChannel;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getExInfo() {
		return exInfo;
	}

	public void setExInfo(String exInfo) {
		this.exInfo = exInfo;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public String getThirdAppId() {
		return thirdAppId;
	}

	public void setThirdAppId(String thirdAppId) {
		this.thirdAppId = thirdAppId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Both accessors named with "Accout" read and write the thirdAccountId field.
	 */
	public String getThirdAccoutId() {
		return thirdAccountId;
	}

	public void setThirdAccoutId(String thirdAccoutId) {
		this.thirdAccountId = thirdAccoutId;
	}

	public String getSubChannel() {
		return subChannel;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}
}
