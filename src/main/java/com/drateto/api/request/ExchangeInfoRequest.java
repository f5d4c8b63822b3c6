/*
 * Request type for exchange-rate data; its StatusListener also receives a per-query success flag.
 */
package com.drateto.api.request;

import com.drateto.model.Listener;

public final class ExchangeInfoRequest extends BaseRequest {
  
  /**
   * [回调监听]接口类
   */
  public static interface StatusListener extends Listener {
    void onStatus(String query, boolean status);
  }
}
