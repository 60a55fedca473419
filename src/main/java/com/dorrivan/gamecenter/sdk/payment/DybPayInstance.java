/*
 * Starts a payment by packing the order into DybPayInfo and opening H5PaySelectActivity with the
 * order as the "payInfo" extra.
 */
package com.dorrivan.gamecenter.sdk.payment;

import android.app.Activity;
import android.content.Intent;

import com.dorrivan.gamecenter.sdk.activity.H5PaySelectActivity;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.gamecenter.sdk.pay.DybSdkPayListener;

public class DybPayInstance {

	/** 生成订单，打开 H5 支付方式选择页；支付结果由 DybSdkMatrix.onStart 校验 */
	public static void execute(int waresid, int rmb, String cporderid, String userName, int gameCreateTime,
			String gameCallBackInfo, String gameNotify, String serverId, String role, DybSdkPayListener listener) {
		DybPayInfo payInfo = new DybPayInfo(waresid, rmb, cporderid, userName, gameCreateTime,
				gameCallBackInfo, gameNotify, serverId, role);
		// The activity comes from DybSdkMatrix, so the SDK must hold a current activity before a
		// payment starts.
		Activity activity = DybSdkMatrix.getActivty();
		Intent intent = new Intent(activity, H5PaySelectActivity.class);
		intent.putExtra("payInfo", payInfo);
		activity.startActivity(intent);
	}
}
