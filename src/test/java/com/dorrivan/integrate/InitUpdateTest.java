/*
 * Covers SDK init on the simulate channel. It tests the channel's init dialog, the version check
 * with its download dialogs and DownloadManager request, and when the user plug-in's init runs.
 * The network type is set through the ConnectivityManager shadow before the demo starts, and
 * server.settings sets the newest version the server reports. To observe init, a RecordingUser is
 * placed in the DYBUserComponent singleton right after the demo starts, and its static userInits
 * counter is polled.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.dorrivan.DemoSupport;
import com.dorrivan.achive.SimulatePay;
import com.dorrivan.achive.SimulateShare;
import com.dorrivan.achive.SimulateUser;
import com.dorrivan.integrate.adapter.DYBUserAdapter;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.sdk.MainActivity;
import com.dorrivan.stubs.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** SDK init: the simulate channel's init dialog, the update check and its dialogs, plug-in loading. */
@RunWith(RobolectricTestRunner.class)
public class InitUpdateTest extends DemoSupport {
	/**
	 * Static so RecordingUser can count without a reference to the test, and reset by
	 * recordUserInit.
	 */
	static int userInits;

	/** Stands for the user plug-in, to see when its init runs. */
	static final class RecordingUser extends DYBUserAdapter {
		RecordingUser(Activity activity) {
			super(activity);
		}

		/**
		 * Counts calls and skips the adapter's own init.
		 */
		@Override
		public void init(Activity activity) {
			userInits++;
		}
	}


	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type sets no active network at all.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private MainActivity recordUserInit() throws Exception {
		MainActivity activity = startDemo();
		userInits = 0;
		// Swapped in after startDemo, so only an init running after the start is counted.
		ReflectionHelpers.setField(DYBUserComponent.getInstance(), "userAdapter", new RecordingUser(activity));
		return activity;
	}

	private void waitForUserInit() throws Exception {
		waitFor(() -> {
			// Advancing the main-looper clock 1 s per poll lets delayed posts, such as a retry,
			// come due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return userInits > 0;
		});
	}

	private AlertDialog updateDialog(String message) throws Exception {
		// Waits until the newest dialog is a showing AlertDialog before reading its message.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void initDialogFailButtonReportsInitFail() throws Exception {
		// Tasks are held so the dialog answer comes before any init work finishes.
		holdTasks();
		Robolectric.buildActivity(MainActivity.class).setup();
		show();
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("初始化失败！", ShadowToast.getTextOfLatestToast());
		runHeldTasks();
		// Once the held work runs, it must not add a success toast after the failure.
		assertFalse(ShadowToast.showedToast("初始化成功！"));
	}

	@Test
	public void updateOnWifiDownloadsTheServedApk() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		server.settings.setProperty("newestVersion", "0.2.0");
		MainActivity activity = startDemo();
		AlertDialog dialog = updateDialog("游戏版本有更新，您需要要下载吗？");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		DownloadManager.Request request = shadowOf(dm).getRequest(0);
		// The APK address is BASE plus download/ plus the version the server reported.
		assertEquals(StubServer.BASE + "download/0.2.0.apk", shadowOf(request).getUri().toString());
		assertTrue(shadowOf(request).getDestination().toString().endsWith("/0.2.0.apk"));
		// A showing ProgressDialog reports the download's progress.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
		// once the download is done the progress is no longer watched
		request.setTitle("0.2.0.apk"); // as the download manager names it
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		Uri downloads = Uri.parse("content://downloads/my_downloads");
		// The change notice on the downloads URI prompts the observer to read the now-successful
		// status.
		activity.getContentResolver().notifyChange(downloads, null);
		idle();
		// After a successful download the observer is unregistered.
		assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(downloads).isEmpty());
	}

	@Test
	public void updateStopInitialisesTheUserPlugin() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		server.settings.setProperty("newestVersion", "1.0");
		recordUserInit();
		updateDialog("游戏版本有更新，您需要要下载吗？").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Stopping the update lets init go on to the user plug-in exactly once.
		waitForUserInit();
		assertEquals(1, userInits);
	}

	@Test
	public void updateOffWifiAsksToDownloadAnyway() throws Exception {
		// Mobile data changes the prompt to ask about downloading off WiFi.
		network(ConnectivityManager.TYPE_MOBILE);
		server.settings.setProperty("newestVersion", "0.1.1");
		MainActivity activity = startDemo();
		updateDialog("游戏版本有更新，你使用的不是WiFi环境，要继续下载吗？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(StubServer.BASE + "download/0.1.1.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
	}

	@Test
	public void serverUnreachableRetriesUserInitOrFailsWithoutNetwork() throws Exception {
		server.stop();
		try {
			network(ConnectivityManager.TYPE_WIFI);
			recordUserInit();
			// With WiFi up but the server down, the user plug-in's init still runs.
			waitForUserInit();
			// With no network at all, a new start reports init failure instead.
			network(-1);
			startDemo();
			waitFor(() -> ShadowToast.showedToast("初始化失败！"));
		} finally {
			// Restarts the server so the field points at a running server again.
			server = new StubServer().start();
		}
	}

	@Test
	public void pluginConfigNamesTheComponents() throws Exception {
		startDemo();
		ComponentFactory factory = ComponentFactory.getInstance();
		assertTrue(factory.initComponent(0) instanceof SimulateUser);
		assertTrue(factory.initComponent(1) instanceof SimulatePay);
		assertTrue(factory.initComponent(2) instanceof SimulateShare);
		// Index 3 names no component, so null comes back.
		assertNull(factory.initComponent(3));
	}
}
