/*
 * Callback run when the player confirms the exit dialog in UserExitGameDlg.
 */
package com.dorrivan.gamecenter.sdk.listener;

public interface DybSdkExitListener {
	void exit();
}
