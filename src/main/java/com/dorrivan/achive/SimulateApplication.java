/*
 * Application class for the simulated channel, derived from DYBApplication; its three overrides
 * only call the parent's version and add no behaviour.
 */
package com.dorrivan.achive;

import android.content.Context;
import android.content.res.Configuration;

import com.dorrivan.integrate.util.DYBApplication;

/**
 * 继承DYBApplication
 */
public class SimulateApplication extends DYBApplication{
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
}
