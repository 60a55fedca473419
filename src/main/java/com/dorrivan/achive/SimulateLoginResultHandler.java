/*
 * Turns the outcome of a simulated channel dialog into the matching SDKHelper report, choosing the
 * report by the type code the task was built with. finished runs when the task ends; finishFail
 * and cancel run from the dialog's buttons. A code with no branch produces no report.
 */
package com.dorrivan.achive;

import com.dorrivan.achive.simulateactivity.SimulateLoginCallBack;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;

final class SimulateLoginResultHandler implements SimulateLoginCallBack {
	private final SimulateSDK sdk;
	private final int actionType;
	
	
	SimulateLoginResultHandler(final SimulateSDK sdk, final int actionType) {
		super();
		this.sdk = sdk;
		this.actionType = actionType;
	}

	
	@Override
	public final void finished() {
			// Types 1 and 2 have no case here, so finished reports nothing for them; their login
			// is submitted in the task's background step instead.
			switch (actionType) {
			case 0:
				SDKHelper.initSuccess();
				break;
			case 3:
				// pendingPay is read when the task ends, so it holds the params of the latest pay
				// call.
				SDKHelper.paySuccess(sdk.pendingPay);
				break;
			case 4:
				SDKHelper.shareSuccess();
				break;
			case 5:
				SDKHelper.likeSuccess();
				break;
			case 6:
				SDKHelper.inviteSuccess();
				break;
			case 7:
				// Type 7 comes from bindZone and reports a newly built SubmitExtraDataParams, not
				// the bind data.
				SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
				break;	
			case 8:
				SDKDYB.getInstance().getExitCallBack().didExit();
				break;
			case 9:
				SDKHelper.submitDataSuccess(sdk.pendingData);
				break;
			case 10:
				SDKHelper.setDataSuccess(sdk.pendingData);
				break;
			}
		
		
	}

	@Override
	public void finishFail() {
			switch (actionType) {
			case 0:
				SDKHelper.initFail();
				break;
			case 1:
				SDKHelper.loginFail();
				break;
			case 2:
				SDKHelper.loginFail();
				break;
			case 3:
				SDKHelper.payFail();
				break;
			case 4:
				SDKHelper.shareFail();
				break;
			case 5:
				SDKHelper.likeFail();
				break;
			case 6:
				SDKHelper.inviteFail();
				break;
			case 7:
				SDKHelper.submitDataFail();
				break;
			case 8:
				SDKHelper.exitFail();
				break;
			case 9:
				SDKHelper.submitDataFail();
				break;
			case 10:
				SDKHelper.setDatFail(new SubmitExtraDataParams());
				break;
			}
	}

	@Override
	public void cancel() {
		switch (actionType) {
		case 0:
			SDKHelper.initCancel();
			break;
		case 1:
			SDKHelper.loginCancel();
			break;
		case 2:
			SDKHelper.loginCancel();
			break;
		case 3:
			SDKHelper.payCancel();
			break;
		case 4:
			SDKHelper.shareCancel();
			break;
		case 5:
			SDKHelper.likeCancel();
			break;
		case 6:
			SDKHelper.inviteCancel();
			break;
		case 7:
			SDKHelper.submitDataCancel();
			break;
		case 8:
			// Cancelling an exit goes through exitFail, the same report as the fail button.
			SDKHelper.exitFail();
			break;
		case 9:
			SDKHelper.submitDataCancel();
			break;
		case 10:
			SDKHelper.setDatFail(new SubmitExtraDataParams());
			break;
		}
	}
}
