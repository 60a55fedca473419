/*
 * Game callback told whether the player exited or cancelled exiting.
 */
package com.dorrivan.integrate.callback;

public interface GameExitCallBack {
	void didExit();
	void cancelExit();
}
