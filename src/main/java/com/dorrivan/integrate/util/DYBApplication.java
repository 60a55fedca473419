/*
 * An Application subclass that registers itself with SDKDYB, starts and stops the Log helper, and
 * forwards lifecycle events to an optional IApplicationListener named in the manifest meta-data.
 * The listener is built in attachBaseContext, which the framework calls before onCreate, so it
 * exists by the time onProxyCreate is sent.
 */
package com.dorrivan.integrate.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.dorrivan.integrate.api.IApplicationListener;
import com.dorrivan.integrate.api.SDKDYB;

/**
 * Application 代理 <br>
 * 代理类名在 AndroidManifest.xml 的 DYB_APPLICATION_PROXY_NAME 中配置
 */
public class DYBApplication extends Application {

    // Application 代理
    private IApplicationListener proxyListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // SDKDYB and Log are set up before the proxy's onProxyCreate, so the proxy can use them.
        SDKDYB.getInstance().setApplication(this);
        Log.init(this);
        if (proxyListener != null) {
            proxyListener.onProxyCreate();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        proxyListener = createProxyListener();
        if (proxyListener != null) {
            proxyListener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxyListener != null) {
            proxyListener.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The proxy receives no terminate call.
        Log.destory();
    }

    /**
     * 创建代理
     */
    private IApplicationListener createProxyListener() {
        // AndroidManifest中配置的代理类名（如果存在）
        String className = DeviceUtil.getMetaData(this, "DYB_APPLICATION_PROXY_NAME");
        try {
            // Any failure, including a missing meta-data value, is swallowed. The fallback then
            // returns the field, which is still null on the first call.
            Class<?> clz = Class.forName(className);
            return (IApplicationListener) clz.newInstance();
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
        return proxyListener;
    }
}
