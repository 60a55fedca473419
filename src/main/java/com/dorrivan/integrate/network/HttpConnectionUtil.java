/*
 * Small HTTP client on the legacy Apache HttpClient. asyncConnect wraps syncConnect in a
 * ConnectTask on a new thread. syncConnect builds the request with buildRequest, executes it with
 * 30-second connect and read timeouts and passes the whole body to the callback, and an
 * IOException becomes onFault. Each call creates its own client, so nothing is shared between
 * requests.
 */
package com.dorrivan.integrate.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Http 请求客户端
 */
public class HttpConnectionUtil {

    //连接超时
    public static final int CONN_TIMEOUT = 30000;
    //读数据超时
    public static final int READ_TIMEOUT = 30000;

    /**
     * 异步连接网络
     */
    public static void asyncConnect(final String url, final Map<String, Object> params, final HttpMethod method,
                                    final Object tag, final HttpConnectionCallback callback) {
        // One new thread per call with no pool; the callback runs on that thread.
        new Thread(new ConnectTask(url,params,method,tag,callback)).start();
    }

    /**
     * 同步连接网络，仅在响应码为200时回调结果
     */
    public static void syncConnect(String url, Map<String, Object> params, HttpMethod method, final Object tag,
                                   final HttpConnectionCallback callback) {
        try {
            //创建连接参数
            HttpParams httpParams = new BasicHttpParams();
            //设置连接超时和 Socket 超时
            HttpConnectionParams.setConnectionTimeout(httpParams,CONN_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);

            HttpClient httpClient = new DefaultHttpClient(httpParams);
            HttpResponse httpResponse = httpClient.execute(buildRequest(url, params, method));
            BufferedReader reader =null;
            // A non-200 response calls neither onComplete nor onFault, so the caller gets no
            // callback at all.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // InputStreamReader is built without a charset, so the body is decoded with the
                // platform default.
                reader = new
                        BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                StringBuilder resultBuffer = new StringBuilder();
                // Lines are joined without separators, so a body "a\nb" arrives as "ab".
                String tempLine = reader.readLine();
                while (tempLine != null) {
                    resultBuffer.append(tempLine);
                    tempLine = reader.readLine();
                }

                String result = resultBuffer.toString();
                // The tag given to the connect call is handed back unchanged as the second
                // argument.
                callback.onComplete(result, tag);
            }

            if(reader!=null){
                reader.close();
            }
            httpClient.getConnectionManager().shutdown();

        } catch (IOException e) {
            callback.onFault();
        }
    }

    /**
     * 创建HttpRequest
     *
     * @param url Http请求URL
     * @param params POST请求体的数据
     * @param method GET/POST
     */
    private static HttpUriRequest buildRequest(String url, Map<String, Object> params, HttpMethod method) {
        try {
            HttpUriRequest request;
            // Any method other than POST, that is GET, builds an HttpGet and ignores params
            // entirely.
            if (method.equals(HttpMethod.POST)) {
                //POST
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                if (params != null) {
                    for (String param : params.keySet()) {

                        // Values go through String.valueOf, so a null value is sent as "null" and
                        // 5 as "5".
                        String paramStr = String.valueOf(params.get(param));
                        nameValuePairs.add(new BasicNameValuePair(param, paramStr));
                    }
                }

                // Form body in UTF-8, e.g. {name="a b"} is sent as name=a+b.
                UrlEncodedFormEntity entity =
                        new UrlEncodedFormEntity(nameValuePairs,"UTF-8");
                entity.setContentType("application/x-www-form-urlencoded");
                request = new HttpPost(url);
                ((HttpPost) request).setEntity(entity);

            } else {
                //GET
                request = new HttpGet(url);
            }
            return request;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this unchecked rethrow is not reached in
            // practice.
            throw new RuntimeException(e.getMessage(), e);
        }
    }


    public enum HttpMethod {
        GET,
        POST;
    }

    /**
     * onFault carries no detail about the failure.
     */
    public interface HttpConnectionCallback {
        void onComplete(String result, Object tag);
        void onFault();
    }
}
