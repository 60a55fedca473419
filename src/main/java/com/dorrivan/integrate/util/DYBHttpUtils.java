/*
 * Blocking HTTP helpers that send form parameters by GET or POST through HttpURLConnection and
 * return the response body as a string. The Map overloads convert their entries to name-value
 * pairs and delegate to the List overloads, which URL-encode them as UTF-8. Every failure,
 * including an error status, yields null instead of an exception, so callers must check for null.
 * Because the calls block, they belong off the main thread.
 */
package com.dorrivan.integrate.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class DYBHttpUtils {
    public static String httpGet(String url, Map<String, String> pairsParams) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (pairsParams != null) {
            // Parameter order follows the map's key order, which a HashMap does not fix.
            for (String key : pairsParams.keySet()) {
                String value = pairsParams.get(key);
                params.add(new BasicNameValuePair(key, value));
            }

        }
        return httpGet(url, params);
    }

    public static String httpPost(String url, Map<String, String> pairsParams) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A null map gives an empty list, so the request still goes out, with an empty body.
        if (pairsParams != null) {
            for (String key : pairsParams.keySet()) {
                String value = pairsParams.get(key);
                params.add(new BasicNameValuePair(key, value));
            }
        }
        return httpPost(url, params);
    }

    public static String httpGet(String url, List<NameValuePair> params) {
        InputStreamReader isr = null;
        String encodedParams = "";
        if (params != null) {
            encodedParams = URLEncodedUtils.format(params, "UTF-8");
        }
        url = url + "?" + encodedParams;
        HttpURLConnection conn = null;
        try {
            String line;
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            conn = (HttpURLConnection) realUrl.openConnection();
            // getInputStream throws for status codes of 400 and above, and the catch turns that
            // into null.
            isr = new InputStreamReader(conn.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();
            // readLine drops line breaks, so a multi-line body comes back as one joined line.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String httpPost(String url, List<NameValuePair> params) {
        InputStreamReader isr = null;
        String line = "";
        String encodedParams = "";
        if (null != params) {
            encodedParams = URLEncodedUtils.format(params, "UTF-8");
        }
        // 创建POST请求的URL
        HttpURLConnection conn = null;
        try {
            // 创建URL
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            conn = (HttpURLConnection) realUrl.openConnection();
            // POST请求的设置
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Charset", "utf-8");
            // writeBytes keeps only the low byte of each char, which is enough here because
            // URL-encoded text is ASCII.
            DataOutputStream out = new DataOutputStream(
                    conn.getOutputStream());
            // 写入数据
            out.writeBytes(encodedParams);
            out.flush();
            out.close();
            // 获取响应结果
            isr = new InputStreamReader(conn.getInputStream());
            // The response is decoded in the platform default charset, not the UTF-8 named in the
            // request header.
            BufferedReader br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            // 返回结果
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // The connection is disconnected before the reader is closed, and both steps run on
            // success and on failure.
            if (conn != null) {
                conn.disconnect();
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
