/*
 * Parses a time-line JSON reply into a StockQuote: "systime" becomes the title and each inner
 * array of "line" becomes a CacheEntry whose values map by position through TIMELINE_FIELDS. For
 * period "0" or "-4", the parsed entries are then passed to TrendChartLoader.extractTradeDates to
 * fill tags. joinFieldNames renders the same field table as one comma-separated string.
 */
package com.drateto.quote.parse;

import com.drateto.core.CacheEntry;
import com.drateto.api.request.TrendChartLoader;
import com.drateto.model.StockQuote;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TimeLineParser {
	/**
	 * Both joinFieldNames and parseTimeLine use this table, so the joined list and the parse order
	 * agree. "price" is stored as close.
	 */
	private String[] TIMELINE_FIELDS = new String[]{"time", "open", "high", "low", "price", "avg", "volume", "amount", "opt"};;

	public final String joinFieldNames() {
		// For example, the nine names join to "time,open,high,low,price,avg,volume,amount,opt",
		// with no trailing comma because the last index is appended alone.
		int length = TIMELINE_FIELDS.length;
		int lastIndex = length - 1;

		StringBuilder joinedFields = new StringBuilder();
		for(int i = 0; i < length; ++i) {
			if (i == lastIndex) {
				joinedFields.append(TIMELINE_FIELDS[i]);
			} else {
				joinedFields.append(TIMELINE_FIELDS[i]).append(",");
			}
		}

		return joinedFields.toString();
	}

	public final StockQuote parseTimeLine(String json, String period) {
		StockQuote timeline = new StockQuote();
		try {
			JSONObject rootJSONObject = new JSONObject(json);
			timeline.title = rootJSONObject.optString("systime");

			JSONArray lineJSONArray = rootJSONObject.optJSONArray("line");
			int entryCount = lineJSONArray != null ? lineJSONArray.length() : 0;
			if (entryCount > 0) {
				timeline.items = new CopyOnWriteArrayList<CacheEntry>();
				for (int i = 0; i < entryCount; i++) {
					CacheEntry entry = new CacheEntry();
					JSONArray fieldsArray = lineJSONArray.optJSONArray(i);
					for (int j = 0; j < fieldsArray.length(); j++) {
						String value = fieldsArray.optString(j);
						switch (TIMELINE_FIELDS[j]) {
							case "time":
								try {
									// time keeps yyyyMMddHHmm. Input shorter than 12 characters
									// throws and is caught here.
									entry.time = value.substring(0, 12);
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							case "price":
								entry.close = value;
								break;
							case "open":
								entry.open = value;
								break;
							case "high":
								entry.high = value;
								break;
							case "low":
								entry.low = value;
								break;
							case "avg":
								entry.averagePrice = value;
								break;
							case "volume":
								entry.volume = value;
								break;
							case "amount":
								entry.amount = value;
								break;
							case "opt":
								entry.opt = value;
								break;
						}
					}
					timeline.items.add(entry);
				}

				// tags is only set for "0" and "-4", compared ignoring case, and only when at
				// least one entry was parsed. Other periods leave it unset.
				if (period.equalsIgnoreCase("0")) {
					timeline.tags = TrendChartLoader.extractTradeDates(timeline.items, "ChartTypeOneDay");
				} else if (period.equalsIgnoreCase("-4")) {
					timeline.tags = TrendChartLoader.extractTradeDates(timeline.items, "ChartTypeFiveDay");
				}
			}
		} catch (Exception e) {
			// A failure part way through, such as a row longer than TIMELINE_FIELDS, returns the
			// title and the entries parsed before it.
			e.printStackTrace();
		}
		return timeline;
	}
}
