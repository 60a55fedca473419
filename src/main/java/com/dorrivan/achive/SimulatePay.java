/*
 * Payment adapter for the simulated channel that hands each pay request to the SimulateSDK
 * singleton, which shows a type 3 dialog.
 */
package com.dorrivan.achive;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBPayAdapter;
import com.dorrivan.integrate.bean.PayParams;

public class SimulatePay extends DYBPayAdapter {
	
	public SimulatePay(Activity activity) {
		super(activity);
	}

	@Override
	public void pay(Activity activity, PayParams params) {
		//渠道代码参考
		SimulateSDK.getInstance().pay(activity, params);
	}
}
