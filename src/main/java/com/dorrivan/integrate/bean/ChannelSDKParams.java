/*
 * Mutable holder for channel settings: a Facebook app id, a channel server address, an app id and
 * an app key, all strings that stay null until set.
 */
package com.dorrivan.integrate.bean;

public class ChannelSDKParams
{
    private String facebookAppId;
    private String channelServerAddr;
    private String appId;
    private String appKey;

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public String getChannelServerAddr() {
        return channelServerAddr;
    }

    public void setChannelServerAddr(String channelServerAddr) {
        this.channelServerAddr = channelServerAddr;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Joins all four fields as key:value pairs separated by semicolons, appKey included as stored,
     * e.g. facebookAppId:null;channelServerAddr:x;appId:1;appKey:k when the Facebook id is unset.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("facebookAppId:" + facebookAppId)
                .append(";channelServerAddr:" + channelServerAddr)
                .append(";appId:" + appId)
                .append(";appKey:" + appKey);

        return buffer.toString();
    }

}
