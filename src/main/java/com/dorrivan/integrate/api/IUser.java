/*
 * Contract for a channel's account functions: initialise, log in, switch account, exit, submit or
 * set player data, run anti-addiction checks and set float visibility.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.bean.SubmitExtraDataParams;

public interface IUser {

	void init(Activity activity);

	void switchAccount(Activity activity);

	void exit(Activity activity);

	void submitExtraData(Activity activity,
			SubmitExtraDataParams submitExtraData);

	void setData(Activity activity, SubmitExtraDataParams setData);

	void antiAddiction(Activity activity);

	void login(Activity activity, String extension);

	void setFloatVisible(boolean visible);
}
