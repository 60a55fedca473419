/*
 * Gives every IUser method an empty body, so a concrete subclass overrides only the calls its
 * channel handles. The class is abstract, so a subclass is required. The constructor's activity is
 * kept in a public field for those overrides.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.api.IUser;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public abstract class DYBUserAdapter implements IUser {
	public Activity context;

	public DYBUserAdapter(Activity context) {
		this.context = context;
	}

	@Override
	public void init(Activity activity) {}

	@Override
	public void switchAccount(Activity activity) {}

	@Override
	public void exit(Activity activity) {}

	@Override
	public void submitExtraData(Activity activity, SubmitExtraDataParams param) {}

	@Override
	public void setData(Activity activity, SubmitExtraDataParams param) {}

	@Override
	public void antiAddiction(Activity activity) {}

	/**
	 * The second argument is the login extension string declared in IUser.
	 */
	@Override
	public void login(Activity activity, String cpuid) {}

	@Override
	public void setFloatVisible(boolean flag) {}
}
