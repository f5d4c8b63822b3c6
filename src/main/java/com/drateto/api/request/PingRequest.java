/*
 * Measures round-trip time to a market server. It sends GET "/v1/service/ping" through
 * `BaseRequest.sendGet`, which passes the market string directly as the address and never holds
 * the request for authentication. The response callback reports the elapsed milliseconds as a
 * `Timestamp`.
 */
package com.drateto.api.request;

import com.drateto.model.Listener;
import com.drateto.model.Timestamp;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpResponse;
import com.drateto.core.log.Logger;

/**
 * Ping the server
 */
public class PingRequest extends BaseRequest {
    private final String logTag2 = PingRequest.class.getSimpleName();

    /**
     * Ping 指定的市场服务器
     *
     * @param market   指定市场
     * @param listener 结果回调
     */
    public final void ping(final String market, final Listener listener) {

        // Timing starts before the task is built and queued, so the value includes local dispatch
        // as well as network time.
        final long startTime = System.currentTimeMillis();

        sendGet(market, "/v1/service/ping", null, new ErrorListener() {
            @Override
            public void onResponse(HttpResponse response) {
                Timestamp timeStamp = new Timestamp();

                try {
                    timeStamp.millis = System.currentTimeMillis() - startTime;
                    // Exceptions thrown by the caller's `onData` are caught and printed rather
                    // than propagated into the network callback.
                    listener.onData(timeStamp);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

                Logger.log(logTag2,"PingRequest: exception: [code, message]="+errMsg+"  code"+errCode);
                listener.onError(errCode, errMsg);
            }
        });


    }

}
