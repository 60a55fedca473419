/*
 * Contract for channel social actions: share, parise and invite, each taking the current activity
 * and its own parameter bean.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

public interface IShare {
	void share(Activity activity, ShareParams shareParams);
	void parise(Activity activity, PariseParams pariseParams);
	void invite(Activity activity, InviteParams inviteParams);
}
