/*
 * Single callback with no arguments, stored by SDKDYB.switchListener.
 */
package com.dorrivan.integrate.callback;

public interface SDKSwitchCallBack {
	void doSwitch();
}
