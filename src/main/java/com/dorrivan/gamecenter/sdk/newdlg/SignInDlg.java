/*
 * Signs in automatically with a saved name and password passed as the fragment arguments "name"
 * and "pwd". On success it closes every tracked dialog and reports the user to DybSdkMatrix. On
 * failure it shows the server prompt and replaces itself with the login method chooser.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivan.gamecenter.sdk.action.UserAction;
import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.gamecenter.sdk.userment.DybUserInfo;
import com.dorrivan.gamecenter.sdk.utils.FragmentManagerDlgUtils;
import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;

/** 用已保存的账号自动登录，失败回到登录方式选择 */
public class SignInDlg extends BaseDialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateDlg(inflater, container, "dyb_user_sdk_sign_in");
		String name = getArguments().getString("name");
		TextView tvName = view.findViewById(ResourceUtil.getid("tv_user_name"));
		tvName.setText(name + "，正在登录...");
		// The request runs only on first creation; after a recreation from saved state the earlier
		// instance already sent it, so running it again would send a second login.
		if (savedInstanceState == null)
			signIn(name, getArguments().getString("pwd"));
		return view;
	}

	private void signIn(String name, String pwd) {
		UserAction.onLoginServer(getActivity(), name, pwd, new UserActionListener() {
			@Override
			public void onSuccess(Object obj) {
				// dismissAll closes every dialog opened through FragmentManagerDlgUtils, not only
				// this one.
				FragmentManagerDlgUtils.dismissAll(getFragmentManager());
				DybSdkMatrix.onUserLoginSuccess((DybUserInfo) obj, false);
			}

			@Override
			public void onFailed(Object obj) {
				// obj is the prompt string built by SdkHttpTask; tip shows the toast on the host
				// activity's UI thread.
				SdkUtil.tip(DybSdkMatrix.getActivty(), (String) obj);
				FragmentManagerDlgUtils.dismissAll(getFragmentManager());
				FragmentManagerDlgUtils.showDialog(getFragmentManager(), new UserSwitchLoginDlg(), "userSwitchLoginDlg");
			}
		});
	}
}
