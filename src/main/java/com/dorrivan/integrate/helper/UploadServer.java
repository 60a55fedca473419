/*
 * Reports SDK lifecycle events to the configured log server: init, login, entering the game, user
 * info and payment. Each public method returns at once when the config value logOpen is "0".
 * Otherwise it builds an event-specific map and passes it to postCommonData, which adds device
 * fields and a sign and posts the map asynchronously. login stores its LoginResult in a static
 * field that enterGame, uploadUser and pay read for the user id, so those need a prior login
 * upload. Config values are read once, when the class first loads.
 */
package com.dorrivan.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.ChannelUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DateUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.Log;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UploadServer {
	private static SDKConfigData sdkParams = SDKDYB.getInstance().getSDKParams();	
	/**
	 * Calling toString on the appId value throws NullPointerException if the config lacks appId,
	 * which fails class initialization.
	 */
	private static String appId = sdkParams.getValue("appId").toString();
	/**
	 * Only the exact string "0" disables uploads; any other value leaves them on.
	 */
	private static String logOpen = sdkParams.getValue("logOpen");
	private static String logUrl = sdkParams.getValue("logUrl");
	private static String logKey = sdkParams.getValue("logKey");
	private static String sdkVersion = sdkParams.getValue("sdkVersion");
	private static String advChannel = sdkParams.getValue("advChannel");	
	
	/**
	 * Set only by login, and only when uploads are enabled; read by enterGame, uploadUser and pay.
	 */
	private static LoginResult loginResult;
	static String TAG = UploadServer.class.getName();
	

	
	/**
	 * 复制公共数据到更新server
	 * @param context
	 * @param url
	 * @param paramsMap
	 */
	private static void postCommonData(Context context,String url,Map<String, Object> paramsMap){
		// Adds the shared fields into the caller's map, so that map is modified in place.
		paramsMap.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);//访问网络类型。0：WiFi；1：其他
		paramsMap.put("model", Build.MODEL);//型号
		paramsMap.put("operatorOs", "android" + Build.VERSION.RELEASE);//操作系统
		paramsMap.put("deviceNo", DeviceUtil.getDeviceId(context));//设备号
        paramsMap.put("version", DeviceUtil.getVersion(context));//包的版本号
        paramsMap.put("sdkVersion", sdkVersion);//SDK的版本号
        StringBuilder sb = new StringBuilder();
        sb.append(DeviceUtil.getLocalMacAddress(context)).append("#").append(DeviceUtil.getAndroidId(context));
        paramsMap.put("device", sb.toString());//MAC地址#androidId
        paramsMap.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));//客户端当前时间
        // The sign is the MD5 of appId, source, advChannel and logKey joined without separators.
        // The map values go through StringBuffer.append(Object), so a missing key contributes
        // "null". For example, appId "10", source 1, advChannel "7" and logKey "k" hash the string
        // "1017k".
        paramsMap.put("sign", CryptogramUtil.encryptMD5(new StringBuffer()
						.append(appId)
						.append(paramsMap.get("source"))
						.append(paramsMap.get("advChannel"))
						.append(logKey).toString()));     
        
        // The whole map, sign included, is logged before sending.
        Log.e("dyb", paramsMap.toString());
        // UploadLogCallback only logs the result, so a failed upload is neither retried nor
        // reported to the caller.
        HttpConnectionUtil.asyncConnect(url, paramsMap, HttpConnectionUtil.HttpMethod.POST,
    		     null, new UploadLogCallback());
	}
	
	public static String getSubChannel(Context context){
		String subChannel =null; 

		// For this one advChannel value, the sub-channel comes from a manifest meta-data entry,
		// with no fallback.
		if(advChannel.equals("500100018")){		
			subChannel = DeviceUtil.getMetaData(context, "com.snowfish.channelid");

		}else{
			// Otherwise the channel from ChannelUtil is used, falling back to advChannel when it
			// is null.
			subChannel = ChannelUtil.getChannel(context);
			if (subChannel == null) {
				subChannel = advChannel;
			}	 
		 }
		
		return subChannel;
	}
	
	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		LogUtil.e("upload init ===> " + logOpen);
		// Unlike the other uploads, init wraps its body in the check instead of returning early;
		// the effect is the same.
		if (!logOpen.equals("0")) {
			StringBuffer urlBuffer = new StringBuffer(logUrl).append("api/submitInit");
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("appKey", logKey);// 游戏key/
			data.put("source", 1);
			data.put("advChannel", advChannel);// 广告渠道/
			data.put("advSubChannel", getSubChannel(context));
			postCommonData(context, urlBuffer.toString(), data);
		}
	}
	

	/**
	 * 登录
	 * 
	 * @param context
	 * @param result
	 */
	public static void login(Context context,
			LoginResult result) {
		LogUtil.e("upload login ===> " + logOpen);
		if (logOpen.equals("0")) {
			return;
		}
		// Stored before the request is built, so later uploads can read the user id even if this
		// one fails.
		UploadServer.loginResult = result;
		String userId = loginResult.getUserId();
		StringBuffer urlBuffer = new StringBuffer(logUrl).append("api/submitLogin");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("appKey", logKey);// 游戏key
		data.put("source", 1);
		data.put("userId", userId);
		data.put("advChannel", advChannel);// 广告渠道
		data.put("advSubChannel", getSubChannel(context));
		postCommonData(context, urlBuffer.toString(), data);
	
	}

	/**
	 * 进入游戏
	 * @param context
	 * @param submitExtraDataParams
	 */
	public static void enterGame(Context context, SubmitExtraDataParams submitExtraDataParams) {
		LogUtil.e("upload enterGame ===> " + logOpen);
		if (logOpen.equals("0")) {
			return;
		}
		String serverId = submitExtraDataParams.getServerId();
		String roleId = submitExtraDataParams.getRoleId();
		String roleLevel = submitExtraDataParams.getRoleLevel();
		// Reads the result stored by login(); without one, this line throws NullPointerException.
		String userId =loginResult.getUserId();
		String roleName =submitExtraDataParams.getRoleName();//角色名；
		String roleVipLevel = submitExtraDataParams.getRoleVIPLevel();
		String roleGuild    = submitExtraDataParams.getSociety();//角色公会
		String thirdGameZoneName  = submitExtraDataParams.getServerName();//服务器名称
		StringBuffer urlBuffer = new StringBuffer(logUrl).append("api/submitEntergame");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("appKey", logKey);
		data.put("source", 1);				
		data.put("advChannel", advChannel);
		data.put("advSubChannel", getSubChannel(context));
		data.put("userId", userId);
		data.put("gameZoneId", serverId);
		data.put("roleId", roleId);
		data.put("roleName", roleName);
		data.put("vipLevel", roleVipLevel);
		data.put("guildName", roleGuild);
		data.put("thirdGameZoneName", thirdGameZoneName);
		data.put("level", roleLevel);
		// submitType is sent as a String here, but as its raw value in uploadUser.
		data.put("submitType",String.valueOf(submitExtraDataParams.getSubmitType()));//提交数据类型
		postCommonData(context, urlBuffer.toString(), data);
	}
	
	/**
	 * 上传游戏内用户信息
	 * @param context
	 * @param submitExtraDataParams
	 */
	 
	public static void uploadUser(Context context,SubmitExtraDataParams submitExtraDataParams){		
		LogUtil.e("upload User ===> " + logOpen);
		if (logOpen.equals("0")) {
			return;
		}
		String serverId = submitExtraDataParams.getServerId();
		String roleId = submitExtraDataParams.getRoleId();
		String roleLevel = submitExtraDataParams.getRoleLevel();
		// Needs the same prior login as enterGame.
		String userId =loginResult.getUserId();
		String roleName =submitExtraDataParams.getRoleName();//角色名；
		String roleBalance = submitExtraDataParams.getRoleBalance();//角色余额
		String roleVipLevel = submitExtraDataParams.getRoleVIPLevel();
		String roleGuild    = submitExtraDataParams.getSociety();//角色公会
		String thirdGameZoneName  = submitExtraDataParams.getServerName();//服务器名称
		StringBuffer urlBuffer = new StringBuffer(logUrl).append("api/submitGameUserInfo");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("appKey", logKey);
		data.put("source", 1);				
		data.put("advChannel", advChannel);
		data.put("advSubChannel", getSubChannel(context));
		data.put("userId", userId);
		data.put("roleId", roleId);
		data.put("roleName", roleName);
		data.put("roleBalance", roleBalance);
		data.put("level", roleLevel);
		data.put("vipLevel", roleVipLevel);
		data.put("guildName", roleGuild);		
		// The server id goes under thirdGameZoneId here, while enterGame and pay send it as
		// gameZoneId.
		data.put("thirdGameZoneId", serverId);
		data.put("thirdGameZoneName", thirdGameZoneName);
		data.put("submitType",submitExtraDataParams.getSubmitType());//提交数据类型
		postCommonData(context, urlBuffer.toString(), data);
	}

	/**
	 * 付款
	 * @param context
	 * @param payParams
	 */
	public static void pay(Context context, PayParams payParams) {
		LogUtil.e("upload pay ===> " + logOpen);
		if (logOpen.equals("0")) {
			return;
		}
		String gameZoneId = payParams.getServerId();
		String roleId = payParams.getRoleId();
		// Concatenating with "" turns the level into a string whatever its type.
		String level = payParams.getRoleLevel() + "";
		String productId = payParams.getProductId();
		String gameOrderId = payParams.getOrderId();
		String userId = loginResult.getUserId();
		StringBuffer urlBuffer = new StringBuffer(logUrl);
		// The same advChannel value that switches getSubChannel also picks the endpoint path.
		if(advChannel.equals("500100018")){
			urlBuffer.append("api/payment");
		}else{
			urlBuffer.append("client/log/payment");
		}
		
		Map<String, Object> data = new HashMap<String, Object>();
		// pay sends appId rather than appKey, unlike the other uploads.
		data.put("appId", appId);
		data.put("source", 1);	
		data.put("advChannel", advChannel);
		data.put("advSubChannel", getSubChannel(context));
		data.put("userId", userId);
		data.put("gameOrderId", gameOrderId);
		data.put("gameZoneId", gameZoneId);
		data.put("roleId", roleId);
		data.put("level", level);
		data.put("productId", productId);
		postCommonData(context, urlBuffer.toString(), data);
	}

}
