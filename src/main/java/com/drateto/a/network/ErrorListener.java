/*
 * Callback pair for errors and responses; HttpGetTask only copies it onto each response.
 */
package com.drateto.a.network;

public interface ErrorListener {

    void onError(int mid, String message);

    void onResponse(HttpResponse response);
}
