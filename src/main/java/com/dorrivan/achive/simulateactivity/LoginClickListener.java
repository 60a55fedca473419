/*
 * Checks the account and password typed into the simulated login screen and, if both pass the
 * length rules, passes them to SimulateSDK's "logging in" dialog. The typed pair is saved through
 * SharedPreUtil on every click, before any check, so rejected input is also refilled the next time
 * the activity opens.
 */
package com.dorrivan.achive.simulateactivity;

import android.view.View;
import android.widget.Toast;

import com.dorrivan.achive.SimulateSDK;
import com.dorrivan.integrate.util.SharedPreUtil;
import com.dorrivan.integrate.util.UserEntity;

final class LoginClickListener implements View.OnClickListener {
	final SimulateLoginActivity activity;

	LoginClickListener(SimulateLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String account = activity.accountInput.getText().toString();

		String password = activity.passwordInput.getText().toString();
		UserEntity entity = new UserEntity();
		entity.setPassword(password);
		entity.setUserName(account);
		SharedPreUtil.getInstance().putUser(entity);

		if (account.equals("")) {
			Toast.makeText(activity, "userName为空", Toast.LENGTH_SHORT).show();
		} else if ((account.length() > 50) || (account.length() < 6)) {
			Toast.makeText(activity, "userName的长度为6-50位",
					Toast.LENGTH_SHORT).show();
		} else if (password.equals("")) {
			Toast.makeText(activity, "请您输入密码", Toast.LENGTH_SHORT).show();
		} else if ((password.length() < 6) || (password.length() > 20)) {
			Toast.makeText(activity, "密码长度为6-20位", Toast.LENGTH_SHORT).show();
		} else {
			SimulateSDK.getInstance().showDialog(activity, "登录中",
					"账号：" + account + "  密码：" + password, 2,
					account, password);
		}
	}
}
