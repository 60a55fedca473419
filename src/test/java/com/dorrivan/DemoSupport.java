/*
 * Base for Robolectric tests. Each test gets a fresh StubServer, and AsyncTask work goes through
 * ShadowPausedAsyncTask's executor override so tests control when it runs. startDemo builds
 * MainActivity while tasks are held, prints its buttons and any dialog, then runs the held tasks
 * and switches to running later tasks synchronously. The helpers find views by resource id name
 * and idle the main looper after each action, so callbacks posted by a click or a reply run before
 * the test checks anything.
 */
package com.dorrivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrivan.achive.simulateactivity.SimulateLoginActivity;
import com.dorrivan.integrate.sdk.MainActivity;
import com.dorrivan.stubs.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the stand-in server and the demo game as Android starts it, and prints what the screen
 * shows: each new toast and dialog as it appears.
 */
public abstract class DemoSupport {
	/**
	 * Static so that subclasses can await requests on it; a new one replaces it before each test.
	 */
	protected static StubServer server;
	private final List<Runnable> heldTasks = new ArrayList<Runnable>();
	private int toastsSeen;
	private Dialog dialogSeen;

	@Before
	public void startServer() throws Exception {
		server = new StubServer().start();
		// Clears any executor override left by an earlier test's startDemo.
		ShadowPausedAsyncTask.overrideExecutor(null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The launcher activity, with the simulate channel's init dialog shown and then left to finish. */
	protected MainActivity startDemo() throws Exception {
		holdTasks();
		// setup drives create, start, resume and visible, so any AsyncTask that MainActivity
		// starts during these steps is added to heldTasks instead of running.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StringBuilder screen = new StringBuilder("[screen]");
		for (View view : buttons(activity)) {
			screen.append(" [").append(((Button) view).getText()).append("]");
		}
		System.out.println(screen);
		show();
		runHeldTasks();
		// From here on, AsyncTasks run synchronously on the thread that submits them, so server
		// requests start as soon as they are made.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return activity;
	}

	protected static List<View> buttons(Activity activity) {
		// Assumes the content view's first child is a ViewGroup whose direct children are the
		// demo's buttons; nested views are not searched.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		List<View> list = new ArrayList<View>();
		for (int i = 0; i < root.getChildCount(); i++) {
			list.add(root.getChildAt(i));
		}
		return list;
	}

	/** The simulate dialogs' work waits until runHeldTasks, so their buttons can be pressed first. */
	protected void holdTasks() {
		ShadowPausedAsyncTask.overrideExecutor(heldTasks::add);
	}

	protected void runHeldTasks() {
		// Iterates over a copy so that tasks which add to heldTasks while running cannot break the
		// loop.
		for (Runnable task : new ArrayList<Runnable>(heldTasks)) {
			task.run();
		}
		heldTasks.clear();
		// Idles afterwards so that the callbacks these tasks post to the main looper run and their
		// toasts or dialogs get printed.
		idle();
	}

	protected static int id(Activity activity, String name) {
		// Resolves ids by name so tests need no R class; an unknown name gives 0.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	protected void type(Activity activity, String idName, String text) {
		((EditText) activity.findViewById(id(activity, idName))).setText(text);
	}

	/** Opens the simulate login screen from a demo button and presses its login button. */
	protected SimulateLoginActivity login(MainActivity activity, String button, String account, String password) {
		click(activity, button);
		// Robolectric records started activities without launching them, so the
		// SimulateLoginActivity is built by hand from the recorded Intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		SimulateLoginActivity login = Robolectric.buildActivity(SimulateLoginActivity.class, intent).setup().get();
		type(login, "account_test", account);
		type(login, "password_test", password);
		click(login, "login_test");
		return login;
	}

	protected void loginDemo(MainActivity activity) throws Exception {
		// Fixed test credentials, typed into the simulate login screen.
		login(activity, "login_btn", "player01", "secret123");
		waitFor(() -> ShadowToast.showedToast("账号登录成功！"));
	}

	protected void idle() {
		// Runs everything due on the paused main looper, then prints what appeared.
		shadowOf(Looper.getMainLooper()).idle();
		show();
	}

	/** Idles the main looper until the condition holds, for at most 10 s. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms and idles between checks; if the condition still fails after 10000 ms,
		// the test fails with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			idle();
		}
		// A final 50 ms wait and idle let work posted just after the condition became true run
		// before the test continues.
		Thread.sleep(50);
		idle();
	}

	protected void click(Activity activity, String idName) {
		// The idle after the click runs whatever handlers the click posted.
		activity.findViewById(id(activity, idName)).performClick();
		idle();
	}

	/** Presses a button of the latest dialog: BUTTON_POSITIVE (-1) is "失败的回调", BUTTON_NEGATIVE (-2) "取消的回调" on the simulate dialogs. */
	protected void press(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	protected void show() {
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// toastsSeen counts the toasts already printed, so each toast is printed only once across
		// calls.
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			// The text is read by reflection from the shadow's field named text.
			System.out.println("[toast] " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the latest dialog is checked, and each dialog object prints once while it is
		// showing; a dialog shown and replaced between two calls never prints.
		if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
			dialogSeen = dialog;
			StringBuilder sb = new StringBuilder("[dialog]");
			if (dialog instanceof ProgressDialog) {
				sb.append(" ").append(shadowOf((ProgressDialog) dialog).getMessage());
			} else if (dialog instanceof AlertDialog) {
				sb.append(" ").append(shadowOf((AlertDialog) dialog).getMessage());
			}
			// -1, -2 and -3 are AlertDialog's BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL;
			// hidden or blank buttons are left out.
			for (int which : new int[] {-1, -2, -3}) {
				Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
				if (button != null && button.getVisibility() == View.VISIBLE && button.getText().length() > 0) {
					sb.append(" [").append(button.getText()).append("]");
				}
			}
			System.out.println(sb);
		}
	}
}
