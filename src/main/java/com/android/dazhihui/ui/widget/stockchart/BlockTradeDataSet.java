/*
 * Decodes block trade rows from a JSON reply, one public string field per key, and replaces the
 * whole list on each decode.
 */
package com.android.dazhihui.ui.widget.stockchart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Block trades of the news items on the K-line, decoded from {"data":[{"newsId", "jyrq", "jg",
 * "cjl", "cjje", "drsp", "zyjbl", "mrf", "mcf"}, ...]}.
 */
public class BlockTradeDataSet {
    public List<BlockTradeItem> items = new ArrayList<BlockTradeItem>();

    public static class BlockTradeItem {
        public String newsId;
        public String jyrq;
        public String jg;
        public String cjl;
        public String cjje;
        public String drsp;
        public String zyjbl;
        public String mrf;
        public String mcf;
    }

    /**
     * The object and its "data" array are parsed before the clear, so text that is not an object,
     * or that lacks the array, throws and keeps the old items. An element that is not an object
     * throws after the clear and leaves only the rows before it.
     */
    public void decode(String text) throws JSONException {
        JSONArray data = new JSONObject(text).getJSONArray("data");
        items.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            BlockTradeItem item = new BlockTradeItem();
            // optString gives an empty string for a missing key, so no field is left null.
            item.newsId = o.optString("newsId");
            item.jyrq = o.optString("jyrq");
            item.jg = o.optString("jg");
            item.cjl = o.optString("cjl");
            item.cjje = o.optString("cjje");
            item.drsp = o.optString("drsp");
            item.zyjbl = o.optString("zyjbl");
            item.mrf = o.optString("mrf");
            item.mcf = o.optString("mcf");
            items.add(item);
        }
    }
}
