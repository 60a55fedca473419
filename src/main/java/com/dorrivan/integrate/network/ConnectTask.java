/*
 * Runnable that carries one request's arguments so asyncConnect can run
 * HttpConnectionUtil.syncConnect on a fresh thread; the callback is therefore invoked on that
 * worker thread, not the UI thread.
 */
package com.dorrivan.integrate.network;

import java.util.Map;

final class ConnectTask implements Runnable {
  private final String url;
  private final Map<String, Object> params;
  private final HttpConnectionUtil.HttpMethod method;
  private final Object tag;
  private final HttpConnectionUtil.HttpConnectionCallback callback;

  ConnectTask(final String url, final Map<String, Object> params, final HttpConnectionUtil.HttpMethod method,
      final Object tag, final HttpConnectionUtil.HttpConnectionCallback callback) {
    this.url = url;
    this.params = params;
    this.method = method;
    this.tag = tag;
    this.callback = callback;
  }

  public final void run() {
    HttpConnectionUtil.syncConnect(url, params, method, tag, callback);
  }
}
