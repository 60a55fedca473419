/*
 * Exercises the demo's other buttons and lifecycle hooks on the simulate channel, starting the
 * demo through DemoSupport each time. Most tests press a button and read the latest Robolectric
 * toast or dialog. Where a channel dialog decides the result, holdTasks and runHeldTasks surround
 * the dialog answer, so the test can check that the held work does not also report success
 * afterwards.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dorrivan.DemoSupport;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.choose.ChooseView;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Bind zone, share, praise, invite, float button, exit and lifecycle on the simulate channel. */
@RunWith(RobolectricTestRunner.class)
public class GameActionsTest extends DemoSupport {

	@Test
	public void bindZoneUploadsTheRoleTwice() throws Exception {
		// Binding a zone needs a logged-in user, so the demo logs in first.
		MainActivity activity = startDemo();
		loginDemo(activity);
		click(activity, "bind_zone");
		// One tap produces two uploads: the role data and the enter-game record.
		Map<String, String> user = server.await("api/submitGameUserInfo", 5000);
		Map<String, String> enter = server.await("api/submitEntergame", 5000);
		assertEquals("ss", user.get("roleName"));
		assertEquals("lyss", user.get("roleId"));
		assertEquals("99", user.get("level"));
		assertEquals("天涯过客", enter.get("thirdGameZoneName"));
		assertEquals("1", enter.get("submitType"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void sharePraiseInviteSucceed() throws Exception {
		MainActivity activity = startDemo();
		// Each row pairs a button id with the success toast it must produce.
		for (String[] c : new String[][] {{"share", "分享成功！"}, {"parise", "点赞成功！"}, {"invite", "邀请好友成功！"}}) {
			click(activity, c[0]);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void shareFailAndPraiseCancel() throws Exception {
		MainActivity activity = startDemo();
		// The result dialog is answered before the held tasks run, and once they run no success
		// toast appears.
		holdTasks();
		click(activity, "share");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
		click(activity, "parise");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("取消点赞！", ShadowToast.getTextOfLatestToast());
		runHeldTasks();
		assertFalse(ShadowToast.showedToast("分享成功！") || ShadowToast.showedToast("点赞成功！"));
	}

	@Test
	public void floatVisibleReachesTheChannel() throws Exception {
		startDemo();
		DYBSDK.setFloatVisible(true);
		idle();
		assertEquals("setFloatVisible == > true", ShadowToast.getTextOfLatestToast());
	}

	private View backKeyToLogoutDialog(MainActivity activity) {
		// The back key goes to the demo's onKeyDown and brings up the logout ChooseView dialog.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("渠道端检测到了onBackPressed执行！", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ChooseView && dialog.isShowing());
		ListView list = dialog.findViewById(id(activity, "login_way_list"));
		// Measuring and laying out at 600×600 makes the ListView create its child rows, and child
		// 0 holds the buttons.
		list.measure(0, 0);
		list.layout(0, 0, 600, 600);
		return list.getChildAt(0);
	}

	/**
	 * Sends a down then an up at (1, 1) through dispatchTouchEvent, as a finger tap would, rather
	 * than calling performClick.
	 */
	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void backKeyExitsThroughTheLogoutDialog() throws Exception {
		MainActivity activity = startDemo();
		View item = backKeyToLogoutDialog(activity);
		touch(item.findViewById(id(activity, "logout_back_cancel")));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());

		item = backKeyToLogoutDialog(activity);
		touch(item.findViewById(id(activity, "logout_back_config")));
		assertTrue(activity.isFinishing());
		// ShadowProcess records the kill of the app's own pid instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitDialogCancelKeepsTheGame() throws Exception {
		MainActivity activity = startDemo();
		holdTasks();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		press(AlertDialog.BUTTON_NEGATIVE);
		runHeldTasks();
		// After the exit dialog is cancelled and the held tasks run, the logout dialog never
		// appears.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseView);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleAndKeptCallbacksReachTheirListeners() throws Exception {
		MainActivity activity = startDemo();
		DYBSDK.onActivityResult(0, 0, null);
		assertEquals("渠道端检测到了onActivityResult执行！", ShadowToast.getTextOfLatestToast());
		final List<String> calls = new ArrayList<String>();
		DYBSDK.switchListener(activity, new SDKSwitchCallBack() {
			public void doSwitch() {
				calls.add("switch");
			}
		});
		DYBSDK.antiAddiction(activity, new GameAntiAddictionCallBack() {
			public void doAntiAddiction() {
				calls.add("anti");
			}

			public void onVerifiedSucc() {
				calls.add("verified");
			}

			public void onFail() {
				calls.add("fail");
			}
		});
		idle();
		// Each SDKHelper call must reach the listener registered above, in call order.
		SDKHelper.doSwitch();
		SDKHelper.doAntiAddiction();
		SDKHelper.onVerifiedSucc();
		SDKHelper.onFailAndExit();
		assertEquals("[switch, anti, verified, fail]", calls.toString());
	}
}
