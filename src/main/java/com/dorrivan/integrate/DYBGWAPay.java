/*
 * Pay plugin whose only work is to forward each pay request, with the same activity and params, to
 * the DYBGWSDK singleton.
 */
package com.dorrivan.integrate;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBPayAdapter;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.sdk.DYBGWSDK;

/**
 * Pay plugin that hands each payment to DYBGWSDK.
 */
public class DYBGWAPay extends DYBPayAdapter {

	public DYBGWAPay(Activity context) {
		super(context);
	}

	@Override
	public void pay(Activity activity, PayParams params) {
		DYBGWSDK.getInstance().pay(activity, params);
	}
}
