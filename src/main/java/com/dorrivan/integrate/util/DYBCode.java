/*
 * Result codes reported to SDK callers for network, init, login, logout and pay outcomes, numbered
 * 0 to 11 with no value repeated. These values overlap ConstantUtil's codes, so the two sets are
 * not interchangeable.
 */
package com.dorrivan.integrate.util;

public class DYBCode {

    // 无网络
    public static final int CODE_NO_NETWORK = 0;

    // 初始化成功
    public static final int CODE_INIT_SUCCESS = 1;
    // 初始化失败
    public static final int CODE_INIT_FAIL = 2;

    // 登录成功
    public static final int CODE_LOGIN_SUCCESS = 3;
    // 登录失败
    public static final int CODE_LOGIN_FAIL = 4;
    // 登录超时
    public static final int CODE_LOGIN_TIMEOUT = 5;

    // 未初始化
    public static final int CODE_UNINIT = 6;
    // 登出成功
    public static final int CODE_LOGOUT_SUCCESS = 7;
    // 登出失败
    public static final int CODE_LOGOUT_FAIL = 8;
    // 支付成功
    public static final int CODE_PAY_SUCCESS = 9;
    // 支付失败
    public static final int CODE_PAY_FAIL = 10;
    // 未登录
    public static final int CODE_UNLOGIN = 11;
}
