/*
 * Plain holder for the game's callbacks, one field per SDK operation, each with a getter and
 * setter. It does no dispatch itself: a callback is stored here and later read back to deliver a
 * result. A getter returns null until its setter has been called, and a later set replaces the
 * earlier callback rather than adding a second one.
 */
package com.dorrivan.integrate.manager;

import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.GameSubmitDataCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

/**
 *整个SDK 回调监听管理器
 */

public class SDKListenerManager {
    //防沉迷回调
    private GameAntiAddictionCallBack antiAddictionCallBack;
    //设置数据回调
    private GameSetDataBack setDataBack;
    //初始化回调
    private GameInitCallBack initCallBack;
    //好友邀请回调
    private GameInviteCallBack inviteCallBack;
    //登录回调
    private GameLoginCallBack loginCallBack;
    //点赞回调
    private GamePariseCallBack pariseCallBack;
    //支付回调
    private GamePayCallBack payCallBack;
    //分享回调
    private GameShareCallBack shareCallBack;
    //数据提交回调
    private GameSubmitDataCallBack submitDataCallBack;
    //退出回调
    private GameExitCallBack exitCallBack;
    //切换账号回调
    private SDKSwitchCallBack switchCallBack;

    /**
     * Returns null when no anti-addiction listener was registered, so a caller has to check before
     * invoking it.
     */
    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return antiAddictionCallBack;
    }

    /**
     * Overwrites any earlier anti-addiction listener; passing null clears it.
     */
    public void setAntiAddictionCallBack(GameAntiAddictionCallBack antiAddictionCallBack) {
        this.antiAddictionCallBack = antiAddictionCallBack;
    }

    public GameSetDataBack getSetDataBack() {
        return setDataBack;
    }

    public void setSetDataBack(GameSetDataBack setDataBack) {
        this.setDataBack = setDataBack;
    }

    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public GameInviteCallBack getInviteCallBack() {
        return inviteCallBack;
    }

    public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
        this.inviteCallBack = inviteCallBack;
    }

    /**
     * Null until setLoginCallBack runs, so a login result produced before registration finds no
     * receiver through this getter.
     */
    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    /**
     * Only one login listener is kept; registering a second one drops the first.
     */
    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public GamePariseCallBack getPariseCallBack() {
        return pariseCallBack;
    }

    public void setPariseCallBack(GamePariseCallBack pariseCallBack) {
        this.pariseCallBack = pariseCallBack;
    }

    /**
     * Same null rule as the other getters: a pay result can be delivered only after setPayCallBack
     * has stored a listener.
     */
    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public GameShareCallBack getShareCallBack() {
        return shareCallBack;
    }

    public void setShareCallBack(GameShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }


    /**
     * Submit-data listener, held separately from the set-data listener above even though both
     * relate to passing data to the SDK.
     */
    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    public void setSubmitDataCallBack(GameSubmitDataCallBack submitDataCallBack) {
        this.submitDataCallBack = submitDataCallBack;
    }

    public GameExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(GameExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    /**
     * The only listener whose type is SDKSwitchCallBack rather than a Game-prefixed callback;
     * returns null until set.
     */
    public SDKSwitchCallBack getSwitchCallBack() {
        return switchCallBack;
    }

    /**
     * Replaces any earlier switch listener; passing null clears it.
     */
    public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
        this.switchCallBack = switchCallBack;
    }
}
