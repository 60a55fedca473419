/*
 * Game callback for an invite's outcome: success, failure or cancel.
 */
package com.dorrivan.integrate.callback;

public interface GameInviteCallBack {
	void inviteSuccess();
	void inviteFail();
	void inviteCancel();
}
