/*
 * Mutable holder for invite data: an integer channel code, the URL the game shares and the image
 * URL shown with it, with toString joining them as key:value pairs separated by semicolons.
 */
package com.dorrivan.integrate.bean;

public class InviteParams
{
    /**
     * Starts at 0 when never set, and toString prints it as a number, never as null.
     */
    private int inviteChannel; // 邀请渠道
    private String inviteUrl;  //游戏展示共享的URL
    private String inviteImageUrl; //游戏展示共享的图片url

    public int getInviteChannel() {
        return inviteChannel;
    }

    public void setInviteChannel(int inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getInviteImageUrl() {
        return inviteImageUrl;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append("inviteChannel:" + inviteChannel)
                .append(";inviteUrl:" + inviteUrl)
                .append(";inviteImageUrl:" + inviteImageUrl);

        return buffer.toString();
    }
}
