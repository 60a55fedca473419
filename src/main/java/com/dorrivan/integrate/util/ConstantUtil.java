/*
 * Groups of integer codes, plus one string, used across the SDK and kept as separate sets rather
 * than one shared numbering.
 */
package com.dorrivan.integrate.util;

public class ConstantUtil {
    public static final String TAG = "INTEGRATESDK";
    // 数据处理结果状态常量
    public static final int HANDLE_SUCCESS = 0;
    /**
     * Values repeat between groups; for example, 0 is both HANDLE_SUCCESS and TYPE_USER, so a code
     * has meaning only together with the group it came from.
     */
    public static final int HANDLE_FAIL = 1;
    public static final int HANDLER_NETWORK_ERROR = 2;

    // 同步sdk数据
    public static final int TYPE_USER = 0;
    public static final int TYPE_PAY = 1;
    public static final int TYPE_SHARE = 2;

    // 日志接口api定义
    public static final int ENTER_GAME = 1;
    public static final int CREATE_ROLE = 2;
    public static final int LEVEL_UP = 3;
    public static final int EXIT = 4;

    public static final int APP_BAIDU = 1001; // 百度
    public static final int APP_UC = 1002; // UC

    public static final int ACCESS_CONFINE_DEVICE_NO = 1030; // 访问受限设备号
    public static final int ACCESS_CONFINE_IP_ADDRESS = 1031; // 访问受限ip地址
    public static final int ACCESS_CONFINE_USER_ACCOUNT = 1032; // 访问受限账户

    public static final String WX_PACKAGE_NAME = "com.tencent.mm";
    /**
     * PAY_RESULT_CANCEL and APP_BAIDU share 1001, so pay results must not be compared against the
     * app codes.
     */
    public static final int PAY_RESULT_OK=1000;
    public static final int PAY_RESULT_CANCEL=1001;
    //pay type merchant
    public static final int PAY_BY_ALIPAY=6005;  //支付宝
    public static final int PAY_BY_UNIONPAY=6007;//银联
    public static final int PAY_BY_WXPAY=6008;   //微信
    public static final int PAY_BY_WAP_MODE=1;   //wap

}
