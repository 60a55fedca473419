/*
 * Share adapter that forwards share, like and invite requests to the SimulateSDK singleton as
 * dialogs of types 4, 5 and 6. Their outcomes come back through SDKHelper's share, like and invite
 * reports.
 */
package com.dorrivan.achive;

import android.app.Activity;

import com.dorrivan.integrate.adapter.DYBShareAdapter;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

public class SimulateShare extends DYBShareAdapter {

	public SimulateShare(Activity activity) {
		super(activity);
	}

	@Override
	public void share(Activity activity, ShareParams params) {
		SimulateSDK.getInstance().share(activity, params);
	}

	@Override
	public void parise(Activity activity, PariseParams params) {
		SimulateSDK.getInstance().parise(activity, params);
	}
	
	@Override
	public void invite(Activity activity, InviteParams params) {
		SimulateSDK.getInstance().invite(activity, params);
		
	}
}
