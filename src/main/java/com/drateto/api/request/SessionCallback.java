/*
 * Reports a session request's outcome to a Listener. Any reply becomes onData(null), with body and
 * headers ignored, and a failure forwards its code and message unchanged.
 */
package com.drateto.api.request;

import com.drateto.model.Listener;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpResponse;

public final class SessionCallback implements ErrorListener {
  
  final SessionRequest request;
  
  final Listener listener;
  
  
  public SessionCallback(SessionRequest request, Listener listener) {
    this.request = request;
    this.listener = listener;
  }



  @Override
  public final void onResponse(HttpResponse res) {
    listener.onData(null);
  }


  @Override
  public final void onError(int errorCode, String mssage) {
    listener.onError(errorCode, mssage);
  }

}
