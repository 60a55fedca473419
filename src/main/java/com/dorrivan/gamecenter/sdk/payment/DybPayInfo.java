/*
 * Holds an H5 payment order as a sorted field map and is serializable so it can travel in an
 * Intent extra. The same map produces the signing string through SdkUtil.join and the query part
 * through getPayInfoUrl, so both list the same fields in key order.
 */
package com.dorrivan.gamecenter.sdk.payment;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrivan.gamecenter.sdk.utils.SdkUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/** H5 支付订单 */
public class DybPayInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The TreeMap orders keys alphabetically, which fixes the field order for both the signing
	 * string and the query.
	 */
	private final TreeMap<String, String> fields = new TreeMap<String, String>();

	public DybPayInfo(int waresid, int rmb, String cporderid, String userName, int gameCreateTime,
			String gameCallBackInfo, String gameNotify, String serverId, String role) {
		fields.put("waresid", String.valueOf(waresid));
		fields.put("order_amount", String.valueOf(rmb));
		fields.put("cp_order_id", cporderid);
		fields.put("user_name", userName);
		fields.put("game_create_time", String.valueOf(gameCreateTime));
		fields.put("info", gameCallBackInfo);
		fields.put("notify_url", gameNotify);
		fields.put("server_id", serverId);
		fields.put("role", role);
	}

	/** 支付方式，如 "1,2" */
	public void setPayWay(String payWay) {
		fields.put("pay_way", payWay);
	}

	/** 订单字段排序拼接，参与签名 */
	public String getPayInfoSign() {
		return SdkUtil.join(fields);
	}

	/** 订单字段的 URL 参数部分，以 & 开头 */
	public String getPayInfoUrl() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : fields.entrySet()) {
			// Empty or null values are skipped here and in SdkUtil.join alike, so the URL and the
			// signature cover the same fields; values are URL-encoded here but not in the signing
			// string.
			if (!TextUtils.isEmpty(entry.getValue()))
				sb.append("&").append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
		}
		return sb.toString();
	}
}
