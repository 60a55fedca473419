/*
 * Drives the demo's pay flow against a StubServer and reads each outcome from toasts, dialogs and
 * the requests the server recorded. Every test logs in first. Settings changed on the server
 * between clicks steer its answers to the client. The WAP screen is built by hand from the intent
 * the main activity started for result, and its result is handed back with receiveResult.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorrivan.DemoSupport;
import com.dorrivan.integrate.pay.DYBPayWebViewActivity;
import com.dorrivan.integrate.sdk.MainActivity;
import com.dorrivan.stubs.StubServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay on the simulate channel: the order, the pay ways, channel pay and the WAP pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends DemoSupport {


	private MainActivity loggedIn() throws Exception {
		MainActivity activity = startDemo();
		loginDemo(activity);
		return activity;
	}

	/**
	 * Waits for one more api/payway request than had been recorded before the click, so two
	 * earlier requests means waiting for a third. The server records a request before deciding
	 * whether to answer, so this also returns when paywayDown drops the connection.
	 */
	private void pay(MainActivity activity) throws Exception {
		int ways = server.received("api/payway").size();
		click(activity, "pay_btn");
		waitFor(() -> server.received("api/payway").size() > ways);
	}

	@Test
	public void channelPaySucceedsWithTheServersOrder() throws Exception {
		MainActivity activity = loggedIn();
		pay(activity);
		waitFor(() -> ShadowToast.showedToast("支付成功！"));
		Map<String, String> order = server.await("api/order", 1000);
		assertEquals("6", order.get("money"));
		assertEquals("UC妹妹", order.get("roleName"));
		Map<String, String> upload = server.await("client/log/payment", 5000);
		// StubServer builds each transactionId as T plus the time and a counter, so the prefix
		// shows that the upload carries the order id the server issued.
		assertTrue(upload.get("gameOrderId").startsWith("T"));
		assertEquals("1002", upload.get("productId"));
	}

	@Test
	public void failAndCancelButtons() throws Exception {
		MainActivity activity = loggedIn();
		holdTasks();
		pay(activity);
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
		pay(activity);
		waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
		runHeldTasks();
		assertFalse(ShadowToast.showedToast("支付成功！"));
	}

	private ActivityController<DYBPayWebViewActivity> wapController;

	/**
	 * Robolectric records an activity started for result without running it, so the screen is
	 * built from that intent and taken through setup. getNext removes the intent, so a second call
	 * waits for a new one. isWapPay stays on for the rest of the test.
	 */
	private DYBPayWebViewActivity wapScreen(MainActivity activity) throws Exception {
		server.settings.setProperty("isWapPay", "true");
		pay(activity);
		waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		wapController = Robolectric.buildActivity(DYBPayWebViewActivity.class, intent).setup();
		return wapController.get();
	}

	/**
	 * Counts the requests at the path before clicking, as pay() does, and also waits for the
	 * payWebFragment before returning the web view.
	 */
	private WebView choose(DYBPayWebViewActivity screen, int row, String path) throws Exception {
		((ListView) screen.findViewById(id(screen, "channel_pay_list"))).setItemChecked(row, true);
		int before = server.received(path).size();
		click(screen, "channel_btn_pay");
		waitFor(() -> server.received(path).size() > before);
		waitFor(() -> screen.getFragmentManager().findFragmentByTag("payWebFragment") != null);
		return screen.findViewById(id(screen, "channel_webview"));
	}

	@Test
	public void wapScreenShowsTheOrderPages() throws Exception {
		MainActivity activity = loggedIn();
		DYBPayWebViewActivity screen = wapScreen(activity);
		click(screen, "channel_btn_pay");
		assertEquals("请选择一个选项！", ShadowToast.getTextOfLatestToast());
		WebView web = choose(screen, 0, "api/wapOrder");
		String transactionId = server.await("api/wapOrder", 1000).get("transactionId");
		assertEquals("6005", server.await("api/wapOrder", 1000).get("payType"));
		// StubServer answers api/wapOrder with an HTML page naming the transactionId, so finding
		// it here shows the web view was given that page's body as data.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(transactionId));

		screen = wapScreen(activity);
		web = choose(screen, 1, "api/wapPayOrder");
		String wxOrder = server.await("api/wapPayOrder", 1000).get("transactionId");
		assertEquals(StubServer.BASE + "wxpay?order=" + wxOrder, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void recreatedWapScreenKeepsOneChannelList() throws Exception {
		wapScreen(loggedIn());
		wapController.recreate();
		idle();
		assertEquals(1, wapController.get().getFragmentManager().getFragments().size());
		choose(wapController.get(), 0, "api/wapOrder");
	}

	@Test
	public void wapScreenCloseIsPaidAndBackIsCancelled() throws Exception {
		MainActivity activity = loggedIn();
		String[][] cases = {{"pay_close", "支付成功！"}, {"pay_btn_back", "取消支付！"}};
		for (String[] c : cases) {
			DYBPayWebViewActivity screen = wapScreen(activity);
			click(screen, c[0]);
			assertTrue(screen.isFinishing());
			// The built screen's result does not reach the main activity by itself. receiveResult
			// matches an intent for the same activity class to the earlier request and delivers
			// the screen's result code.
			shadowOf(activity).receiveResult(new Intent(activity, DYBPayWebViewActivity.class), shadowOf(screen).getResultCode(), null);
			idle();
			assertTrue(ShadowToast.showedToast(c[1]));
		}
	}

	@Test
	public void payWaysConfinedUnreachableOrRefusedOrder() throws Exception {
		MainActivity activity = loggedIn();
		server.settings.setProperty("confineChannelPay", "true");
		pay(activity);
		waitFor(() -> ShadowToast.showedToast("支付暂未开放，请稍后重试"));
		server.settings.setProperty("confineChannelPay", "false");
		server.settings.setProperty("paywayDown", "true");
		pay(activity);
		waitFor(() -> ShadowToast.showedToast("请检查您的网络连接状态后重试"));
		// StubServer checks the signs of api/order and api/payway as MD5 of userId, key and
		// secret, so a different secret makes the client's signs fail there with code 403.
		server.settings.setProperty("logSecret", "another_secret");
		click(activity, "pay_btn");
		waitFor(() -> ShadowToast.showedToast("支付失败！"));
		assertFalse(ShadowToast.showedToast("支付成功！"));
	}
}
