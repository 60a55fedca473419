/*
 * User plugin that hands each call on to the DYBGWSDK singleton, passing the SDK parameters held
 * by SDKDYB at init; switching account is done by logging out.
 */
package com.dorrivan.integrate;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.sdk.DYBGWSDK;

public class DYBGWAUser extends DYBUserAdapter {

	public DYBGWAUser(Activity context) {
		super(context);
	}

	@Override
	public void init(Activity context) {
		DYBGWSDK.getInstance().initSDK(context, SDKDYB.getInstance().getSDKParams());
	}

	@Override
	public void login(Activity context, String ext) {
		DYBGWSDK.getInstance().login(context);
	}

	@Override
	public void switchAccount(Activity context) {
		DYBGWSDK.getInstance().logOut(context);
	}

	@Override
	public void exit(Activity context) {
		DYBGWSDK.getInstance().sdkExit(context);
	}	
	
	@Override
	public void submitExtraData(Activity context, SubmitExtraDataParams params) {
		// The adapter's own handling runs before the data is forwarded.
		super.submitExtraData(context, params);
		DYBGWSDK.getInstance().setData(context, params);  
	}
	
	@Override
	public void setData(Activity context, SubmitExtraDataParams info) {
		// Forwards the same way as submitExtraData, so both paths reach DYBGWSDK.setData.
		super.setData(context, info);
		DYBGWSDK.getInstance().setData(context, info);  
	}
}
