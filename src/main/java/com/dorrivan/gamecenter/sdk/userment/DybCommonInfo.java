/*
 * Lazily created singleton that holds app configuration (id, key, channels, payment switches,
 * platform, ad ids) and the device id. Its values are filled by setters, and every getter returns
 * null or 0 until then. Request builders across the SDK read it at call time, so configuration
 * must be set before the first request.
 */
package com.dorrivan.gamecenter.sdk.userment;

/** AndroidManifest 中 DYB_SDK_* 配置及设备信息 */
public class DybCommonInfo {
	/**
	 * The single shared instance, created on the first getCommonInfo call and never replaced.
	 */
	private static DybCommonInfo commonInfo;

	private String appId;
	private String appKey;
	private String channel;
	private String subChannel;
	private int pay_way;
	private int pay_way_ali_pay;
	private int pay_way_wx_pay;
	private int pay_way_iap_pay;
	private int platform;
	private String wx_pay_app_id;
	private String adId;
	private String adGameId;
	private String adAppKey;
	private String deviceId;

	public static DybCommonInfo getCommonInfo() {
		if (commonInfo == null) {
			commonInfo = new DybCommonInfo();
		}
		return commonInfo;
	}

	/** 当前时间（秒） */
	public long getTime() {
		// Integer division drops the milliseconds, so 12999 ms gives 12; the result is the time
		// parameter that goes into signatures.
		return System.currentTimeMillis() / 1000L;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * The app key goes into signatures and is never put into a request field by this code.
	 */
	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getSubChannel() {
		return subChannel;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}

	public void setPay_way(int pay_way) {
		this.pay_way = pay_way;
	}

	public int getPay_way_ali_pay() {
		return pay_way_ali_pay;
	}

	public void setPay_way_ali_pay(int pay_way_ali_pay) {
		this.pay_way_ali_pay = pay_way_ali_pay;
	}

	public int getPay_way_wx_pay() {
		return pay_way_wx_pay;
	}

	public void setPay_way_wx_pay(int pay_way_wx_pay) {
		this.pay_way_wx_pay = pay_way_wx_pay;
	}

	public void setPay_way_iap_pay(int pay_way_iap_pay) {
		this.pay_way_iap_pay = pay_way_iap_pay;
	}

	/**
	 * UserAction.commonParams sends this value as a string in the platform parameter.
	 */
	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public void setWx_pay_app_id(String wx_pay_app_id) {
		this.wx_pay_app_id = wx_pay_app_id;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdGameId() {
		return adGameId;
	}

	public void setAdGameId(String adGameId) {
		this.adGameId = adGameId;
	}

	/**
	 * AdAction signs ad event posts with this key instead of the app key.
	 */
	public String getAdAppKey() {
		return adAppKey;
	}

	public void setAdAppKey(String adAppKey) {
		this.adAppKey = adAppKey;
	}

	/**
	 * Sent as device_id in account, ad and page requests.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
