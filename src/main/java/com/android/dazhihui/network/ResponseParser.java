/*
 * Parses a JSON string with Gson into a Status and turns its results into strings. A parse error
 * is printed and replaced by a fresh Status, whose result list is null. toStringList then catches
 * the resulting exception and returns an empty Vector, as it does for any failure.
 */
package com.android.dazhihui.network;

import java.util.List;
import java.util.Vector;

/**
 * 解析返回数据
 */
public final class ResponseParser {
    public Status status;

    public ResponseParser(String _data) {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        try {
            this.status = parser.fromJson(_data, Status.class);
        } catch (Exception e) {
            this.status = new Status();
            e.printStackTrace();
        }
    }

    public final Vector<String> toStringList() {
        Vector<String> slist;
        try {
            List<Status.Result> results = this.status.results;
            int size = results.size();
            slist = new Vector<>(size);
            for (int i = 0; i < size; i++) {
                // Key and value are joined with no separator: key "a" and value "1" give "a1".
                slist.addElement(results.get(i).key + results.get(i).value);
            }
            return slist;
        } catch (Exception e) {
            return new Vector<>();
        }
    }
}
