/*
 * Captures a one-time snapshot of device identity when the object is constructed: the hardware
 * model, an OS label, a device id, a MAC address and the Android ID. Getters only read these
 * fields, so the values never refresh after construction.
 */
package com.dorrivan.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.util.DeviceUtil;

/**
 * 设备信息
 *
 */
public class DeviceInfo {
	
	private Context context;
	/**
	 * 型号
	 */
	private String model;
	/**
	 * 操作系统 如 android14
	 */
	private String operatorOs;
	
	/**
	 * 设备号
	 */
	private String deviceNo;
	
	/**
	 * MAC地址
	 */
	private String localMac;
	/**
	 * android ID
	 */
	private String androidId;
	
	/**
	 * Takes its context from the SDKDYB singleton, so that singleton must already hold a context
	 * before this constructor runs.
	 */
	public DeviceInfo(){
		super();
		context = SDKDYB.getInstance().getContext();

		model = Build.MODEL;
		operatorOs = "android" + Build.VERSION.RELEASE;
		deviceNo = DeviceUtil.getDeviceId(context);
		
		localMac = DeviceUtil.getLocalMacAddress(context);
		androidId = DeviceUtil.getAndroidId(context);
	}
	
	/**
	 * Takes the same readings as the no-argument form, but against the given context.
	 */
	public DeviceInfo(Context _context){
		super();
		this.context = _context;
		
		model = Build.MODEL;
		operatorOs = "android" + Build.VERSION.RELEASE;
		deviceNo = DeviceUtil.getDeviceId(context);
		
		localMac = DeviceUtil.getLocalMacAddress(context);
		androidId = DeviceUtil.getAndroidId(context);
	}

	public String getModel() {
		return model;
	}
	
	public String getOperatorOs() {
		return operatorOs;
	}
	
	public String getDeviceNo() {
		return deviceNo;
	}
	
	public String getLocalMac() {
		return localMac;
	}
	
	public String getAndroidId() {
		return androidId;
	}
}
