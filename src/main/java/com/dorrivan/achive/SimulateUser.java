/*
 * User adapter for the simulated channel. It starts SDK initialization as soon as it is built and
 * forwards login, account switching, exit, data submission and float visibility to the SimulateSDK
 * singleton.
 */
package com.dorrivan.achive;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

/**
 * 渠道的登录类
 */
public class SimulateUser extends DYBUserAdapter {

	public SimulateUser(Activity activity) {
		super(activity);
		// Runs during construction, so each new SimulateUser shows the init dialog and registers a
		// new lifecycle listener.
		initSDK();
	}
	
	public void initSDK() {
		//初始化SDK
		//取SDK初始化参数
		SDKConfigData data = SDKDYB.getInstance().getSDKParams();
		SimulateSDK.getInstance().initSDK(context, data);
	}

	@Override
	public void login(Activity activity, String loginPara) {
		// loginPara is not used; the simulated login screen opens instead.
		SimulateSDK.getInstance().login(activity);
	}

	@Override
	public void switchAccount(Activity activity) {
		SimulateSDK.getInstance().switchAccount(activity);
	}

	@Override
	public void exit(Activity activity) {
		SimulateSDK.getInstance().exit(activity);
	}
	
	@Override
	public void submitExtraData(Activity activity,
			SubmitExtraDataParams params) {
		SimulateSDK.getInstance().submitExtraData(activity, params);
	}
	
	@Override
	public void setFloatVisible(boolean isVisiable) {
		//渠道端实现是否显示悬浮
		SimulateSDK.getInstance().setFloatVisible(context, isVisiable);
	}
	
	@Override
	public void setData(Activity activity, SubmitExtraDataParams params) {
		SimulateSDK.getInstance().setData(activity, params);
	}

}
