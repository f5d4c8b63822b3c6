package com.android.dazhihui.ui.delegate.model.callback;

import com.android.dazhihui.network.Request;

/**
 * Receives the outcome of a lookup that may go to the network: the result, or the request's
 * failure or timeout.
 */
public interface ResultCallback {
    void onResult(Object result);

    void netException(Request request, Exception error);

    void handleTimeout(Request request);
}
