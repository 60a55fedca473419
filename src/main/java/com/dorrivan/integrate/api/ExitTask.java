/*
 * Runnable that, when run, registers the caller's exit callback with the SDK's callback manager
 * and then starts exit on the user component singleton for the given activity.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.manager.DYBUserComponent;

final class ExitTask implements Runnable
{
	final SDKDYB sdk;
	
	// 以下为传入的对象
	private final GameExitCallBack exitCallBack;
	private final Activity activity;
	
	ExitTask(SDKDYB sdk, GameExitCallBack exitCallBack, Activity activity)
	{
		this.sdk = sdk;
		this.exitCallBack = exitCallBack;
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		// The callback is stored first, so it is already in place when exit starts.
		sdk.callBackManager.setExitCallBack(exitCallBack);
		DYBUserComponent.getInstance().exit(activity);
	}
}
