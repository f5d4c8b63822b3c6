/*
 * Decodes a tick response body into a StockQuote. The body splits into ticks on Separators.sepEtx
 * and each tick into values on Separators.sepStx. Values are Base93-decoded and mapped by position
 * through TICK_FIELDS to close, volume, time and average price, and the decoded "it" response
 * header becomes the title.
 */
package com.drateto.quote.parse;

import android.text.TextUtils;

import com.drateto.core.CacheEntry;
import com.drateto.model.StockQuote;
import com.drateto.a.network.HttpResponse;
import com.drateto.model2.NumberUtil;
import com.drateto.util.Base93;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TickParser {

    /**
     * This is the wire order of each tick's values, and values past the fourth are skipped.
     */
    private static final String[] TICK_FIELDS = new String[]{"closePrice", "tradeVolume", "datetime", "averagePrice"};

    public static StockQuote parseTicks(HttpResponse response, String bookId, String displayPrecision) {
        StockQuote result;
        String rawBody = response.body;

        int i;
        result = new StockQuote();
        // With a null or empty body, items and title keep whatever the new StockQuote holds, and
        // no header is read.
        if ((rawBody != null) && (rawBody.length() != 0)) {

            String[] rawLines = rawBody.split(Separators.sepEtx);
            if (rawLines.length > 0) {
                result.items = new CopyOnWriteArrayList<CacheEntry>();

                for (String rawLine : rawLines) {
                    CacheEntry tick = new CacheEntry();
                    String[] rawFields = rawLine.split(Separators.sepStx);

                    for (i = 0; i < rawFields.length; i++) {

                        if (i < TICK_FIELDS.length) {
                            String fieldKey = TICK_FIELDS[i];
                            String value = Base93.getDecodeNumber(rawFields[i]);

                            switch (fieldKey) {
                                case "datetime":
                                    tick.time = value;
                                    break;
                                case "openPrice":
                                    tick.open = value;
                                    break;
                                case "highPrice":
                                    tick.high = value;
                                    break;
                                case "lowPrice":
                                    tick.low = value;
                                    break;
                                case "closePrice":
                                    tick.close = value;
                                    break;
                                case "averagePrice":
                                    tick.averagePrice = value;
                                    break;
                                case "tradeVolume":
                                    // Volume is only scaled when both the book id and the
                                    // precision are given and the volume is not zero, so a zero
                                    // volume stays as decoded. In that case a value
                                    // Float.parseFloat cannot read throws out of the method, as
                                    // nothing here catches it.
                                    if (!(TextUtils.isEmpty(bookId)) && !(TextUtils.isEmpty(displayPrecision)) && (Float.parseFloat(value) != 0.0f)) {
                                        value = NumberUtil.formatRatio(value, bookId, displayPrecision);
                                    }
                                    tick.volume = value;
                                    break;
                            }
                        }
                    }
                    result.items.add(tick);
                }
            }

            // The title is read from the response headers only after the body is parsed, and only
            // for a non-empty body.
            result.title = Base93.getDecodeNumber(response.headers.get("it"));
        }

        return result;
    }

}
