/*
 * Reads a K-line JSON reply into a Subscription. The header keys "code", "total", "begin" and
 * "end" fill topic, qos, startTime and endTime, and each inner array of "kline" becomes one
 * CacheEntry. Values in a row are matched to fields by position through KLINE_FIELDS, so the
 * reply's column order must match that table.
 */
package com.drateto.quote.parse;

import com.drateto.core.CacheEntry;
import com.drateto.model.Subscription;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KlineJsonParser {

	/**
	 * This is the position table for kline rows. It is a public, mutable instance field, so
	 * changing it changes how this instance maps later rows.
	 */
	public String[] KLINE_FIELDS = new String[]{"date", "open", "high", "low", "close", "volume", "amount", "avg", "prev_close"};

	public final Subscription parseKline(String json) {
		Subscription result = new Subscription();
		try {
			JSONObject obj = new JSONObject(json);
			result.topic     = obj.optString("code");
			result.qos       = obj.optInt("total");
			result.startTime = obj.optInt("begin");
			result.endTime   = obj.optInt("end");

			JSONArray listJSONArray = obj.optJSONArray("kline");
			int entryCount = listJSONArray != null ? listJSONArray.length() : 0;
			// listeners is only created when there is at least one row. With no "kline" array, or
			// an empty one, it keeps whatever the new Subscription holds.
			if (entryCount > 0) {
				result.listeners = new CopyOnWriteArrayList<CacheEntry>();
				for (int i = 0; i < entryCount; i++) {
					CacheEntry kline = new CacheEntry();
					JSONArray kJSONArray = listJSONArray.optJSONArray(i);
					for (int j = 0; j < kJSONArray.length(); ++j) {
						String value = kJSONArray.optString(j);
						switch (KLINE_FIELDS[j]) {
							case "date":
								try {
									// The first 8 characters go to date and the remainder to
									// time. A shorter value throws, which is caught here so the
									// other fields are still read.
									kline.date = value.substring(0, 8);
									kline.time = value.substring(8);
								} catch (Exception e) {

									e.printStackTrace();
								}
								break;
							case "open":
								kline.open = value;
								break;
							case "high":
								kline.high = value;
								break;
							case "low":
								kline.low = value;
								break;
							case "close":
								kline.close = value;
								break;
							case "avg":
								kline.averagePrice = value;
								break;
							case "volume":
								kline.volume = value;
								break;
							case "prev_close":
								kline.preClosePrice = value;
								break;
							case "amount":
								kline.amount = value;
								break;
						}
					}
					result.listeners.add(kline);
				}
			}
		} catch (Exception e) {
			// Any failure, such as a non-array row or a row with more values than KLINE_FIELDS,
			// ends parsing here and returns the rows added so far.
			e.printStackTrace();
		}

		return result;
	}
}
