package com.dorrivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivan.integrate.sdk.MainActivity;
import com.dorrivan.stubs.StubServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in server and the demo game as Android starts it, and prints what the screen
 * shows: each new toast and dialog as it appears.
 */
public abstract class DemoSupport {
	protected static StubServer server;
	private int toastsSeen;
	private Dialog dialogSeen;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer().start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The launcher activity, with the simulate channel's init dialog left to finish. */
	protected MainActivity startDemo() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		waitFor(() -> server.received("api/checkUpdate").size() > 0);
		return activity;
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		show();
	}

	/** Idles the main looper until the condition holds, for at most 10 s. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			idle();
		}
		Thread.sleep(50);
		idle();
	}

	protected void click(android.app.Activity activity, String idName) {
		activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName())).performClick();
		idle();
	}

	/** Presses a button of the latest dialog: BUTTON_POSITIVE (-1) is "失败的回调", BUTTON_NEGATIVE (-2) "取消的回调" on the simulate dialogs. */
	protected void press(int which) {
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	protected void show() {
		List<Toast> toasts = ShadowToast.shownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			System.out.println("[toast] " + shadowOf(toasts.get(toastsSeen)).text);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
			dialogSeen = dialog;
			StringBuilder sb = new StringBuilder("[dialog]");
			TextView message = dialog.findViewById(android.R.id.message);
			if (message != null) {
				sb.append(" ").append(message.getText());
			}
			for (int which : new int[] {-1, -2, -3}) {
				Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which) : null;
				if (button != null && button.getVisibility() == android.view.View.VISIBLE && button.getText().length() > 0) {
					sb.append(" [").append(button.getText()).append("]");
				}
			}
			System.out.println(sb);
		}
	}
}
