/*
 * Dialog that offers login methods. Its account button closes every tracked dialog and then opens
 * NewUserLoginDlg under the tag userLoginDlg.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivan.gamecenter.sdk.utils.FragmentManagerDlgUtils;
import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;

/** 登录方式选择 */
public class UserSwitchLoginDlg extends BaseDialogFragment {

	/** 账号登录 点击监听 */
	View.OnClickListener accountLoginListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// All tracked dialogs, this one included, are closed first so that only the login
			// dialog remains on screen.
			FragmentManagerDlgUtils.dismissAll(getFragmentManager());
			FragmentManagerDlgUtils.showDialog(getFragmentManager(), new NewUserLoginDlg(), "userLoginDlg");
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateDlg(inflater, container, "dyb_user_sdk_switch_login");
		view.findViewById(ResourceUtil.getid("btn_account_login")).setOnClickListener(accountLoginListener);
		return view;
	}
}
