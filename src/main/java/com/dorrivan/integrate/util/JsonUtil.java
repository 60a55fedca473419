/*
 * Builds JSONObjects that accept only a fixed set of keys, chosen by the factory method that
 * creates the builder. setValue checks each key against that set, puts allowed pairs and logs
 * rejected ones with the factory's name, returning the builder so calls chain. The device
 * factories fill five fields from a new DeviceInfo and return the finished JSONObject;
 * getLoginJson returns the builder itself, whose toString gives the JSON text.
 */
package com.dorrivan.integrate.util;

import com.dorrivan.integrate.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	
	public static final String ADVCHANNEL = "advChannel";
	public static final String CHANNELNAME = "channelName";
	public static final String USERID = "userId";
	public static final String TOKEN = "token";
	public static final String APPID = "appId";
	public static final String SDKVERSION = "sdkVersion";
	public static final String EXINFO = "exInfo";
	public static final String DEVICEINFO = "deviceInfo";
	public static final String THIRDAPPID = "thirdAppId";
	
	
	private JSONObject json; 
	private String[] keys;
	private String source;
	
	private JsonUtil(String[] keys,String source){
		this.keys = keys;
		this.source = source;
		this.json = new JSONObject();
	}
	
	public JsonUtil setValue(String key,Object value){
		try {
			// This is a linear search, and the key lists hold at most nine names.
			boolean right = false;
			for (String name : keys) {
				if(name.equals(key)){
					right = true;
					break;
				}
			}
			
			if(right){
				// A repeated key replaces the earlier value and a null value removes the key; a
				// JSONException from put, such as for a non-finite number, is swallowed and the
				// key is skipped.
				json.put(key, value);
			}else{
				android.util.Log.e("INTEGRATESDK","the type { "+key+" } is not support in { "+source+" } json !");
			}
		} catch (JSONException e) {
		}
		return this;
	}
	
	public static JsonUtil getLoginJson(){
		String[] keys = new String[]{ADVCHANNEL,CHANNELNAME,USERID,TOKEN,APPID,SDKVERSION,EXINFO,DEVICEINFO,THIRDAPPID};
		return new JsonUtil(keys, "getLoginJson");
	}
	
	public static JSONObject getDeviceSimpleJson(){
		String[] keys = new String[]{"model","operatorOs","deviceNo","localMac","androidId"};
		JsonUtil json = new JsonUtil(keys,"getDeviceSimpleJson");
		DeviceInfo di = new DeviceInfo();
		
		return json.setValue("model", di.getModel())
				   .setValue("operatorOs", di.getOperatorOs())
				   .setValue("deviceNo", di.getDeviceNo())
				   .setValue("localMac",di.getLocalMac())
				   .setValue("androidId", di.getAndroidId())
				   .json;
	}
	
	public static JSONObject getDeviceDetailJson(){
		String[] keys = new String[]{"model","operatorOs","deviceNo","localMac","androidId"};
		// This uses the same five keys and the same label as getDeviceSimpleJson, so rejected keys
		// are logged under that name.
		JsonUtil json = new JsonUtil(keys,"getDeviceSimpleJson");
		DeviceInfo di = new DeviceInfo();
		
		return json.setValue("model", di.getModel())
				   .setValue("operatorOs", di.getOperatorOs())
				   .setValue("deviceNo", di.getDeviceNo())
				   .setValue("localMac",di.getLocalMac())
				   .setValue("androidId", di.getAndroidId())
				   .json;
	}
	
	@Override
	public String toString() {
		return json.toString();
	}
	
}
