/*
 * Checks three things a game's package relies on at start. DYBApplication passes its lifecycle
 * calls to a proxy class named in manifest meta-data. A SplashScreenActivity subclass animates and
 * jumps on exactly once while holding a wake lock. ChannelUtil reads the channel from entry names
 * in the APK and stores it. GameProxy and GameSplash record calls instead of acting, and the
 * splash tests pause the Choreographer so frames advance only through frames().
 */
package com.dorrivan.integrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivan.integrate.SplashScreenActivity;
import com.dorrivan.integrate.api.IApplicationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

/** What a game's package hands in at start: the Application proxy, the splash launcher, the APK's channel. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A game's proxy, named by DYB_APPLICATION_PROXY_NAME. */
	public static class GameProxy implements IApplicationListener {
		/**
		 * Static because DYBApplication creates the proxy from its class name and the test never
		 * holds the instance. The list is never cleared, so only one test may depend on it.
		 */
		static final List<Object> calls = new ArrayList<Object>();

		public void onProxyCreate() {
			calls.add("create");
		}

		public void onProxyAttachBaseContext(Context base) {
			calls.add(base);
		}

		public void onProxyConfigurationChanged(Configuration newConfig) {
			calls.add(newConfig);
		}
	}

	/** A game's launcher. */
	public static class GameSplash extends SplashScreenActivity {
		int jumps;

		@Override
		protected void jumpMainActivity() {
			jumps++;
		}
	}

	@Test
	public void proxyNamedInMetaDataFollowsTheApplication() {
		Application app = RuntimeEnvironment.getApplication();
		// Written into the package info the shadow PackageManager serves, so meta-data lookups
		// during the calls below find the proxy name.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("DYB_APPLICATION_PROXY_NAME", GameProxy.class.getName());
		Context base = app.getBaseContext();
		Configuration config = new Configuration();

		DYBApplication application = new DYBApplication();
		application.attachBaseContext(base);
		application.onCreate();
		application.onConfigurationChanged(config);

		// The order base, create, config shows each call was forwarded once and in the order it
		// was made.
		assertEquals(List.of(base, "create", config), GameProxy.calls);
		// a value set at run time is read back
		DeviceUtil.setMetaData("DYB_APPLICATION_PROXY_NAME", "game.OtherProxy", app);
		assertEquals("game.OtherProxy", DeviceUtil.getMetaData(app, "DYB_APPLICATION_PROXY_NAME"));
	}

	/** Moves the clock frame by frame, as the screen would draw. */
	private static void frames(long ms) {
		// Steps of 16 ms, rounded up: frames(1900) runs 119 steps, which is 1904 ms, and
		// frames(300) runs 19 steps, which is 304 ms.
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	@Test
	public void splashPlaysThePlaceholderThenJumpsOnce() {
		ShadowChoreographer.setPaused(true); // frames only as the test moves the clock
		GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
		ImageView view = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());

		// fade in 500 ms, hold, fade out from 1500 to 2000 ms after the first frame
		frames(1900);
		// At 1904 ms the clock is still short of the 2000 ms end of the fade-out, so there is no
		// jump yet and the lock is still held.
		assertEquals(0, splash.jumps);
		assertTrue(wakeLock.isHeld());

		frames(300);
		// At 2208 ms the animation has ended: exactly one jump, and the wake lock released.
		assertEquals(1, splash.jumps);
		assertFalse(wakeLock.isHeld());

		frames(2500); // a whole animation more
		assertEquals(1, splash.jumps);
	}

	@Test
	public void splashLeftEarlyReleasesTheWakeLock() {
		ShadowChoreographer.setPaused(true);
		Robolectric.buildActivity(GameSplash.class).setup().pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void channelIsReadFromTheApkAndKeptForTheVersion() throws Exception {
		File apk = tmp.newFile("game.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// putNextEntry closes the previous entry, so only the last one needs closeEntry. The
			// entries are empty because only their names carry the channel, the part after the
			// prefix and underscore.
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.putNextEntry(new ZipEntry("META-INF/bfchannel_3000451"));
			zip.putNextEntry(new ZipEntry("META-INF/gamechannel_88"));
			zip.closeEntry();
		}
		Application app = RuntimeEnvironment.getApplication();
		app.getApplicationInfo().sourceDir = apk.getPath();

		assertEquals("3000451", ChannelUtil.getChannel(app));
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("3000451", sp.getString("bfchannel", null));
		assertEquals(1, sp.getInt("cztchannel_version", -1));
		// on the next start, a game that packs its channel under its own key
		ReflectionHelpers.setStaticField(ChannelUtil.class, "cachedChannel", null);
		assertEquals("88", ChannelUtil.getChannel(app, "gamechannel"));
	}
}
