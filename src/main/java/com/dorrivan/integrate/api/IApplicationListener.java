/*
 * Receives three Application events under proxy-prefixed names: creation, attachment of the base
 * Context, and a Configuration change.
 */
package com.dorrivan.integrate.api;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 代理接口，类名配置在 AndroidManifest.xml 的 DYB_APPLICATION_PROXY_NAME 中
 */
public interface IApplicationListener {

	void onProxyCreate();

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);
}
