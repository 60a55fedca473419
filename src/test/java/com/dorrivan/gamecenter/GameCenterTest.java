/*
 * Drives the official channel end to end under Robolectric against StubServer. Before each test,
 * setUp runs DYBSDK.initSDK, puts the official user and pay adapters into the component
 * singletons, and waits for both init success and the activation report. Tests then tap views
 * inside the SDK's dialog fragments, which are found by tag and id. They check three outputs: the
 * callbacks recorded in calls, the requests StubServer recorded per path, and ReYunGame.events.
 * Main-looper work runs only inside idle() or waitFor(), and gap() comes before each login, pay or
 * exit so the 2 s guard does not drop it.
 */
package com.dorrivan.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrivan.gamecenter.sdk.activity.H5PaySelectActivity;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.gamecenter.sdk.pay.DybSdkPayListener;
import com.dorrivan.gamecenter.sdk.utils.DataUtil;
import com.dorrivan.integrate.DYBGWAPay;
import com.dorrivan.integrate.DYBGWAUser;
import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.manager.DYBPayComponent;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.sdk.DYBGWSDK;
import com.dorrivan.stubs.StubServer;
import com.reyun.sdk.ReYunGame;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The official channel (DYBGWAUser/DYBGWAPay over the gamecenter account SDK) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
	private StubServer server;
	private Activity activity;
	/** What the game was told, in order. */
	private final List<String> calls = new CopyOnWriteArrayList<>();
	/**
	 * Set by the login and switch callbacks, so tests can compare the third account id with the
	 * user_id in the token the server saw.
	 */
	private LoginResult loginResult;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		// the simulate channel named by plugin_config.xml is made too; its own init work is left out
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DYBSDK.initSDK(activity, "0.1.0", new GameInitCallBack() {
			public void initSuccess() { calls.add("initSuccess"); }
			public void initFail() { calls.add("initFail"); }
		});
		// the official plug-ins, made as ComponentFactory.initComponent makes them
		ReflectionHelpers.setField(DYBUserComponent.getInstance(), "userAdapter", new DYBGWAUser(activity));
		ReflectionHelpers.setField(DYBPayComponent.getInstance(), "payAdapter", new DYBGWAPay(activity));
		// The activation feedback arrives after initSuccess, so waiting for both keeps later
		// feedback lookups from racing it.
		waitFor(() -> calls.contains("initSuccess") && feedback("active") != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void initAsksAddressReportsActivationAndSucceeds() throws Exception {
		// Exactly one init callback and no initFail.
		assertEquals("[initSuccess]", calls.toString());
		// The first request the server recorded on the address endpoint.
		Map<String, String> ip = server.received("gc/user/ip").get(0);
		assertEquals("dybapp_demo", ip.get("app_id"));
		assertEquals("dybch_demo", ip.get("channel"));
		// the address the account server saw is kept and sent with the activation
		Map<String, String> active = feedback("active");
		assertEquals("127.0.0.1", active.get("ip"));
		assertEquals("adgame_demo", active.get("game_id"));
		assertEquals("7", active.get("ad_id"));
		// The newest ReYunGame event must be the init one, so nothing was reported after it.
		assertTrue(ReYunGame.events.get(ReYunGame.events.size() - 1).startsWith("init:"));
	}

	@Test
	public void loginFromNewUserLoginDlgReachesGameLoginSuccess() throws Exception {
		openLoginDialogs();
		submit("dyb_player", "abc123");
		waitFor(() -> calls.contains("loginSuccess"));
		// The token parameter is itself a JSON string, so it is parsed to read tokens and user_id.
		JSONObject token = new JSONObject(server.await("api/login", 0).get("token"));
		assertNotNull(token.getString("tokens"));
		assertEquals(String.valueOf(token.getLong("user_id")), loginResult.getThirdAccoutId());
		assertEquals(String.valueOf(token.getLong("user_id")), feedback("login").get("user_id"));
		// A successful login dismisses the login dialog, so its tag no longer resolves.
		assertNull(fragment("userLoginDlg"));
		// the account is saved for the next login
		DataUtil.init();
		assertEquals("dyb_player", DataUtil.getUserName(0));
		assertEquals("abc123", DataUtil.getUserPwd(0));
	}

	@Test
	public void switchAccountOpensLoginDialogAndReportsTheNewAccount() throws Exception {
		openLoginDialogs();
		submit("dyb_player", "abc123");
		waitFor(() -> calls.contains("loginSuccess"));
		String firstId = loginResult.getThirdAccoutId();
		// Registers a second account on the server so the switch can log in as it.
		server.settings.setProperty("gc.account.dyb_friend", "pass456");
		// The first login was under 2 s ago, and a switch sent now would be ignored.
		gap();
		DYBSDK.switchAccount(activity, new GameLoginCallBack() {
			public void loginSuccess(LoginResult result) { loginResult = result; calls.add("switchSuccess"); }
			public void loginFail() { calls.add("switchFail"); }
		});
		// Runs the posted work that shows the login dialog again.
		idle();
		assertNotNull(fragment("userLoginDlg"));
		submit("dyb_friend", "pass456");
		waitFor(() -> calls.contains("switchSuccess"));
		// Index 1 is the second login request, sent by the switch.
		assertEquals("dyb_friend", server.received("gc/user/login").get(1).get("name"));
		JSONObject first = new JSONObject(server.received("api/login").get(0).get("token"));
		JSONObject token = new JSONObject(server.received("api/login").get(1).get("token"));
		assertEquals(String.valueOf(token.getLong("user_id")), loginResult.getThirdAccoutId());
		// The new account must get both a different id and a different token from the first.
		assertFalse(firstId.equals(loginResult.getThirdAccoutId()));
		assertFalse(first.getString("tokens").equals(token.getString("tokens")));
	}

	@Test
	public void setDataTracksTheRoleAndResumeRestartsTheHeartbeat() throws Exception {
		openLoginDialogs();
		submit("dyb_player", "abc123");
		waitFor(() -> calls.contains("loginSuccess"));
		String thirdId = loginResult.getThirdAccoutId();
		SubmitExtraDataParams role = new SubmitExtraDataParams();
		// Type 1 is the type the tracked register and login events below follow from.
		role.setSubmitType(1);
		role.setRoleLevel("99");
		role.setServerName("天涯过客");
		role.setRoleName("ss");
		DYBSDK.setData(activity, role, new GameSetDataBack() {
			public void setDataSuccess() { calls.add("setDataSuccess"); }
			public void setDataFail() { calls.add("setDataFail"); }
		});
		// setData answers through the main looper, so idle delivers setDataSuccess before the
		// check.
		idle();
		assertTrue(calls.contains("setDataSuccess"));
		// a first login registers before it logs in
		assertTrue(ReYunGame.events.contains("register:" + thirdId + ",ANONYMOUS,UNKNOWN,,天涯过客,ss"));
		assertTrue(ReYunGame.events.contains("login:" + thirdId + ",99,天涯过客,ss,UNKNOWN,null"));
		// stopped in the background, the next resume restarts the heartbeat once
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), Process.myPid(), null);
		// A cached importance makes the app's own process look backgrounded when onStop inspects
		// the running processes.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
		DYBSDK.onStop();
		DYBSDK.onResume();
		DYBSDK.onResume();
		// Two resumes after one background stop yield a single startHeartBeat event, so the second
		// resume does nothing.
		assertEquals(1, Collections.frequency(ReYunGame.events, "startHeartBeat:"));
	}

	@Test
	public void refusedOfficialLoginReportsFailure() throws Exception {
		// With the server's logKey changed, the official login is refused and only loginFail is
		// reported.
		server.settings.setProperty("logKey", "another_key");
		openLoginDialogs();
		submit("dyb_player", "abc123");
		waitFor(() -> calls.contains("loginFail"));
		assertFalse(calls.contains("loginSuccess"));
	}

	@Test
	public void initWorksWithoutPhoneStateAccess() throws Exception {
		// Denies READ_PHONE_STATE so init has to proceed without the phone identifiers.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		// Counting the uploads first lets the wait below require a new submitInit rather than the
		// one from setUp.
		int uploads = server.received("api/submitInit").size();
		DYBGWSDK.getInstance().initSDK(activity);
		waitFor(() -> server.received("api/submitInit").size() > uploads);
		// The latest toast must not be the manifest-configuration error.
		assertNotEquals("SDK初始化：AndroidManifest 配置错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		openLoginDialogs();
		// abc999 is not the password the server holds for dyb_player, so the server's error text
		// is toasted.
		submit("dyb_player", "abc999");
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(calls.contains("loginSuccess"));
		// After a refused login the dialog stays open for another try.
		assertNotNull(fragment("userLoginDlg"));
	}

	@Test
	public void emptyNameAndBadPasswordAreRefusedBeforeAsking() throws Exception {
		gap();
		// Opens the login dialog straight through DybSdkMatrix, bypassing DYBSDK.login and any
		// saved-account path.
		DybSdkMatrix.executeLogin(activity, (id, token, first) -> calls.add("user"), DybSdkMatrix.DIALOG_LOGIN);
		idle();
		submit("", "abc123");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		submit("dyb_player", "12");
		assertEquals("密码格式错误，请输入6-16位字母、数字或下划线", ShadowToast.getTextOfLatestToast());
		// Gives any background request time to arrive, so an empty list shows none was sent.
		Thread.sleep(200);
		assertTrue(server.received("gc/user/login").isEmpty());
	}

	@Test
	public void savedAccountSignsInOrLeadsBackToLoginDialogs() throws Exception {
		// A saved account makes login() try it at once instead of opening the dialogs.
		DataUtil.saveUser(activity, "dyb_player", "abc999");
		login();
		// A refused saved login falls back to the account-switch dialog.
		waitFor(() -> fragment("userSwitchLoginDlg") != null);
		assertEquals("abc999", server.received("gc/user/login").get(0).get("password"));
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(fragment("signInDlg"));
		assertFalse(calls.contains("loginSuccess"));

		// Saving again replaces the wrong password, so the next automatic attempt succeeds.
		DataUtil.saveUser(activity, "dyb_player", "abc123");
		login();
		waitFor(() -> calls.contains("loginSuccess"));
		// Index 1 because the refused attempt above is still recorded at index 0.
		Map<String, String> last = server.received("gc/user/login").get(1);
		assertEquals("abc123", last.get("password"));
	}

	@Test
	public void h5PayOpensSignedOrderAddress() throws Exception {
		// pay() returns the address the pay page sends the browser to.
		Uri order = Uri.parse(pay("order-1"));
		assertEquals("sdk1.gamepay.example", order.getHost());
		assertEquals("dybapp_demo", order.getQueryParameter("app_id"));
		assertEquals("order-1", order.getQueryParameter("cp_order_id"));
		// The game's money "6" is sent as 600, i.e. 6 × 100.
		assertEquals("600", order.getQueryParameter("order_amount"));
		assertEquals("dyb_player", order.getQueryParameter("user_name"));
		assertEquals("UC妹妹", order.getQueryParameter("role"));
		assertEquals("1,2", order.getQueryParameter("pay_way"));
		// the pay server accepts the sign, and refuses it on a changed order
		assertTrue(get("gc/sdk_h5_orders.php?" + order.getEncodedQuery()).contains("返回游戏"));
		assertTrue(get("gc/sdk_h5_orders.php?" + order.getEncodedQuery().replace("order_amount=600", "order_amount=1")).contains("签名错误"));
		// ReYunGame records the payment start with the amount back in units, 6.0.
		assertTrue(ReYunGame.events.get(ReYunGame.events.size() - 1).startsWith("paymentStart:order-1,FREE,CNY,6.0"));
	}

	@Test
	public void onStartChecksPayResult() throws Exception {
		String query = Uri.parse(pay("order-2")).getEncodedQuery();
		// Status 1 makes the order page's return link report a finished payment.
		server.settings.setProperty("gc.pay.status", "1");
		// The link is fetched after the status is set, because the link reflects the status at
		// fetch time.
		String good = resultAddress(query);
		// coming back from the browser, the game's onStart hands the result to the pay's listener
		activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(good)));
		DYBSDK.onStart();
		assertTrue(ReYunGame.events.get(ReYunGame.events.size() - 1).startsWith("payment:order-2,FREE,CNY,6.0"));
		assertTrue(calls.contains("paySuccess"));
		// The same link given to DybSdkMatrix.onStart directly succeeds through its own listener.
		assertEquals("[success]", onStart(good));
		// The pay feedback is sent asynchronously, so it is waited for.
		waitFor(() -> feedback("pay") != null);
		assertEquals("order-2", feedback("pay").get("order_id"));
		assertEquals("600", feedback("pay").get("money"));
		// Any eight-hex-digit sign is swapped for zeros, so the signature check fails with error
		// index 1.
		assertEquals("[failed 1 支付签名错误]", onStart(good.replaceAll("sign=[0-9a-f]{8}", "sign=00000000")));
		server.settings.setProperty("gc.pay.status", "0");
		// With status 0 the new link reports an unfinished payment, also with index 1.
		assertEquals("[failed 1 支付未完成]", onStart(resultAddress(query)));
		activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(resultAddress(query))));
		// Through DYBSDK.onStart the unfinished result reaches the game as payFail.
		DYBSDK.onStart();
		assertTrue(calls.contains("payFail"));
	}

	@Test
	public void exitConfirmReachesDidExitAndCancelCloses() throws Exception {
		GameExitCallBack exit = new GameExitCallBack() {
			public void didExit() { calls.add("didExit"); }
			public void cancelExit() { calls.add("cancelExit"); }
		};
		gap();
		DYBSDK.exit(activity, exit);
		idle();
		// The exit confirmation is the latest dialog Robolectric recorded.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出游戏吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// The negative button closes the dialog without reaching didExit.
		assertFalse(dialog.isShowing());
		assertFalse(calls.contains("didExit"));
		// A second exit within 2 s of the first would be ignored.
		gap();
		DYBSDK.exit(activity, exit);
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(calls.contains("didExit"));
	}

	@Test
	public void realNameButtonOpensAuthenticationPage() throws Exception {
		gap();
		DybSdkMatrix.executeLogin(activity, (id, token, first) -> calls.add("user"), DybSdkMatrix.DIALOG_LOGIN);
		idle();
		// btn_auth in the login dialog opens the authentication dialog.
		view("userLoginDlg", "btn_auth").performClick();
		idle();
		DialogFragment auth = fragment("authenticationDlg");
		assertTrue(auth.getDialog().isShowing());
		// The page is checked through the last URL the WebView was asked to load.
		String page = shadowOf((WebView) view("authenticationDlg", "web_view_auth")).getLastLoadedUrl();
		assertTrue(page, page.startsWith(StubServer.BASE + "gc/page/auth?"));
		// The path after BASE is fetched to confirm the server serves that page.
		assertTrue(get(page.substring(StubServer.BASE.length())).contains("实名认证"));
	}

	// -- helpers

	private final GameLoginCallBack loginCallBack = new GameLoginCallBack() {
		// Storing the result lets tests read the account id the game was given.
		public void loginSuccess(LoginResult result) { loginResult = result; calls.add("loginSuccess"); }
		public void loginFail() { calls.add("loginFail"); }
	};

	/**
	 * Records pay outcomes for the tests that check them.
	 */
	private final GameNewPayCallBack payCallBack = new GameNewPayCallBack() {
		// Transaction ids are ignored and never recorded.
		public void payTransactionId(String transactionId) { }
		public void paySuccess() { calls.add("paySuccess"); }
		public void payFail() { calls.add("payFail"); }
		public void payCancel() { calls.add("payCancel"); }
	};

	/** DYBSDK.login with no saved account, then 账号登录 in UserSwitchLoginDlg. */
	private void openLoginDialogs() throws Exception {
		// With no saved account, login shows the switch dialog first.
		login();
		view("userSwitchLoginDlg", "btn_account_login").performClick();
		idle();
		// Choosing account login replaces the switch dialog with the login dialog.
		assertNull(fragment("userSwitchLoginDlg"));
	}

	/**
	 * Waits out the 2 s guard, calls DYBSDK.login with an empty string and the shared callback,
	 * then runs posted UI work.
	 */
	private void login() throws Exception {
		gap();
		DYBSDK.login(activity, "", loginCallBack);
		idle();
	}

	/**
	 * Fills the login dialog's two fields and presses its confirm button, then idles so the
	 * immediate validation toast or dialog change has happened.
	 */
	private void submit(String name, String pwd) {
		((TextView) view("userLoginDlg", "et_user_name")).setText(name);
		((TextView) view("userLoginDlg", "et_pwd")).setText(pwd);
		view("userLoginDlg", "btn_sure").performClick();
		idle();
	}

	/** Signs in with the saved account, pays as the game does once the order is made, picks Alipay: the address the browser is sent to. */
	private String pay(String orderId) throws Exception {
		// The saved account lets login() sign in without dialogs.
		DataUtil.saveUser(activity, "dyb_player", "abc123");
		login();
		waitFor(() -> calls.contains("loginSuccess"));
		PayParams params = new PayParams();
		params.setOrderId(orderId);
		params.setMoney("6");
		params.setProductId("1002");
		params.setProductName("大礼包");
		params.setServerId("1002");
		params.setRoleName("UC妹妹");
		params.setRoleLevel("99");
		params.setCount(1);
		// Login just happened, so pay would fall inside the 2 s guard.
		gap();
		SDKDYB.getInstance().pay(activity, params, payCallBack);
		// Pay starts the pay selection activity, possibly after background work, so the test waits
		// for it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent select = shadowOf(activity).getNextStartedActivity();
		// The selection activity is built by hand from the recorded intent, since Robolectric does
		// not launch started activities.
		H5PaySelectActivity page = Robolectric.buildActivity(H5PaySelectActivity.class, select).setup().get();
		page.findViewById(id("btn_wx_pay")).performClick();
		// No such app is installed under Robolectric, so the first option only toasts.
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		page.findViewById(id("btn_ali_pay")).performClick();
		// The second option starts an ACTION_VIEW intent whose data is the order address.
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getDataString();
	}

	/** The order page's link back to the game. */
	private String resultAddress(String orderQuery) throws Exception {
		// The first href in the order page is taken as the return link.
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(get("gc/sdk_h5_orders.php?" + orderQuery));
		assertTrue(m.find());
		return m.group(1);
	}

	/**
	 * Runs DybSdkMatrix.onStart with a result address as the activity's intent and returns what
	 * its listener received. The list is read as soon as onStart returns, so only outcomes
	 * delivered synchronously show up, e.g. "[success]".
	 */
	private String onStart(String result) {
		List<String> got = new CopyOnWriteArrayList<>();
		activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
		DybSdkMatrix.onStart(new DybSdkPayListener() {
			public void onSuccess() { got.add("success"); }
			public void onFailed(int errorIndex, String errorResp) { got.add("failed " + errorIndex + " " + errorResp); }
		});
		return got.toString();
	}

	/**
	 * Returns the first ad feedback request whose event matches, or null when none has arrived
	 * yet, which is what waitFor polls for.
	 */
	private Map<String, String> feedback(String event) {
		for (Map<String, String> p : server.received("gc/ad/feedback")) {
			if (event.equals(p.get("event"))) {
				return p;
			}
		}
		return null;
	}

	private String get(String path) throws Exception {
		// The whole response body is read as UTF-8 so the Chinese page text can be matched.
		try (InputStream in = new URL(StubServer.BASE + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private DialogFragment fragment(String tag) {
		// Null once the fragment is dismissed, which the tests assert on.
		return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
	}

	private View view(String tag, String id) {
		// Throws NullPointerException if no fragment has that tag.
		return fragment(tag).getView().findViewById(id(id));
	}

	private int id(String name) {
		// Looks up an id by resource name; 0 means no such id.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/** DybSdkMatrix ignores a login, pay or exit within 2 s of the last one. */
	private void gap() throws InterruptedException {
		// 2100 ms clears the 2000 ms guard with a 100 ms margin.
		Thread.sleep(2100);
	}

	private void idle() {
		// Runs every main-looper task already due, without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for at most 10 s. */
	private void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before any sleep, so a condition that already holds returns at
		// once.
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The short sleep lets background threads progress; idle then delivers what they
			// posted.
			Thread.sleep(20);
			idle();
		}
	}
}
