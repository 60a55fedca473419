package com.dorrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The demo game starts as Android starts it; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class DemoGameTest extends DemoSupport {

	@Test
	public void demoStartsAndSimulateChannelInitSucceeds() throws Exception {
		MainActivity activity = startDemo();
		// The demo screen has seven buttons; adding or removing one breaks this count.
		assertEquals(7, buttons(activity).size());
		// settings from developer_config.properties
		assertEquals("http://127.0.0.1:18080/", SDKDYB.getInstance().getSDKParams().getValue("logUrl"));
		// The init reply arrives asynchronously, so the toast is polled for rather than checked
		// once.
		waitFor(() -> ShadowToast.showedToast("初始化成功！"));
		assertNotNull(server.await("api/submitInit", 5000));
		// the update check: this version is the newest, so no update dialog
		assertEquals("0.1.0", server.await("api/checkUpdate", 5000).get("gameVersion"));
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
