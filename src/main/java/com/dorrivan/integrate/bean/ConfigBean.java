/*
 * Mutable holder for an app code, an app id and a debug flag; the strings start as null and debug
 * starts as false until the setters run.
 */
package com.dorrivan.integrate.bean;

public class ConfigBean {
    private String appCode;//游戏Code
    private String appId;//游戏Id
    private boolean debug;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
