/*
 * A StringRequest that also carries an Apache HttpEntity body and a header map; getHeaders hands
 * back the map itself, so callers can add headers to it.
 */
package com.android.dazhihui.network;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest extends StringRequest {
    public org.apache.http.HttpEntity httpEntity;
    protected Map<String, String> headers = new HashMap<>();

    public final Map<String, String> getHeaders() {
        return this.headers;
    }
}
