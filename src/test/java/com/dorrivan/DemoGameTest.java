package com.dorrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The demo game starts as Android starts it; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class DemoGameTest extends DemoSupport {

	@Test
	public void demoStartsAndSimulateChannelInitSucceeds() throws Exception {
		MainActivity activity = startDemo();
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		StringBuilder buttons = new StringBuilder("[screen]");
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			buttons.append(" [").append(((Button) child).getText()).append("]");
		}
		System.out.println(buttons);
		assertEquals(7, root.getChildCount());
		// settings from developer_config.properties and plug-ins from plugin_config.xml
		assertEquals("http://127.0.0.1:18080/", SDKDYB.getInstance().getSDKParams().getValue("logUrl"));
		waitFor(() -> "初始化成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(server.await("api/submitInit", 5000));
	}
}
