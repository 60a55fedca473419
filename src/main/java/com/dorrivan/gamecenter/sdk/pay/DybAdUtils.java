/*
 * Reads the wlan0 hardware address as colon-separated hex pairs.
 */
package com.dorrivan.gamecenter.sdk.pay;

import java.net.NetworkInterface;

public class DybAdUtils {

	/** wlan0 的 MAC 地址，取不到时为空串 */
	public static String getWifiMac() {
		try {
			NetworkInterface wlan = NetworkInterface.getByName("wlan0");
			byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
			if (mac == null)
				return "";
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				if (sb.length() > 0)
					sb.append(":");
				// b & 0xff maps signed bytes to 0-255, so byte -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
