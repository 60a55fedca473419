/*
 * Shows the simulated login screen, finding its layout and views by resource name at run time. It
 * refills the fields from the user saved in SharedPreUtil and attaches LoginClickListener, which
 * reads the two package-private inputs.
 */
package com.dorrivan.achive.simulateactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dorrivan.integrate.util.SharedPreUtil;
import com.dorrivan.integrate.util.UserEntity;

public class SimulateLoginActivity extends Activity {
	EditText accountInput;
	EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int testLoginId = this.getResources().getIdentifier(
				"activity_test_login", "layout", this.getPackageName());
		this.setContentView(testLoginId);
		// SharedPreUtil must be initialised before getInstance is used below and by the click
		// listener.
		SharedPreUtil.initSharedPreference(getApplicationContext());
		accountInput = (EditText) this.findViewById(this.getResources()
				.getIdentifier("account_test", "id", this.getPackageName()));
		passwordInput = (EditText) this.findViewById(this.getResources()
				.getIdentifier("password_test", "id", this.getPackageName()));
		Button login = (Button) this.findViewById(this.getResources()
				.getIdentifier("login_test", "id", this.getPackageName()));

		UserEntity entity = SharedPreUtil.getInstance().getUser();
		// Refills only when both saved values are non-empty. A saved user with a blank password
		// leaves both inputs empty.
		if ((!TextUtils.isEmpty(entity.getPassword()))
				&& (!TextUtils.isEmpty(entity.getUserName()))) {
			accountInput.setText(SharedPreUtil.getInstance().getUser()
					.getUserName());
			passwordInput.setText(SharedPreUtil.getInstance().getUser()
					.getPassword());
		}

		login.setOnClickListener(new LoginClickListener(this));
	}
}
