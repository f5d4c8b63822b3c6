/*
 * Decodes shareholder stake-change rows keyed by news id. Each row's fields are copied as text
 * from the JSON keys of the same names.
 */
package com.android.dazhihui.ui.model.stock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shareholder stake changes of the news items on the K-line, decoded from {"data":[{"newsid",
 * "gdmc", "gdlx", "bdfx", "bdsl", "zzgb", "bdjz"}, ...]}.
 */
public class KLineGdzjcVo {
    private final List<GdzjcItem> items = new ArrayList<GdzjcItem>();

    public static class GdzjcItem {
        /**
         * Each field holds the text of its same-named key, or the empty string when that key is
         * missing.
         */
        public String newsid;
        public String gdmc;
        public String gdlx;
        public String bdfx;
        public String bdsl;
        public String zzgb;
        public String bdjz;
    }

    public List<GdzjcItem> getItems() {
        return items;
    }

    public void decode(String text) throws JSONException {
        // Parsing happens before the clear, so text without a "data" array throws and keeps the
        // previous items. An entry that is not an object throws mid-loop and leaves only the rows
        // before it.
        JSONArray data = new JSONObject(text).getJSONArray("data");
        items.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            GdzjcItem item = new GdzjcItem();
            item.newsid = o.optString("newsid");
            item.gdmc = o.optString("gdmc");
            item.gdlx = o.optString("gdlx");
            item.bdfx = o.optString("bdfx");
            item.bdsl = o.optString("bdsl");
            item.zzgb = o.optString("zzgb");
            item.bdjz = o.optString("bdjz");
            items.add(item);
        }
    }
}
