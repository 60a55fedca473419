/*
 * The same web dialog as NewUserFindPwdDlg, opened on the bind-phone page that SdkUtil.init
 * builds.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import com.dorrivan.gamecenter.sdk.utils.SdkUtil;

/** 绑定手机：账号服务器页面 */
public class UserBindPhoneDlg extends NewUserFindPwdDlg {

	@Override
	protected String getPageUrl() {
		return SdkUtil.bindPhoneWeb;
	}
}
