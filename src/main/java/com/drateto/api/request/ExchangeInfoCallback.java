/*
 * Turns an exchange-rate HTTP reply into an ExchangeInfo result for a Listener. The rates and time
 * come from the response headers, not the body. When the listener is an
 * ExchangeInfoRequest.StatusListener, it is first told, with the query code, whether the request
 * itself succeeded. Only then does it get the data or the error.
 */
package com.drateto.api.request;

import com.drateto.core.ExchangeInfo;
import com.drateto.model.Listener;
import com.drateto.model.ResultHolder;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpResponse;

import java.util.HashMap;

public final class ExchangeInfoCallback implements ErrorListener {

  final ExchangeInfoRequest request;

  final Listener listener;

  /**
   * Query code echoed back through StatusListener.onStatus.
   */
  final String code;


  public ExchangeInfoCallback(ExchangeInfoRequest request, Listener listener, String code) {
    this.request = request;
    this.listener = listener;
    this.code = code;
  }


  @Override
  public final void onResponse(HttpResponse res) {
    
    // Status true is reported as soon as a reply arrives, before any parsing, so a later parsing
    // error still follows a true status.
    if (listener instanceof ExchangeInfoRequest.StatusListener) {
      ((ExchangeInfoRequest.StatusListener) listener).onStatus(code, true);
    }
    
    // Null or empty headers give error -1003 without any parsing.
    if (res.headers != null && res.headers.size() > 0) {

      ResultHolder holder = new ResultHolder();

      try {
        HashMap<String, String> map = new HashMap<String, String>(res.headers);
        // The "ex" header must hold at least three comma-separated rates in buy, sell, middle
        // order. A missing header or fewer parts throws, and the listener is then given an error.
        String[] str = map.get("ex").split(",");
        holder.payload = new ExchangeInfo();
        // The time comes from the "t" header and is null when that header is absent.
        holder.payload.time = map.get("t");
        holder.payload.buyRate = str[0];
        holder.payload.sellRate = str[1];
        holder.payload.middleRate = str[2];
        listener.onData(holder);
      }
      catch (Exception e) {
        e.printStackTrace();
        listener.onError(-1003, "应答信息处理失败");
      }

    } else {

      listener.onError(-1003, "应答信息处理失败");

    }
  }


  @Override
  public final void onError(int errorCode, String mssage) {
    // A transport failure reports status false, then forwards the error code and message
    // unchanged.
    if (listener instanceof ExchangeInfoRequest.StatusListener) {
      ((ExchangeInfoRequest.StatusListener) listener).onStatus(code, false);
    }
    listener.onError(errorCode, mssage);
  }


}
