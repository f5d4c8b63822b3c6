/*
 * Decodes margin rows from a JSON reply into string fields named after its keys, and replaces the
 * list on each decode.
 */
package com.android.dazhihui.ui.widget.stockchart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Margin figures of the news items on the K-line, decoded from {"data":[{"newsId", "jzrq", "rqmcl",
 * "rqye", "rqyl", "rzmre", "rzye"}, ...]}.
 */
public class MarginDataSet {
    public List<MarginItem> items = new ArrayList<MarginItem>();

    public static class MarginItem {
        public String newsId;
        public String jzrq;
        public String rqmcl;
        public String rqye;
        public String rqyl;
        public String rzmre;
        public String rzye;
    }

    /**
     * A reply without a top-level object or a "data" array throws before the clear and keeps the
     * previous rows. A bad element throws after the clear, so only the rows before it remain.
     */
    public void decode(String text) throws JSONException {
        JSONArray data = new JSONObject(text).getJSONArray("data");
        items.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            MarginItem item = new MarginItem();
            // Missing keys come back from optString as empty strings, so each field is non-null.
            item.newsId = o.optString("newsId");
            item.jzrq = o.optString("jzrq");
            item.rqmcl = o.optString("rqmcl");
            item.rqye = o.optString("rqye");
            item.rqyl = o.optString("rqyl");
            item.rzmre = o.optString("rzmre");
            item.rzye = o.optString("rzye");
            items.add(item);
        }
    }
}
