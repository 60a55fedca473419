/*
 * Provides empty share, parise and invite implementations, so a channel subclass can override only
 * the actions it supports. The activity passed to the constructor is kept in a public field for
 * such subclasses.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.api.IShare;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.ShareParams;

public class DYBShareAdapter implements IShare {
	public Activity context;

	public DYBShareAdapter(Activity context) {
		this.context = context;
	}
	@Override
	public void share(Activity activity, ShareParams share) {}
	@Override
	public void parise(Activity activity, PariseParams parise) {}
	@Override
	public void invite(Activity activity, InviteParams invite) {}

}
