/*
 * Runs the simulate channel's login and switch-account flows from the demo's buttons to StubServer
 * and back. DemoSupport's login helper fills the simulate login activity and submits it. Tests
 * then check the toasts, the requests the server recorded, and the LoginResult kept by SDKDYB.
 * holdTasks lets a test answer the channel's result dialog before the background login work runs.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.dorrivan.DemoSupport;
import com.dorrivan.achive.simulateactivity.SimulateLoginActivity;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.sdk.MainActivity;
import com.dorrivan.stubs.StubServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login and switch account on the simulate channel, from the demo's buttons to the server and back. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends DemoSupport {

	@Test
	public void loginGivesTheGameTheServersUserId() throws Exception {
		MainActivity activity = startDemo();
		SimulateLoginActivity login = login(activity, "login_btn", "player01", "secret123");
		waitFor(() -> ShadowToast.showedToast("账号登录成功！"));
		Map<String, String> request = server.await("api/login", 1000);
		// The token sent to the server carries the channel uid as JSON.
		assertTrue(request.get("token").contains("\"uid\":\"player01\""));
		String userId = SDKDYB.getInstance().getLoginResult().getUserId();
		// The userId comes from the server's reply and is all digits.
		assertTrue(userId.matches("\\d+"));
		// The same userId is later uploaded in the login report.
		assertEquals(userId, server.await("api/submitLogin", 5000).get("userId"));
		assertTrue(login.isFinishing());
		// the same account keeps its userId; switching account reports to its own toast
		login(activity, "login_view_btn", "player01", "secret123");
		waitFor(() -> ShadowToast.showedToast("切换账号成功！"));
		// A second login with the same account keeps the same userId.
		assertEquals(userId, SDKDYB.getInstance().getLoginResult().getUserId());
	}

	@Test
	public void inputIsCheckedBeforeLogin() throws Exception {
		MainActivity activity = startDemo();
		// Each row holds a name, a password and the toast expected for that input.
		String[][] cases = {{"", "secret123", "userName为空"}, {"abc", "secret123", "userName的长度为6-50位"},
				{"player01", "", "请您输入密码"}, {"player01", "12345", "密码长度为6-20位"}};
		for (String[] c : cases) {
			login(activity, "login_btn", c[0], c[1]);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// None of the rejected inputs reached the server.
		assertTrue(server.received("api/login").isEmpty());
	}

	@Test
	public void failAndCancelButtonsEndTheLoginWithoutSuccess() throws Exception {
		MainActivity activity = startDemo();
		holdTasks();
		for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			login(activity, "login_btn", "player02", "secret123");
			// Both result buttons report failure.
			press(button);
			assertEquals("账号登录失败！", ShadowToast.getTextOfLatestToast());
			runHeldTasks();
		}
		// Sleeping then idling gives any leftover background work a chance to run before the
		// absence checks.
		Thread.sleep(500);
		idle();
		// the account is not sent once the login was reported failed or cancelled
		assertTrue(server.received("api/login").isEmpty());
		assertFalse(ShadowToast.showedToast("账号登录成功！"));
		assertTrue(server.received("api/submitLogin").isEmpty());
	}

	@Test
	public void refusedOrUnreachableLoginReportsFailure() throws Exception {
		MainActivity activity = startDemo();
		// With the server's logKey changed, the login reaches the server but is refused.
		server.settings.setProperty("logKey", "another_key");
		login(activity, "login_btn", "player03", "secret123");
		assertNotNull(server.await("api/login", 5000));
		waitFor(() -> ShadowToast.showedToast("账号登录失败！"));
		assertFalse(ShadowToast.showedToast("账号登录成功！"));
		assertTrue(server.received("api/submitLogin").isEmpty());
		server.stop();
		try {
			// Counting toasts first lets the wait below require a new toast from this attempt.
			int toasts = ShadowToast.shownToastCount();
			login(activity, "login_btn", "player03", "secret123");
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
			assertEquals("账号登录失败！", ShadowToast.getTextOfLatestToast());
		} finally {
			server = new StubServer().start();
		}
	}

	@Test
	public void lastAccountIsPrefilled() throws Exception {
		MainActivity activity = startDemo();
		login(activity, "login_btn", "player04", "secret456");
		// A fresh login activity reads back the last account entered.
		SimulateLoginActivity again = Robolectric.buildActivity(SimulateLoginActivity.class, new Intent(activity, SimulateLoginActivity.class)).setup().get();
		assertEquals("player04", ((EditText) again.findViewById(id(again, "account_test"))).getText().toString());
		assertEquals("secret456", ((EditText) again.findViewById(id(again, "password_test"))).getText().toString());
	}
}
