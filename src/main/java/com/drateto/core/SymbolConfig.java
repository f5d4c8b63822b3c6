/*
 * Keeps trading-session configuration as a JSON object keyed by symbol code. SymbolInfo objects
 * are built from it on first lookup and memoised in a Hashtable. load replaces the configuration
 * but not the cache, so codes already looked up keep their earlier info.
 */
package com.drateto.core;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 缓存交易时段信息
public final class SymbolConfig {

    private static Hashtable<String, SymbolInfo> cache = new Hashtable<>();

    private static JSONObject config;

    // 加载交易时段配置
    public static boolean load(String json) throws JSONException {
        // Invalid JSON throws before the assignment, so the previous configuration stays in use.
        config = new JSONObject(json);
        return true;
    }

    public static String getConfigJson() {
        return null == config ? "" : config.toString();
    }

    // 根据代码获取交易时段信息，没有查询到则返回空
    public static SymbolInfo getSymbol(String code) {
        SymbolInfo info = null;
        try {
            if (cache != null) {
                info = cache.get(code);
                if (info == null && null != config && config.has(code)) {
                    info = new SymbolInfo();
                    info.code = code;
                    // The first two characters are the market and the rest is the symbol. For
                    // example, "AB1234" gives "AB" and "1234". A code shorter than two characters
                    // throws, and the outer catch returns null.
                    info.market = code.substring(0, 2);
                    info.symbol = code.substring(2, code.length());
                    JSONObject item = config.optJSONObject(code);
                    // Numbers are read as strings and a missing key defaults to "0". Non-numeric
                    // text throws NumberFormatException, and then null is returned and nothing is
                    // cached.
                    info.pricePower = Integer.parseInt(item.optString("power",
                        "0"));
                    info.floatDigits = Integer.parseInt(item.optString("float",
                        "0"));
                    info.unit = Integer.parseInt(item.optString("unit", "0"));
                    if (item.has("timezone")) {
                        JSONArray timezone = item.optJSONArray("timezone");
                        info.tradingHours = new String[timezone.length()][2];
                        // If a session row fails, the remaining rows stay null, but the info is
                        // still cached.
                        try {
                            for (int i = 0; i < timezone.length(); i++) {
                                JSONObject subItem = timezone.getJSONObject(i);
                                info.tradingHours[i][0] = subItem
                                    .optString("open");
                                info.tradingHours[i][1] = subItem
                                    .optString("close");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only codes present in the configuration are cached. Unknown codes return
                    // null and are checked again on every call.
                    cache.put(code, info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

}
