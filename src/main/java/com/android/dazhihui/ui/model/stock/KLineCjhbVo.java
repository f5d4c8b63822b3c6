package com.android.dazhihui.ui.model.stock;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Trading-branch lists of the news items on the K-line, decoded from {"data":[{"newsid",
 * "security", "rows":[{"yybmc", "buy", "sell"}, ...]}, ...]}. A text that does not decode leaves
 * the list empty.
 */
public class KLineCjhbVo {
    private final List<CjhbItem> items = new ArrayList<CjhbItem>();

    public static class CjhbItem {
        public String newsid;
        public String security;
        /** Rows of {branch name, amount bought, amount sold}. */
        public List<String[]> rows = new ArrayList<String[]>();
    }

    public List<CjhbItem> getItems() {
        return items;
    }

    public CjhbItem find(String newsId) {
        for (CjhbItem item : items) {
            if (item.newsid.equals(newsId)) {
                return item;
            }
        }
        return null;
    }

    public void decode(String text) {
        items.clear();
        try {
            JSONArray data = new JSONObject(text).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                CjhbItem item = new CjhbItem();
                item.newsid = o.optString("newsid");
                item.security = o.optString("security");
                JSONArray rows = o.optJSONArray("rows");
                for (int j = 0; rows != null && j < rows.length(); j++) {
                    JSONObject r = rows.getJSONObject(j);
                    item.rows.add(new String[] {r.optString("yybmc"), r.optString("buy"), r.optString("sell")});
                }
                items.add(item);
            }
        } catch (Exception e) {
            items.clear();
        }
    }
}
