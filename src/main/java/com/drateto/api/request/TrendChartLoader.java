/*
 * Fetches intraday trend data for a quote code, merges it with the minute entries cached for that
 * code, and reshapes it into a per-minute series with missing minutes filled, for a one-day or
 * five-day chart. loadChart picks the request: codes ending in cff use /line with a period, and
 * others use /line or /line5d with the last cached entry's time. The non-cff callback holds the
 * class lock while it parses ticks, merges them through mergeChartData and trimToFiveDays, derives
 * day tags with extractTradeDates and stores the list in a per-type singleton cache.
 * applyMovingAverage, recordTradeDate and the fill methods rewrite the quote in place before the
 * listener receives it.
 */
package com.drateto.api.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.CacheEntry;
import com.drateto.core.DayKChartCache;
import com.drateto.core.StationCache;
import com.drateto.core.HostCache;
import com.drateto.core.KLineQuery;
import com.drateto.core.Min120ChartCache;
import com.drateto.core.Min15ChartCache;
import com.drateto.core.Min30ChartCache;
import com.drateto.core.Min5ChartCache;
import com.drateto.core.Min60ChartCache;
import com.drateto.core.MonthKChartCache;
import com.drateto.core.ParamKeys;
import com.drateto.core.SymbolConfig;
import com.drateto.core.SymbolInfo;
import com.drateto.core.WeekKChartCache;
import com.drateto.data.ChartDataManager;
import com.drateto.core.log.Logger;
import com.drateto.market.hk.HkMarketHelper;
import com.drateto.model.Listener;
import com.drateto.model.StockQuote;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpResponse;
import com.drateto.quote.parse.TickParser;
import com.drateto.quote.parse.TimeLineParser;
import com.drateto.model2.NumberUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests go out through sendGetVersioned from BaseRequest. The merge, tagging and fill helpers
 * are static and work only on the lists and quote passed to them.
 */
public class TrendChartLoader extends BaseRequest {

    private final String simpleName = TrendChartLoader.class.getSimpleName();

    /**
     * kLineQuery and its code must be non-null, because the first test reads code.endsWith.
     * Failures found before sending reach onError with -4, or with -6 when no market code exists
     * for the symbol. Only ChartTypeOneDay and ChartTypeFiveDay send a request. For any other type
     * on a non-cff code nothing is sent and the listener is not called. On the non-cff path the
     * listener must be non-null, since its callback calls it without a check.
     */
    public final void loadChart(final KLineQuery kLineQuery, final String dataType, final Listener listener) {
        // Codes ending in cff take their own path. The response skips the cache merge and goes
        // straight to date tagging and filling, and this branch always returns.
        if (kLineQuery.code.endsWith("cff")) {
            if (!TextUtils.isEmpty(kLineQuery.code) && kLineQuery.code.endsWith(".cff")) {
                final String period;
                try {
                    // One-day maps to period "0" and five-day to "-4". The callback reads the
                    // period back to choose which fill method runs.
                    if ("ChartTypeOneDay".equals(dataType)) {
                        period = "0";
                    } else {
                        if (!"ChartTypeFiveDay".equals(dataType)) {
                            listener.onError(-4, "参数有误");
                            return;
                        }
                        period = "-4";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(-4, "参数有误");
                    return;
                }
                // One parser instance serves both sides of the request: joinFieldNames supplies
                // the request's select list, and parseTimeLine later reads the response body with
                // the same period.
                final TimeLineParser parser = new TimeLineParser();
                ErrorListener cffCallback = new ErrorListener() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        if (listener != null) {
                            StockQuote modelToShow = parser.parseTimeLine(response.body, period);
                            // recordTradeDate runs before filling because fillFiveDayData counts
                            // the non-empty tags to size its series. Fill mode 1 makes the first
                            // afternoon slot one minute after the afternoon start.
                            TrendChartLoader.recordTradeDate(kLineQuery, modelToShow);
                            if (period.equals("0")) {
                                TrendChartLoader.fillOneDayData(kLineQuery, 1, modelToShow);
                            } else if (period.equals("-4")) {
                                TrendChartLoader.fillFiveDayData(kLineQuery, 1, modelToShow);
                            }
                            listener.onData(modelToShow);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (listener != null) {
                            listener.onError(errorCode, message);
                        }
                    }
                };
                // The host comes from converting the market name cff. The request is sent with the
                // common parameters and API version v1.
                ApiUrlBuilder request = new ApiUrlBuilder();
                request.service = "/line";
                request.code = kLineQuery.code;
                request.period = period;
                request.select = parser.joinFieldNames();
                sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode("cff"), request.toUrl(), ApiUrlBuilder.getCommonParams(), cffCallback, "v1");
            } else {
                listener.onError(-4, "参数有误");
            }
            return;
        }

        String code = kLineQuery.code;
        // Handles responses for non-cff codes. It runs under the TrendChartLoader class lock, so
        // responses handled here read, merge and store the shared caches one at a time.
        ErrorListener callback = new ErrorListener() {
            @Override
            public void onResponse(HttpResponse response) {
                synchronized (TrendChartLoader.class) {
                    CopyOnWriteArrayList<CacheEntry> items;
                    // Only one-day and five-day read a cached list to merge with. Other types
                    // start from an empty list, so their parsed data is used as it comes.
                    if (!dataType.equals("ChartTypeOneDay") && !dataType.equals("ChartTypeFiveDay")) {
                        items = new CopyOnWriteArrayList<CacheEntry>();
                    } else {
                        ChartDataManager.getInstance();
                        items = ChartDataManager.getChartList(dataType, kLineQuery.code);
                    }
                    if (items == null) {
                        items = new CopyOnWriteArrayList<CacheEntry>();
                    }

                    StockQuote quote = TickParser.parseTicks(response, kLineQuery.market, kLineQuery.subType);

                    // mergedItems is the freshly parsed list. quote.items is replaced below by the
                    // merged result when a merge happens.
                    CopyOnWriteArrayList<CacheEntry> mergedItems = quote.items;
                    if (items != null && items.size() > 0) {
                        // This step runs only with a non-empty cache. If nothing was parsed, the
                        // cached list is shown unchanged. Five-day merges the fresh entries and
                        // then keeps only the last five dates, and one-day compares dates first.
                        if (quote.items == null) {
                            quote.items = items;
                        } else if (!dataType.equals("ChartTypeOneDay")) {
                            if (dataType.equals("ChartTypeFiveDay")) {
                                quote.items = trimToFiveDays(mergeChartData(items, mergedItems));
                            }
                        } else {
                            // The first eight characters of a time are its date. Example: a fresh
                            // first entry at 202403051030 gives 20240305, and a last cached entry
                            // at 202403041500 gives 20240304, so the cache is dropped.
                            String beforeTime = mergedItems.get(0).time;
                            String nowTime = null;
                            // Walks back from the end to find the last non-null cached entry. An
                            // exception on one index is printed and the walk moves on to the
                            // earlier index.
                            for (int i = items.size() - 1; i >= 0; i--) {
                                try {
                                    CacheEntry chartEntry = items.get(i);
                                    if (chartEntry != null) {
                                        nowTime = chartEntry.time;
                                        break;
                                    }
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                            // A null time, the text "null", or a time of eight characters or fewer
                            // falls back to the fixed date 20160101, so both parseInt calls still
                            // get an eight-digit date.
                            if (beforeTime == null || beforeTime.equals("null") || beforeTime.length() <= 8) {
                                beforeTime = "20160101";
                            } else {
                                beforeTime = beforeTime.substring(0, 8);
                            }
                            if (nowTime == null || nowTime.equals("null") || nowTime.length() <= 8) {
                                nowTime = "20160101";
                            } else {
                                nowTime = nowTime.substring(0, 8);
                            }
                            // the response starts on a later day than the cache holds: drop the cached day
                            if (Integer.parseInt(beforeTime) > Integer.parseInt(nowTime)) {
                                // Only the one-day HostCache entry for this code is removed.
                                // quote.items keeps just the fresh data, and the put below stores
                                // that data under the same key.
                                HostCache hostCache = HostCache.getInstance();
                                String keyObj = kLineQuery.code;
                                hostCache.cache.remove(keyObj);
                            } else {
                                // For the same day, or when the cache is later, the fresh data
                                // replaces the cached tail from its first timestamp onward.
                                quote.items = mergeChartData(items, mergedItems);
                            }
                        }
                    }
                    // Tags come from the merged items before any filling. There are five slots for
                    // five-day, one for one-day, and none for other types.
                    quote.tags = TrendChartLoader.extractTradeDates(quote.items, dataType);
                    if (kLineQuery.code != null && quote.items != null) {
                        ChartDataManager.getInstance();
                        String cacheKey = kLineQuery.code;
                        CopyOnWriteArrayList<CacheEntry> chartItems = quote.items;
                        // store the merged data in the cache of its chart type
                        switch (dataType) {
                            case "ChartTypeOneDay": {
                                // One-day lists go to HostCache and five-day lists to
                                // StationCache, keyed by code, and each put replaces the previous
                                // list.
                                HostCache.getInstance().cache.put(cacheKey, chartItems);
                                break;
                            }
                            case "ChartTypeFiveDay": {
                                StationCache.getInstance().cache.put(cacheKey, chartItems);
                                break;
                            }
                            // The day k-line cache keeps the first list stored for a code. The put
                            // runs only when no value exists, and the check and the write both
                            // happen while holding that cache's map.
                            case "dayk ": {
                                if (DayKChartCache.instance == null) {
                                    DayKChartCache.instance = new DayKChartCache();
                                }
                                DayKChartCache dayKCache = DayKChartCache.instance;
                                synchronized (dayKCache.cache) {
                                    if (dayKCache.cache.get(cacheKey) == null) {
                                        dayKCache.cache.put(cacheKey, chartItems);
                                    }
                                    break;
                                }
                            }
                            // Each of the remaining k-line caches is created on first use and
                            // overwritten on every response for the same code.
                            case "weekk": {
                                if (WeekKChartCache.instance == null) {
                                    WeekKChartCache.instance = new WeekKChartCache();
                                }
                                WeekKChartCache.instance.cache.put(cacheKey, chartItems);
                                break;
                            }
                            case "monthk": {
                                if (MonthKChartCache.instance == null) {
                                    MonthKChartCache.instance = new MonthKChartCache();
                                }
                                MonthKChartCache.instance.cache.put(cacheKey, chartItems);
                                break;
                            }
                            case "m5": {
                                if (Min5ChartCache.instance == null) {
                                    Min5ChartCache.instance = new Min5ChartCache();
                                }
                                Min5ChartCache.instance.cache.put(cacheKey, chartItems);
                                break;
                            }
                            case "m15": {
                                if (Min15ChartCache.instance == null) {
                                    Min15ChartCache.instance = new Min15ChartCache();
                                }
                                Min15ChartCache.instance.cache.put(cacheKey, chartItems);
                                break;
                            }
                            case "m30": {
                                if (Min30ChartCache.instance == null) {
                                    Min30ChartCache.instance = new Min30ChartCache();
                                }
                                Min30ChartCache.instance.cache.put(cacheKey, chartItems);
                                break;
                            }
                            case "m60": {
                                if (Min60ChartCache.instance == null) {
                                    Min60ChartCache.instance = new Min60ChartCache();
                                }
                                Min60ChartCache.instance.cache.put(cacheKey, chartItems);
                                break;
                            }
                            case "m120": {
                                if (Min120ChartCache.instance == null) {
                                    Min120ChartCache.instance = new Min120ChartCache();
                                }
                                Min120ChartCache.instance.cache.put(cacheKey, chartItems);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // For codes containing hk with subType 1400, every entry's volume is set to
                    // "0" before averaging and filling. As a result the fill methods' peak volume
                    // stays at its starting value of 1.
                    if (!(kLineQuery.code == null || !kLineQuery.code.contains("hk") || kLineQuery.subType == null || kLineQuery.subType.equals("") || !kLineQuery.subType.equals("1400") || quote.items == null || quote.items.size() <= 0)) {

                        for (int i2 = 0; i2 < quote.items.size(); i2++) {
                            quote.items.get(i2).volume = "0";
                        }
                    }
                    // applyMovingAverage changes only four index codes. recordTradeDate then adds
                    // the query's end date to the tags if it is absent, and the five-day fill
                    // counts days from those tags.
                    TrendChartLoader.applyMovingAverage(kLineQuery.code, quote);
                    TrendChartLoader.recordTradeDate(kLineQuery, quote);
                    // Both fill calls use mode 1, so the afternoon series starts one minute after
                    // the session's afternoon start.
                    if (dataType.equals("ChartTypeOneDay")) {
                        TrendChartLoader.fillOneDayData(kLineQuery, 1, quote);
                    } else if (dataType.equals("ChartTypeFiveDay")) {
                        TrendChartLoader.fillFiveDayData(kLineQuery, 1, quote);
                    }
                    listener.onData(quote);
                }
            }

            @Override
            public void onError(int i, String str) {
                listener.onError(i, str);
            }
        };

        // An empty code or chart type is rejected with -4 before any cache read or request is
        // made.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(dataType)) {
            listener.onError(-4, "参数有误");
            return;
        }
        if (code.endsWith("cff")) {
            if (!TextUtils.isEmpty(code) && code.endsWith(".cff")) {
                final String period;
                try {
                    if ("ChartTypeOneDay".equals(dataType)) {
                        period = "0";
                    } else {
                        if (!"ChartTypeFiveDay".equals(dataType)) {
                            listener.onError(-4, "参数有误");
                            return;
                        }
                        period = "-4";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(-4, "参数有误");
                    return;
                }
                final TimeLineParser parser = new TimeLineParser();
                ErrorListener cffCallback = new ErrorListener() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        if (listener != null) {
                            StockQuote modelToShow = parser.parseTimeLine(response.body, period);
                            listener.onData(modelToShow);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (listener != null) {
                            listener.onError(errorCode, message);
                        }
                    }
                };
                ApiUrlBuilder request = new ApiUrlBuilder();
                request.service = "/line";
                request.code = code;
                request.period = period;
                request.select = parser.joinFieldNames();
                sendGetVersioned(HkMarketHelper.getInstance().convertMarketCode("cff"), request.toUrl(), ApiUrlBuilder.getCommonParams(), cffCallback, "v1");
            } else {
                listener.onError(-4, "参数有误");
            }
            return;
        }
        ChartDataManager.getInstance();
        // The time of the last cached entry is sent under ParamKeys.paramKey. With an empty cache
        // it stays null.
        CopyOnWriteArrayList<CacheEntry> cacheChartList = ChartDataManager.getChartList(dataType, code);
        if (cacheChartList == null) {
            cacheChartList = new CopyOnWriteArrayList<CacheEntry>();
        }
        String endTime = null;
        if (!(cacheChartList == null || cacheChartList.size() <= 0 || cacheChartList.get(cacheChartList.size() - 1) == null)) {
            endTime = cacheChartList.get(cacheChartList.size() - 1).time;
        }
        String market=null;
        String permis=null;
        try {
            // getMarketCode supplies the permission code sent under permisKey, and an empty result
            // ends with -6. Permission codes starting with sh or sz go to market pb. All others go
            // to the market converted from the permission code.
            permis = HkMarketHelper.getInstance().getMarketCode(code);
            if (TextUtils.isEmpty(permis)) {
                listener.onError(-6, "抱歉,您无该股票类型权限");
                return;
            }

            if (permis.startsWith("sh") || permis.startsWith("sz")) {
                market = "pb";
            } else {
                market = HkMarketHelper.getInstance().convertMarketCode(permis);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(-4, "参数有误");
            return;
        }
        if (dataType.equals("ChartTypeOneDay")) {
            // Both requests carry the client secret under tokenKey, the code under symbolKey and
            // the permission code under permisKey, and both use the apiVersion field.
            sendGetVersioned(market, "/line", new String[][]{new String[]{ParamKeys.tokenKey, AppInfo.clientSecret}, new String[]{ParamKeys.symbolKey, code}, new String[]{ParamKeys.paramKey, endTime}, new String[]{ParamKeys.permisKey, permis}}, callback, apiVersion);
        } else if (dataType.equals("ChartTypeFiveDay")) {
            // The five-day request leaves out the time parameter when the cache is empty. The
            // one-day request always includes it, whether null or not.
            String[][] paramArr;
            if (endTime != null) {
                paramArr = new String[][]{new String[]{ParamKeys.tokenKey, AppInfo.clientSecret}, new String[]{ParamKeys.symbolKey, code}, new String[]{ParamKeys.paramKey, endTime}, new String[]{ParamKeys.permisKey, permis}};
            } else {
                paramArr = new String[][]{new String[]{ParamKeys.tokenKey, AppInfo.clientSecret}, new String[]{ParamKeys.symbolKey, code}, new String[]{ParamKeys.permisKey, permis}};
            }
            sendGetVersioned(market, "/line5d", paramArr, callback, apiVersion);
        }

    }

    /**
     * Returns the trading dates found in item order, padded with empty strings to a fixed size.
     * Example for five-day with times 202403040930, 202403041500 and 202403050930: the result is
     * 20240304, 20240305 and three empty strings. An entry whose time is null or shorter than
     * eight characters throws inside the try and is skipped.
     */
    public static ArrayList<String> extractTradeDates(CopyOnWriteArrayList<CacheEntry> items, String dataType) {
        int requiredSlots;

        if (dataType.equals("ChartTypeFiveDay")) {
            requiredSlots = 5;
        } else if (dataType.equals("ChartTypeOneDay"))
            requiredSlots = 1;
        else {
            // For any other chart type there are no slots. The first set then throws inside the
            // try, filledSlots stays 0 and the loop ends, so an empty list is returned.
            requiredSlots = 0;
        }
        ArrayList<String> dateTags = new ArrayList<String>();
        for (int i = 0; i < requiredSlots; i++) {
            dateTags.add("");
        }

        if (items == null) {
            return dateTags;
        }

        // Items are copied to a plain list first, so the loop works on a fixed snapshot even if
        // the shared list changes meanwhile.
        ArrayList<CacheEntry> entryList = new ArrayList<CacheEntry>();
        if (items != null) {
            entryList.addAll(items);
        }

        int size = entryList.size();
        if (size != 0) {
            String lastTag = "";
            int filledSlots = 0;

            // lastTag holds the previous entry's date, so only a change of date between
            // neighbouring entries opens a new slot. A date that reappears later takes another
            // slot.
            for (int i = 0; i < size; i++) {
                try {
                    String currentTag = (entryList.get(i)).time.substring(0, 8);
                    if (!lastTag.equals(currentTag)) {
                        dateTags.set(filledSlots, currentTag);
                        filledSlots++;
                        lastTag = currentTag;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (filledSlots >= requiredSlots) {
                    break;
                }
            }
        }

        return dateTags;
    }

    /**
     * Keeps only the entries of the five most recent dates, counting distinct dates from the end
     * of the list. Example: with dates D1 to D6 in order, daysSeen reaches 6 on D1, so every D1
     * entry is removed. The list passed in is changed and returned, and null returns null. Every
     * time must have at least eight characters.
     */
    private static CopyOnWriteArrayList<CacheEntry> trimToFiveDays(CopyOnWriteArrayList<CacheEntry> entryList) {
        if (entryList != null) {
            ArrayList<Integer> removeIndexes = new ArrayList<Integer>();
            String trackedDate = "";
            int daysSeen = 0;
            for (int i = entryList.size() - 1; i >= 0; i--) {
                if (trackedDate.equals("") || !trackedDate.equals(entryList.get(i).time.substring(0, 8))) {
                    trackedDate = entryList.get(i).time.substring(0, 8);
                    daysSeen++;
                }
                if (daysSeen > 5) {
                    removeIndexes.add(Integer.valueOf(i));
                }
            }
            // Indexes were collected from high to low, so removing them in that order never shifts
            // an index that is still waiting to be removed.
            for (int j = 0; j < removeIndexes.size(); j++) {
                entryList.remove(removeIndexes.get(j).intValue());
            }
        }

        return entryList;
    }

    /**
     * Joins cached and fresh entries whose times are numeric strings compared as long values. When
     * the first fresh time is not earlier than the last cached time, cached entries at or after it
     * are removed from the end and the fresh list is appended. Otherwise the fresh list is
     * dropped. Example: cache times ending 0930, 0931 and 0932 with fresh data starting at 0931
     * keep only 0930 before the fresh entries. cacheList is changed in place, and a new list with
     * the result is returned.
     */
    private static CopyOnWriteArrayList<CacheEntry> mergeChartData(CopyOnWriteArrayList<CacheEntry> cacheList, CopyOnWriteArrayList<CacheEntry> freshList) {
        CacheEntry lastCachedEntry;
        CacheEntry firstFreshEntry;
        if (cacheList.size() > 0) {
            lastCachedEntry = cacheList.get(cacheList.size() - 1);
        } else {
            lastCachedEntry = null;
        }
        // "-1" and "-2" serve as the times of an empty side. With no fresh entries, -2 is below
        // any cached time and below -1, so the cache comes back unchanged. With an empty cache,
        // any fresh time of zero or more is at least -1, so the fresh list is appended.
        String cacheTimestamp = cacheList.size() > 0 && lastCachedEntry != null ? lastCachedEntry.time : "-1";
        if (freshList.size() > 0) {
            firstFreshEntry = freshList.get(0);
        } else {
            firstFreshEntry = null;
        }
        String freshTimestamp;
        if (freshList.size() > 0 && firstFreshEntry != null) {
            freshTimestamp = firstFreshEntry.time;
        } else {
            freshTimestamp = "-2";
        }
        CopyOnWriteArrayList<CacheEntry> itemsToSave = new CopyOnWriteArrayList<CacheEntry>();
        if (Long.parseLong(freshTimestamp) >= Long.parseLong(cacheTimestamp)) {
            // drop cached entries that the fresh data covers, then append the fresh data
            for (int i = cacheList.size() - 1; i >= 0; i--) {
                CacheEntry entry = cacheList.get(i);
                // The walk stops at the first cached entry strictly older than the fresh start.
                // Entries with an equal time are removed, so the fresh copy replaces them.
                if (Long.parseLong(entry.time) < Long.parseLong(freshTimestamp)) {
                    break;
                }
                cacheList.remove(entry);
            }

            cacheList.addAll(freshList);
            if (cacheList != null) {
                itemsToSave.addAll(cacheList);
            }
            return itemsToSave;
        }
        if (cacheList != null) {
            itemsToSave.addAll(cacheList);
        }
        return itemsToSave;
    }

    /**
     * For the four index codes listed, sets each item's macd to the difference of two recursive
     * averages of close, both seeded with the first close. The short average weighs the new close
     * 2/3 and its previous value 1/3, and the long average weighs each 1/2. Example: closes 10
     * then 13 give short values 10 and 12 and long values 10 and 11.5, so macd is 0 then 0.5.
     * Other codes and empty item lists are left unchanged. Every close must parse as a float.
     */
    private static void applyMovingAverage(String kLineCode, StockQuote model) {
        if ((kLineCode.equals("000001.sh") || kLineCode.equals("399001.sz") || kLineCode.equals("399005.sz") || kLineCode.equals("399006.sz")) && model.items != null && model.items.size() > 0) {
            ArrayList<CacheEntry> tempEntries = new ArrayList<CacheEntry>();
            ArrayList<Float> emaShort = new ArrayList<Float>();
            ArrayList<Float> emaLong = new ArrayList<Float>();
            // References are copied to a plain list so that indexing works on a fixed set of
            // entries while the values are computed.
            for (int j = 0; j < model.items.size(); j++) {
                tempEntries.add(model.items.get(j));
            }
            for (int i = 0; i < tempEntries.size(); i++) {
                float lastShort = emaShort.size() > 0 ? emaShort.get(emaShort.size() - 1).floatValue() : Float.parseFloat(tempEntries.get(0).close);
                emaShort.add(Float.valueOf(((Float.parseFloat(tempEntries.get(i).close) * 2.0f) + (lastShort * 1.0f)) / 3.0f));
                float lastLong = emaLong.size() > 0 ? emaLong.get(emaLong.size() - 1).floatValue() : Float.parseFloat(tempEntries.get(0).close);
                emaLong.add(Float.valueOf(((Float.parseFloat(tempEntries.get(i).close) * 2.0f) + (lastLong * 2.0f)) / 4.0f));
                (tempEntries.get(i)).macd = emaShort.get(i).floatValue() - emaLong.get(i).floatValue();
                if (i < model.items.size() && model.items.get(i) != null) {
                    (model.items.get(i)).macd = (tempEntries.get(i)).macd;
                }
            }
        }
    }

    /**
     * Adds the first eight characters of endTime to tags if they are not already there. The date
     * goes into the slot after the filled ones, so filled tags must be at the front. If every slot
     * is filled, or tags is empty, set throws IndexOutOfBoundsException. A missing or short
     * endTime gives "", which is never recorded.
     */
    static void recordTradeDate(KLineQuery kLineQuery, StockQuote model) {
        int i = 0;
        String newTag = "";
        if (!(kLineQuery == null || kLineQuery.endTime == null || kLineQuery.endTime.length() < 8)) {
            newTag = kLineQuery.endTime.substring(0, 8);
        }

        if (!TextUtils.isEmpty(newTag) && !model.tags.contains(newTag)) {
            int slotCount = model.tags.size();
            for (int j = 0; j < slotCount; j++) {
                if (!TextUtils.isEmpty((model.tags.get(j)))) {
                    i++;
                }
            }
            // Example: tags 20240304, "", "", "", "" with endTime 202403051130 count one filled
            // slot, so 20240305 goes into slot 1.
            model.tags.set(i, newTag);
        }
    }

    /**
     * Prepares a one-day series. It first derives a price ceiling, a price floor, a reference
     * price and a peak volume, and sets volume to the session's minute-slot count. It then fills
     * missing minutes with copies of the last known entry, or builds a flat series at the query
     * price when there are no items, and trims items past the current minute. Mode 2 gives the
     * afternoon an extra slot at its start, and mode 1 does not. kLineQuery must be non-null
     * because its scale and prices are read.
     */
    static void fillOneDayData(KLineQuery kLineQuery, int mode, StockQuote model) {
        String title = model.title;
        // maxPrice starts at 1 and minPrice at 9.223372E18, the float nearest Long.MAX_VALUE, so
        // any real price replaces them. maxVolume likewise starts at 1.
        float maxPrice = 1.0f;
        float minPrice = 9.223372E18f;
        float maxVolume;
        // The ceiling scans averagePrice and close of every item. The floor counts only items with
        // a non-zero close, so zero-close placeholders never lower it. A null item logs and
        // returns before any field of the quote is set.
        if (model.items != null && model.items.size() > 0) {
            maxVolume = 1.0f;
            maxPrice = 1.0f;
            minPrice = 9.223372E18f;
            for (int i = 0; i < model.items.size(); i++) {
                if (model.items.get(i) == null) {
                    Logger.log("数据错误");
                    return;
                }

                // volume, averagePrice and close must each parse as a float, or the exception
                // leaves this method.
                float tradeVolume = Float.parseFloat((model.items.get(i)).volume);
                if (tradeVolume >= maxVolume) {
                    maxVolume = tradeVolume;
                }

                float high = Float.parseFloat((model.items.get(i)).averagePrice);
                float close = Float.parseFloat((model.items.get(i)).close);
                if (high >= maxPrice) {
                    maxPrice = high;
                }
                if (close >= maxPrice) {
                    maxPrice = close;
                }
                if (close != 0.0f) {
                    if (minPrice >= high) {
                        minPrice = high;
                    }
                    if (minPrice >= close) {
                        minPrice = close;
                    }
                }
            }
        } else if (kLineQuery != null) {
            // Without items, the query's highPrice and lowPrice are read with every dot removed,
            // so "12.34" becomes 1234. A missing or unparseable value counts as 0.
            float highReference = 0.0f;
            try {
                highReference = Float.parseFloat(kLineQuery.highPrice.replace(".", ""));
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            float lowReference;
            try {
                lowReference = Float.parseFloat(kLineQuery.lowPrice.replace(".", ""));
            } catch (Exception e42) {
                e42.printStackTrace();
                lowReference = 0.0f;
            }
            // The ceiling takes high when it is at least 1, and takes low when low is higher
            // still. The floor is set only when low is non-zero, and becomes the smaller of high
            // and low.
            if (highReference >= 1.0f) {
                maxPrice = highReference;
            }
            if (lowReference >= maxPrice) {
                maxPrice = lowReference;
            }
            if (lowReference != 0.0f) {
                if (9.223372E18f >= highReference) {
                    minPrice = highReference;
                }
                if (minPrice >= lowReference) {
                    minPrice = lowReference;
                }
            }
            maxVolume = 1.0f;
        } else {
            maxVolume = 1.0f;
        }
        // priceFactor is ten to the power of the market's scale. The reference price is the first
        // of these that applies. First, fixedValue scaled and rounded: scale 2 and "12.34" give
        // 1234. Next, price itself, which also resets the ceiling and floor to price plus and
        // minus 1 percent, truncated: 100 gives 101 and 99. Next, fallbackValue scaled. Otherwise,
        // the midpoint of ceiling and floor, since the ceiling never drops below 1.
        double priceFactor = Math.pow(10.0, NumberUtil.getScale(kLineQuery.market, kLineQuery.subType));
        float referencePrice;
        if (NumberUtil.isNumeric(kLineQuery.fixedValue)) {
            referencePrice = Math.round(priceFactor * Float.parseFloat(kLineQuery.fixedValue));
        } else if (kLineQuery.price != null && !kLineQuery.price.equals("")) {
            referencePrice = Float.parseFloat(kLineQuery.price);
            double rangePercentage = 0.01 * Float.parseFloat(kLineQuery.price);
            maxPrice = (long) (Float.parseFloat(kLineQuery.price) + rangePercentage);
            minPrice = (long) (Float.parseFloat(kLineQuery.price) - rangePercentage);
        } else if (NumberUtil.isNumeric(kLineQuery.fallbackValue)) {
            referencePrice = Math.round(priceFactor * Float.parseFloat(kLineQuery.fallbackValue));
        } else if (maxPrice == 0.0f && minPrice == 9.223372E18f) {
            referencePrice = 0.0f;
        } else {
            referencePrice = (maxPrice + minPrice) / 2.0f;
        }
        // These four fields carry the derived range: open gets the ceiling, high the floor, low
        // the reference price and close the peak volume.
        model.open = maxPrice;
        model.high = minPrice;
        model.low = referencePrice;
        model.close = maxVolume;
        // Trading hours come from the symbol entry for market plus subType, falling back to the
        // market alone. Without hours, nothing after this point runs and the items stay as they
        // are.
        SymbolInfo symbolInfo = SymbolConfig.getSymbol(kLineQuery.market + kLineQuery.subType);
        if (symbolInfo == null || symbolInfo.tradingHours == null) {
            symbolInfo = SymbolConfig.getSymbol(kLineQuery.market);
        }
        if (symbolInfo != null && symbolInfo.tradingHours != null) {
            // tradingHours rows are the morning and then the afternoon, each with a start and an
            // end in HHmm form. insertColon turns each into HH:mm for parsing.
            String[][] timeList = symbolInfo.tradingHours;
            String morningStartStr = insertColon(timeList[0][0], ":");
            String morningEndStr = insertColon(timeList[0][1], ":");
            String afternoonStartStr = insertColon(timeList[1][0], ":");
            String afternoonEndStr = insertColon(timeList[1][1], ":");
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            try {
                Date morningStartDate = formatter.parse(morningStartStr);
                Date morningEndDate = formatter.parse(morningEndStr);
                Date afternoonStartDate = formatter.parse(afternoonStartStr);
                Date afternoonEndDate = formatter.parse(afternoonEndStr);
                // Slots count whole minutes. With 0930 to 1130 and 1300 to 1500, the morning has
                // 121 slots including both ends and the afternoon 120. totalTimeSlots is then 241
                // in mode 1 and 242 in mode 2.
                int morningLength = (int) (morningEndDate.getTime() - morningStartDate.getTime()) / 1000 / 60 + 1;
                int afternoonLength = (int) (afternoonEndDate.getTime() - afternoonStartDate.getTime()) / 1000 / 60;
                int totalTimeSlots = morningLength + (mode == 2 ? afternoonLength + 1 : afternoonLength);
                model.volume = totalTimeSlots;
                // currentTime is a time of day on the same base date as the parsed session times.
                // It is taken from characters 8 to 12 of endTime if present, otherwise of a title
                // longer than 12 characters, otherwise of the last item's time, and otherwise from
                // now.
                Date now = new Date();
                Date currentTime = formatter.parse(formatter.format(now));
                if (kLineQuery.endTime != null) {
                    currentTime = parseTime(insertColon(kLineQuery.endTime.substring(8, 12), ":"));
                } else if (title != null && title.length() > 12) {
                    currentTime = parseTime(insertColon(title.substring(8, 12), ":"));
                } else if (model.items != null && model.items.size() > 0) {
                    currentTime = parseTime(insertColon((model.items.get(model.items.size() - 1)).time.substring(8, 12), ":"));
                }
                // number of minute slots elapsed up to the current time
                int currentMinutes = 0;
                // Before the morning start gives 0. Inside the morning it is minutes since the
                // start plus one, so 10:00 gives 31 with a 09:30 start. From the morning end until
                // the afternoon start it is the whole morning. In the afternoon it is the morning
                // slots plus minutes since the afternoon start, plus one in mode 2, so 13:30 gives
                // 151 in mode 1. At or after the afternoon end it is every slot.
                if (currentTime.getTime() - morningStartDate.getTime() < 0L) {
                    currentMinutes = 0;
                } else if (currentTime.getTime() - morningStartDate.getTime() >= 0L && currentTime.getTime() - morningEndDate.getTime() < 0L) {
                    currentMinutes = (int) (currentTime.getTime() - morningStartDate.getTime()) / 1000 / 60 + 1;
                    if (currentMinutes <= 0) {
                        currentMinutes = 1;
                    }
                } else if (currentTime.getTime() - morningEndDate.getTime() >= 0L && currentTime.getTime() - afternoonStartDate.getTime() < 0L) {
                    currentMinutes = morningLength;
                } else if (currentTime.getTime() - afternoonStartDate.getTime() >= 0L && currentTime.getTime() - afternoonEndDate.getTime() < 0L) {
                    currentMinutes = (int) (morningLength + (currentTime.getTime() - afternoonStartDate.getTime()) / 1000L / 60L);
                    if (mode == 2) {
                        currentMinutes++;
                    }
                } else if (currentTime.getTime() - afternoonEndDate.getTime() >= 0L) {
                    currentMinutes = totalTimeSlots;
                }

                if (model.items != null && model.items.size() > 0) {
                    if (model.items.size() < currentMinutes) {
                        // fill missing minutes with copies of the preceding entry
                        CacheEntry firstEntry = model.items.get(0);
                        // A missing opening minute gets a placeholder with close "0" and average set
                        // to the reference price truncated to int.
                        if (!firstEntry.time.substring(8, firstEntry.time.length()).equals(morningStartStr.replace(":", ""))) {
                            CacheEntry entry = new CacheEntry();
                            entry.close = "0";
                            entry.averagePrice = "" + ((int) referencePrice);
                            entry.time = model.items.get(0).time.substring(0, 8) + morningStartStr.replace(":", "");
                            entry.volume = "0";
                            if (model.items.size() < currentMinutes) {
                                model.items.add(0, entry);
                            }
                        }
                        // entryIndex tracks the entry expected at minute i. When that entry's time
                        // differs from the expected minute, a copy of the previous entry (close
                        // and average, with volume "0") is inserted at i. Gaps therefore carry the
                        // last known price.
                        int entryIndex = 1;
                        // With a single item the walk starts at index 0. timePrefix, the date of
                        // the starting entry, dates every generated minute.
                        if (1 >= model.items.size()) {
                            entryIndex = 0;
                        }
                        String timePrefix = model.items.get(entryIndex).time.substring(0, 8);
                        // Morning filling stops at currentMinutes while the current time is still
                        // inside the morning. Inserts happen only while the list is shorter than
                        // currentMinutes, so this loop never grows it past that count.
                        int morningLimit = currentMinutes >= morningLength ? morningLength : currentMinutes;
                        for (int i = 1; i < morningLimit; i++) {
                            Date currentMinuteTime = new Date();
                            currentMinuteTime.setTime(morningStartDate.getTime() + i * 1000 * 60);
                            String timeString = timePrefix + formatTime(currentMinuteTime);
                            CacheEntry entry = model.items.get(entryIndex);
                            if (entry == null) {
                                Logger.log("走势线数据异常");
                                break;
                            }
                            if (!entry.time.equals(timeString)) {
                                // When entryIndex sits on the last item past its own slot, that
                                // last item itself is copied, and otherwise the entry before it
                                // is. Example: items at 0930, 0931 and 0933 get a copy of 0931
                                // stamped 0932 inserted at index 2.
                                if (i <= entryIndex || entryIndex != model.items.size() - 1) {
                                    entry = model.items.get(entryIndex - 1);
                                }
                                CacheEntry newEntry = new CacheEntry();
                                newEntry.close = entry.close;
                                newEntry.averagePrice = entry.averagePrice;
                                newEntry.time = timeString;
                                newEntry.volume = "0";
                                if (model.items.size() < currentMinutes) {
                                    model.items.add(i, newEntry);
                                }
                            }
                            // entryIndex is clamped to the last index, so once the list is used up
                            // every further minute copies the last item.
                            entryIndex++;
                            if (entryIndex >= model.items.size()) {
                                entryIndex--;
                            }
                        }
                        // From here on totalTimeSlots means the slots to fill today, capped at
                        // currentMinutes.
                        if (currentMinutes < totalTimeSlots) {
                            totalTimeSlots = currentMinutes;
                        }
                        if (morningLength < totalTimeSlots) {
                            // fold an entry stamped one minute after a session close into the last morning slot
                            CacheEntry entry = model.items.get(entryIndex);
                            String entryTime = entry.time;
                            Date morningEnd = new Date();
                            morningEnd.setTime(morningEndDate.getTime() + 60000L);
                            Date afternoonEnd = new Date();
                            afternoonEnd.setTime(afternoonEndDate.getTime() + 60000L);
                            // The session ends plus one minute are formatted as HHmm and matched
                            // as a suffix. With an 11:30 close, an entry at 1131 has its close and
                            // average copied into slot morningLength - 1 and its volume added
                            // there, then it is removed. Both volumes must parse as int.
                            if (entryTime.endsWith(formatTime(morningEnd)) || entryTime.endsWith(formatTime(afternoonEnd))) {
                                (model.items.get(morningLength - 1)).close = entry.close;
                                (model.items.get(morningLength - 1)).averagePrice = entry.averagePrice;
                                (model.items.get(morningLength - 1)).volume = "" + (Integer.parseInt((model.items.get(morningLength - 1)).volume) + Integer.parseInt(entry.volume));
                                model.items.remove(entry);
                                if (entryIndex >= model.items.size()) {
                                    entryIndex--;
                                }
                            }
                        }
                        // In mode 1, slot runs from morningLength + 1 and the bound grows by one,
                        // so the first afternoon time is the afternoon start plus one minute and
                        // is inserted at slot - 1. In mode 2 the first time is the afternoon start
                        // itself, inserted at slot. With a 13:00 start, mode 1 puts 13:01 at index
                        // morningLength.
                        int slot;
                        if (mode == 1) {
                            slot = morningLength + 1;
                            totalTimeSlots++;
                        } else {
                            slot = morningLength;
                        }
                        for (; slot < totalTimeSlots; slot++) {
                            Date currentMinuteTime = new Date();
                            currentMinuteTime.setTime(afternoonStartDate.getTime() + (slot - morningLength) * 1000 * 60);
                            String timeString = timePrefix + formatTime(currentMinuteTime);
                            CacheEntry entry = model.items.get(entryIndex);
                            if (entry == null) {
                                Logger.log("走势线数据异常");
                                return;
                            }
                            if (!entry.time.equals(timeString)) {
                                if (slot <= entryIndex || entryIndex != model.items.size() - 1) {
                                    entry = model.items.get(entryIndex - 1);
                                }
                                CacheEntry newEntry = new CacheEntry();
                                newEntry.close = entry.close;
                                newEntry.averagePrice = entry.averagePrice;
                                newEntry.time = timeString;
                                newEntry.volume = "0";
                                if (model.items.size() <= currentMinutes) {
                                    if (mode == 2) {
                                        model.items.add(slot, newEntry);
                                    } else if (mode == 1) {
                                        model.items.add(slot - 1, newEntry);
                                    }
                                }
                            }
                            entryIndex++;
                            if (entryIndex >= model.items.size()) {
                                entryIndex--;
                            }
                        }
                        // Returning here means the trim below never applies to a list that went
                        // through filling.
                        return;
                    }
                    // When no filling was needed, mode 2 inserts an afternoon-start entry copying
                    // the last morning entry. It does so only when the list holds exactly
                    // currentMinutes items, since the insert requires no more than that.
                    if (mode == 2 && model.items.size() > morningLength) {
                        CacheEntry lastMorningEntry = model.items.get(morningLength - 1);
                        String timePrefix = lastMorningEntry.time.substring(0, 8);
                        Date afternoonStart = new Date();
                        afternoonStart.setTime(afternoonStartDate.getTime());
                        String timeString = timePrefix + formatTime(afternoonStart);
                        CacheEntry emptyEntry = new CacheEntry();
                        emptyEntry.close = lastMorningEntry.close;
                        emptyEntry.averagePrice = lastMorningEntry.averagePrice;
                        emptyEntry.time = timeString;
                        emptyEntry.volume = "0";
                        if (model.items.size() <= currentMinutes) {
                            model.items.add(morningLength, emptyEntry);
                        }
                    }
                    // Entries past the current minute are dropped from the end. For example, 250
                    // items with currentMinutes at 241 lose their last 9.
                    if (model.items.size() > currentMinutes) {
                        while (model.items.size() > currentMinutes) {
                            model.items.remove(model.items.size() - 1);
                        }
                    }
                } else {
                    // no data yet: build flat entries at the current price
                    model.items = new CopyOnWriteArrayList<CacheEntry>();
                    // The date prefix is the title's first eight characters when a title exists,
                    // otherwise the first eight of endTime, otherwise today's date.
                    String datePrefix = new SimpleDateFormat("yyyyMMdd").format(now);
                    if (title == null) {
                        if (kLineQuery.endTime != null) {
                            datePrefix = kLineQuery.endTime.substring(0, 8);
                        }
                    } else {
                        datePrefix = title.substring(0, 8);
                    }
                    // Morning and afternoon slots get the query price as close and average, with
                    // volume "0", up to currentMinutes. The afternoon times follow the same mode
                    // offsets as the filling above.
                    int morningLimit = currentMinutes >= morningLength ? morningLength : currentMinutes;
                    for (int i = 0; i < morningLimit; i++) {
                        Date currentMinuteTime = new Date();
                        currentMinuteTime.setTime(morningStartDate.getTime() + i * 1000 * 60);
                        String timeString = datePrefix + formatTime(currentMinuteTime);
                        CacheEntry entry = new CacheEntry();
                        entry.close = kLineQuery.price;
                        entry.averagePrice = kLineQuery.price;
                        entry.time = timeString;
                        entry.volume = "0";
                        model.items.add(entry);
                    }

                    if (currentMinutes < totalTimeSlots) {
                        totalTimeSlots = currentMinutes;
                    }
                    int slot;
                    if (mode == 1) {
                        slot = morningLength + 1;
                        totalTimeSlots++;
                    } else {
                        slot = morningLength;
                    }
                    for (; slot < totalTimeSlots; slot++) {
                        Date currentMinuteTime = new Date();
                        currentMinuteTime.setTime(afternoonStartDate.getTime() + (slot - morningLength) * 1000 * 60);
                        String timeString = datePrefix + formatTime(currentMinuteTime);
                        CacheEntry entry = new CacheEntry();
                        entry.close = kLineQuery.price;
                        entry.averagePrice = kLineQuery.price;
                        entry.time = timeString;
                        entry.volume = "0";
                        model.items.add(entry);
                    }
                }
            } catch (ParseException e5) {
                e5.printStackTrace();
            }
        }

    }

    /**
     * Does for up to five days what fillOneDayData does for one, using the same ceiling, floor,
     * reference price and field layout. Day blocks are totalTimeSlots long and start at day times
     * that length, each dated by its tag. The tags must be non-null and hold the filled dates at
     * the front. The trim to currentMinutes runs only when no filling happened, and there is no
     * separate afternoon-start insert.
     */
    static void fillFiveDayData(KLineQuery kLineQuery, int mode, StockQuote model) {
        ArrayList<String> tags = model.tags;
        String title = model.title;
        float maxPrice = 1.0f;
        float minPrice = 9.223372E18f;
        float maxVolume;
        if (model.items != null && model.items.size() > 0) {
            maxVolume = 1.0f;
            maxPrice = 1.0f;
            minPrice = 9.223372E18f;
            for (int i = 0; i < model.items.size(); i++) {
                if (model.items.get(i) == null) {
                    Logger.log("数据错误");
                    return;
                }
                float tradeVolume = Float.parseFloat((model.items.get(i)).volume);
                if (tradeVolume >= maxVolume) {
                    maxVolume = tradeVolume;
                }
                float high = Float.parseFloat((model.items.get(i)).averagePrice);
                float close = Float.parseFloat((model.items.get(i)).close);
                if (high >= maxPrice) {
                    maxPrice = high;
                }
                if (close >= maxPrice) {
                    maxPrice = close;
                }
                if (close != 0.0f) {
                    if (minPrice >= high) {
                        minPrice = high;
                    }
                    if (minPrice >= close) {
                        minPrice = close;
                    }
                }
            }
        } else if (kLineQuery != null) {
            float highReference = 0.0f;
            try {
                highReference = Float.parseFloat(kLineQuery.highPrice.replace(".", ""));
            } catch (Exception e4) {
                e4.printStackTrace();
            }
            float lowReference;
            try {
                lowReference = Float.parseFloat(kLineQuery.lowPrice.replace(".", ""));
            } catch (Exception e42) {
                e42.printStackTrace();
                lowReference = 0.0f;
            }
            if (highReference >= 1.0f) {
                maxPrice = highReference;
            }
            if (lowReference >= maxPrice) {
                maxPrice = lowReference;
            }
            if (lowReference != 0.0f) {
                if (9.223372E18f >= highReference) {
                    minPrice = highReference;
                }
                if (minPrice >= lowReference) {
                    minPrice = lowReference;
                }
            }
            maxVolume = 1.0f;
        } else {
            maxVolume = 1.0f;
        }
        double priceFactor = Math.pow(10.0, NumberUtil.getScale(kLineQuery.market, kLineQuery.subType));
        float referencePrice;
        if (NumberUtil.isNumeric(kLineQuery.fixedValue)) {
            referencePrice = Math.round(priceFactor * Float.parseFloat(kLineQuery.fixedValue));
        } else if (kLineQuery.price != null && !kLineQuery.price.equals("")) {
            referencePrice = Float.parseFloat(kLineQuery.price);
            double rangePercentage = 0.01 * Float.parseFloat(kLineQuery.price);
            maxPrice = (long) (Float.parseFloat(kLineQuery.price) + rangePercentage);
            minPrice = (long) (Float.parseFloat(kLineQuery.price) - rangePercentage);
        } else if (NumberUtil.isNumeric(kLineQuery.fallbackValue)) {
            referencePrice = Math.round(priceFactor * Float.parseFloat(kLineQuery.fallbackValue));
        } else if (maxPrice == 0.0f && minPrice == 9.223372E18f) {
            referencePrice = 0.0f;
        } else {
            referencePrice = (maxPrice + minPrice) / 2.0f;
        }
        model.open = maxPrice;
        model.high = minPrice;
        model.low = referencePrice;
        model.close = maxVolume;
        SymbolInfo symbolInfo = SymbolConfig.getSymbol(kLineQuery.market + kLineQuery.subType);
        if (symbolInfo == null || symbolInfo.tradingHours == null) {
            symbolInfo = SymbolConfig.getSymbol(kLineQuery.market);
        }
        String[][] timeList = symbolInfo.tradingHours;
        String morningStartStr = insertColon(timeList[0][0], ":");
        String morningEndStr = insertColon(timeList[0][1], ":");
        String afternoonStartStr = insertColon(timeList[1][0], ":");
        String afternoonEndStr = insertColon(timeList[1][1], ":");
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        try {
            Date morningStartDate = formatter.parse(morningStartStr);
            Date morningEndDate = formatter.parse(morningEndStr);
            Date afternoonStartDate = formatter.parse(afternoonStartStr);
            Date afternoonEndDate = formatter.parse(afternoonEndStr);
            int morningLength = (int) (morningEndDate.getTime() - morningStartDate.getTime()) / 1000 / 60 + 1;
            int afternoonLength = (int) (afternoonEndDate.getTime() - afternoonStartDate.getTime()) / 1000 / 60;
            int totalTimeSlots = morningLength + (mode == 2 ? afternoonLength + 1 : afternoonLength);
            // volume covers five days of slots, for example 1205 with 241 slots a day.
            model.volume = totalTimeSlots * 5;
            Date now = new Date();
            Date currentTime = formatter.parse(formatter.format(now));
            if (kLineQuery.endTime != null) {
                currentTime = parseTime(insertColon(kLineQuery.endTime.substring(8, 12), ":"));
            } else if (title != null && title.length() > 12) {
                currentTime = parseTime(insertColon(title.substring(8, 12), ":"));
            } else if (model.items != null && model.items.size() > 0) {
                currentTime = parseTime(insertColon((model.items.get(model.items.size() - 1)).time.substring(8, 12), ":"));
            }
            // validTags counts the non-empty tags and latestDateTag keeps the last one. Its
            // eight-space starting value keeps substring(0, 8) valid when no tag exists.
            int validTags = 0;
            String latestDateTag = "        ";
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    if (!tags.get(i).equals("")) {
                        validTags++;
                        latestDateTag = tags.get(i);
                    }
                }
            }
            // slots of the earlier days plus the minutes elapsed on the current day
            int currentMinutes = 0;
            // Each tagged day before the last one adds a full day. If endTime falls on a date
            // other than the last tag, that tagged day counts as full too. Example: three tags,
            // 241 slots a day and endTime at 10:00 on the third tag's date give 2 * 241 + 31 =
            // 513.
            if (validTags > 0) {
                currentMinutes = (validTags - 1) * totalTimeSlots;
            }
            if (kLineQuery.endTime != null && !kLineQuery.endTime.startsWith(latestDateTag.substring(0, 8)) && validTags > 0) {
                currentMinutes += totalTimeSlots;
            }
            // Minutes within the current day follow the one-day rules, except that a time before
            // the morning start adds nothing.
            if (currentTime.getTime() - morningStartDate.getTime() >= 0L && currentTime.getTime() - morningEndDate.getTime() < 0L) {
                currentMinutes = (int) ((currentTime.getTime() - morningStartDate.getTime()) / 1000L / 60L) + currentMinutes + 1;
            } else if (currentTime.getTime() - morningEndDate.getTime() >= 0L && currentTime.getTime() - afternoonStartDate.getTime() < 0L) {
                currentMinutes += morningLength;
            } else if (currentTime.getTime() - afternoonStartDate.getTime() >= 0L && currentTime.getTime() - afternoonEndDate.getTime() < 0L) {
                currentMinutes += (int) (morningLength + (currentTime.getTime() - afternoonStartDate.getTime()) / 1000L / 60L);
                if (mode == 2) {
                    currentMinutes++;
                }
            } else if (currentTime.getTime() - afternoonEndDate.getTime() >= 0L) {
                currentMinutes += totalTimeSlots;
            }
            if (model.items != null && model.items.size() > 0) {
                if (model.items.size() < currentMinutes) {
                    // fill missing minutes of each trading day with copies of the preceding entry
                    for (int day = 0; day < tags.size() && !tags.get(day).equals(""); day++) {
                        // Each day's block starts at a multiple of the daily slot count. With 241
                        // slots a day, day 2 starts at index 482.
                        int dayStart = day * totalTimeSlots;
                        String datePrefix = tags.get(day).substring(0, 8);
                        // Day 0 gets a zero-close placeholder at index 0 if its first entry is not
                        // at the morning start. Later days get a copy of the previous day's last
                        // entry, stamped with this day's morning start. If reading dayStart fails
                        // with ArrayIndexOutOfBoundsException, the day counts as having no opening
                        // entry.
                        if (day == 0) {
                            CacheEntry firstEntry = model.items.get(dayStart);
                            if (!firstEntry.time.substring(8, firstEntry.time.length()).equals(morningStartStr.replace(":", ""))) {
                                CacheEntry entry = new CacheEntry();
                                entry.close = "0";
                                entry.averagePrice = "" + ((int) referencePrice);
                                entry.time = datePrefix + morningStartStr.replace(":", "");
                                entry.volume = "0";
                                if (model.items.size() < currentMinutes) {
                                    model.items.add(0, entry);
                                }
                            }
                        } else {
                            CacheEntry dayFirstEntry;
                            try {
                                dayFirstEntry = model.items.get(dayStart);
                            } catch (ArrayIndexOutOfBoundsException e6) {
                                dayFirstEntry = null;
                            }
                            if (dayFirstEntry == null || !dayFirstEntry.time.substring(8, dayFirstEntry.time.length()).equals(morningStartStr.replace(":", ""))) {
                                CacheEntry lastItem = model.items.get(dayStart - 1);
                                CacheEntry entry = new CacheEntry();
                                entry.close = lastItem.close;
                                entry.averagePrice = lastItem.averagePrice;
                                entry.time = datePrefix + morningStartStr.replace(":", "");
                                entry.volume = "0";
                                if (model.items.size() < currentMinutes) {
                                    model.items.add(dayStart, entry);
                                }
                            }
                        }
                        int entryIndex = dayStart + 1;
                        if (entryIndex >= model.items.size()) {
                            entryIndex--;
                        }
                        // remaining is the number of slots from this day's start up to
                        // currentMinutes. Only the last tagged day is cut short by it, and earlier
                        // days fill a whole morning and afternoon.
                        int remaining = currentMinutes - dayStart;
                        int morningEndSlot = day == validTags - 1 && remaining < morningLength ? remaining + dayStart : morningLength + dayStart;
                        for (int slot = dayStart + 1; slot < morningEndSlot; slot++) {
                            Date currentMinuteTime = new Date();
                            currentMinuteTime.setTime(morningStartDate.getTime() + (slot - dayStart) * 1000 * 60);
                            String timeString = tags.get(day).substring(0, 8) + formatTime(currentMinuteTime);
                            CacheEntry entry = model.items.get(entryIndex);
                            if (entry == null) {
                                Logger.log("走势线数据异常");
                                break;
                            }
                            if (!entry.time.equals(timeString)) {
                                if (slot <= entryIndex || entryIndex != model.items.size() - 1) {
                                    entry = model.items.get(entryIndex - 1);
                                }
                                CacheEntry newEntry = new CacheEntry();
                                newEntry.close = entry.close;
                                newEntry.averagePrice = entry.averagePrice;
                                newEntry.time = timeString;
                                newEntry.volume = "0";
                                if (model.items.size() < currentMinutes) {
                                    model.items.add(slot, newEntry);
                                }
                            }
                            entryIndex++;
                            if (entryIndex >= model.items.size()) {
                                entryIndex--;
                            }
                        }
                        int afternoonStartSlot = morningLength + dayStart;
                        int dayEndSlot = totalTimeSlots + dayStart;
                        if (day == validTags - 1 && remaining < totalTimeSlots) {
                            dayEndSlot = remaining + dayStart;
                        }
                        if (afternoonStartSlot < dayEndSlot) {
                            // fold an entry stamped one minute after a session close into the last morning slot
                            CacheEntry entry = model.items.get(entryIndex);
                            String entryTime = entry.time;
                            Date morningEnd = new Date();
                            morningEnd.setTime(morningEndDate.getTime() + 60000L);
                            Date afternoonEnd = new Date();
                            afternoonEnd.setTime(afternoonEndDate.getTime() + 60000L);
                            // Same folding as in the one-day fill, into this day's last morning
                            // slot at afternoonStartSlot - 1. Both volumes must parse as int.
                            if (entryTime.endsWith(formatTime(morningEnd)) || entryTime.endsWith(formatTime(afternoonEnd))) {
                                (model.items.get(afternoonStartSlot - 1)).close = entry.close;
                                (model.items.get(afternoonStartSlot - 1)).averagePrice = entry.averagePrice;
                                (model.items.get(afternoonStartSlot - 1)).volume = "" + (Integer.parseInt((model.items.get(afternoonStartSlot - 1)).volume) + Integer.parseInt(entry.volume));
                                model.items.remove(entry);
                                if (entryIndex >= model.items.size()) {
                                    entryIndex--;
                                }
                            }
                        }
                        int slot;
                        int endSlot;
                        // Mode 1 shifts the afternoon by one slot, as in the one-day fill: times
                        // start at the afternoon start plus one minute and are inserted at slot -
                        // 1.
                        if (mode == 1) {
                            slot = afternoonStartSlot + 1;
                            endSlot = dayEndSlot + 1;
                        } else {
                            slot = afternoonStartSlot;
                            endSlot = dayEndSlot;
                        }
                        for (; slot < endSlot; slot++) {
                            Date currentMinuteTime = new Date();
                            currentMinuteTime.setTime(afternoonStartDate.getTime() + (slot - dayStart - morningLength) * 1000 * 60);
                            String timeString = tags.get(day).substring(0, 8) + formatTime(currentMinuteTime);
                            CacheEntry entry = model.items.get(entryIndex);
                            if (entry == null) {
                                Logger.log("走势线数据异常");
                                break;
                            }
                            if (!entry.time.equals(timeString)) {
                                if (slot <= entryIndex || entryIndex != model.items.size() - 1) {
                                    entry = model.items.get(entryIndex - 1);
                                }
                                CacheEntry newEntry = new CacheEntry();
                                newEntry.close = entry.close;
                                newEntry.averagePrice = entry.averagePrice;
                                newEntry.time = timeString;
                                newEntry.volume = "0";
                                if (model.items.size() <= currentMinutes) {
                                    if (mode == 2) {
                                        model.items.add(slot, newEntry);
                                    } else if (mode == 1) {
                                        model.items.add(slot - 1, newEntry);
                                    }
                                }
                            }
                            entryIndex++;
                            if (entryIndex >= model.items.size()) {
                                entryIndex--;
                            }
                        }
                    }
                } else if (model.items.size() > currentMinutes) {
                    while (model.items.size() > currentMinutes) {
                        model.items.remove(model.items.size() - 1);
                    }
                }
            } else {
                // no data yet: build flat entries at the current price
                model.items = new CopyOnWriteArrayList<CacheEntry>();
                // datePrefix is chosen from title, then endTime, then today, as in the one-day
                // fill. Only one day is built, and its date becomes tag 0, so the tags need at
                // least one slot.
                String today = new SimpleDateFormat("yyyyMMdd").format(now);
                String datePrefix;
                if (title == null) {
                    if (kLineQuery.endTime == null) {
                        datePrefix = today;
                    } else {
                        datePrefix = kLineQuery.endTime.substring(0, 8);
                    }
                } else {
                    datePrefix = title.substring(0, 8);
                }
                int morningLimit = currentMinutes >= morningLength ? morningLength : currentMinutes;
                for (int i = 0; i < morningLimit; i++) {
                    Date currentMinuteTime = new Date();
                    currentMinuteTime.setTime(morningStartDate.getTime() + i * 1000 * 60);
                    String timeString = datePrefix + formatTime(currentMinuteTime);
                    CacheEntry entry = new CacheEntry();
                    entry.close = kLineQuery.price;
                    entry.averagePrice = kLineQuery.price;
                    entry.time = timeString;
                    entry.volume = "0";
                    model.items.add(entry);
                }
                // The afternoon bound is the smaller of currentMinutes and one day's slots.
                // currentMinutes may span several tagged days, but only one day of flat entries is
                // built.
                int endSlot;
                if (currentMinutes >= totalTimeSlots) {
                    endSlot = totalTimeSlots;
                } else {
                    endSlot = currentMinutes;
                }
                int slot;
                if (mode == 1) {
                    slot = morningLength + 1;
                    endSlot++;
                } else {
                    slot = morningLength;
                }
                for (; slot < endSlot; slot++) {
                    Date currentMinuteTime = new Date();
                    currentMinuteTime.setTime(afternoonStartDate.getTime() + (slot - morningLength) * 1000 * 60);
                    String timeString = datePrefix + formatTime(currentMinuteTime);
                    CacheEntry entry = new CacheEntry();
                    entry.close = kLineQuery.price;
                    entry.averagePrice = kLineQuery.price;
                    entry.time = timeString;
                    entry.volume = "0";
                    model.items.add(entry);
                }
                tags.set(0, datePrefix);
            }
        } catch (ParseException e5) {
            e5.printStackTrace();
        }

    }

    /**
     * Inserts divider after the first two characters, so "0930" becomes "09:30". A null time is
     * replaced by seven spaces so that both substrings still succeed. A time shorter than two
     * characters throws.
     */
    private static String insertColon(String time, String divider) {
        if (time == null) {
            time = "       ";
        }
        return time.substring(0, 2) + divider + time.substring(2, time.length());
    }

    /**
     * Parses HH:mm into a time of day on the formatter's base date, the same base as the parsed
     * session times. On a parse failure it prints the error and returns null.
     */
    private static Date parseTime(String time) {
        Date parsedDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        try {
            parsedDate = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Formats only the hour and minute, so 13:01 becomes 1301, the form appended to an
     * eight-character date to build entry times.
     */
    private static String formatTime(Date time) {
        return new SimpleDateFormat("HHmm").format(time);
    }
}
