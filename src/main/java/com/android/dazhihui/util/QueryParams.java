/*
 * Collects key/value pairs and joins them as key=value pairs, each followed by '&', so {a=1, b=2}
 * becomes "a=1&b=2&" or "b=2&a=1&". The HashMap gives no fixed order, and values are appended
 * without any encoding.
 */
package com.android.dazhihui.util;

import java.util.HashMap;
import java.util.Map;

public final class QueryParams {
    public HashMap<String, String> params = new HashMap<String, String>();

    public final void addParam(String key, String value) {
        this.params.put(key, value);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String str;
        // params is public and can be set to null from outside; in that case the result is an
        // empty string.
        if (this.params == null) {
            str = builder.toString();
        } else {
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
                builder.append("&");
            }

            str = builder.toString();
        }

        return str;
    }
}
