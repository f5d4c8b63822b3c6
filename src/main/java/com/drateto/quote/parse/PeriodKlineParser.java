/*
 * Decodes a compact K-line string for one chart period into a Subscription whose listeners list
 * holds one CacheEntry per bar. parseByPeriod picks a field table by period name and hands it to
 * parseKlines. parseKlines splits the string into bars on Separators.sepEtx and each bar into
 * values on Separators.sepStx. Each value is decoded with Base93.getDecodeNumber and stored by its
 * position in the table. Prices, and volume when a book id and precision are given, go through
 * NumberUtil formatting.
 */
package com.drateto.quote.parse;

import android.text.TextUtils;

import com.drateto.core.CacheEntry;
import com.drateto.model.Subscription;
import com.drateto.model2.NumberUtil;
import com.drateto.util.Base93;

import java.util.concurrent.CopyOnWriteArrayList;

public class PeriodKlineParser {

    private static String TAG = PeriodKlineParser.class.getSimpleName();

    /**
     * Each table lists a bar's values in wire order. All ten hold the same nine names in the same
     * order, so every known period reads the same layout, with "none" at index 1 carrying the
     * bar's time.
     */
    private static final String[] DAY_FIELDS   = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};
    private static final String[] WEEK_FIELDS  = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};
    private static final String[] MONTH_FIELDS = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};
    private static final String[] YEAR_FIELDS  = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};

    private static final String[] M1_FIELDS   = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};
    private static final String[] M5_FIELDS   = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};
    private static final String[] M15_FIELDS  = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};
    private static final String[] M30_FIELDS  = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};
    private static final String[] M60_FIELDS  = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};
    private static final String[] M120_FIELDS = new String[]{"datetime", "none", "openPrice", "highPrice", "lowPrice", "closePrice", "tradeVolume", "reference_price", "transaction_price"};


    /**
     * period must be non-null because it is compared with equals, and the match is exact and
     * case-sensitive. A period that matches none of the names returns a fresh Subscription without
     * calling parseKlines.
     */
    public static Subscription parseByPeriod(String period, String ds, String bookId, String displayPrecision) {

        Subscription subscription;

        if (period.equals("dayk ")) {
            subscription = parseKlines(DAY_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("weekk")) {
            subscription = parseKlines(WEEK_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("monthk")) {
            subscription = parseKlines(MONTH_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("yeark")) {
            subscription = parseKlines(YEAR_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("m1")) {
            subscription = parseKlines(M1_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("m5")) {
            subscription = parseKlines(M5_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("m15")) {
            subscription = parseKlines(M15_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("m30")) {
            subscription = parseKlines(M30_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("m60")) {
            subscription = parseKlines(M60_FIELDS, ds, bookId, displayPrecision);
        } else if (period.equals("m120")) {
            subscription = parseKlines(M120_FIELDS, ds, bookId, displayPrecision);
        } else {
            subscription = new Subscription();
        }
        return subscription;
    }

    private static Subscription parseKlines(String[] fields, String ds, String bookId, String displayPrecision) {

        Subscription subscription = new Subscription();
        CopyOnWriteArrayList<CacheEntry> entries = new CopyOnWriteArrayList<>();

        // listeners is attached before the empty check, so a null or empty ds still returns an
        // empty list rather than no list.
        subscription.listeners = entries;

        if ((ds == null) || (ds.length() == 0)) return subscription;

        String[] datasets = ds.split(Separators.sepEtx);

        if (datasets.length > 0) {
            // Every bar becomes one entry, even an empty one, and fields it lacks stay at the
            // CacheEntry defaults.
            for (String dataset : datasets) {

                CacheEntry entry = new CacheEntry();
                String[] cips = dataset.split(Separators.sepStx);

                for (int i = 0; i < cips.length; i++) {

                    // Values beyond the table's length are skipped, so extra trailing columns are
                    // ignored.
                    if (i < fields.length) {
                        String fieldKey = fields[i];
                        String value = Base93.getDecodeNumber(cips[i]);

                        if (fieldKey.equals("datetime")) {
                            entry.date = value;
                        } else if (fieldKey.equals("openPrice")) {
                            // The four prices are formatted with the book id and display
                            // precision, passed through unchecked to NumberUtil.formatAmount.
                            entry.open = NumberUtil.formatAmount(value, bookId, displayPrecision);
                        } else if (fieldKey.equals("highPrice")) {
                            entry.high = NumberUtil.formatAmount(value, bookId, displayPrecision);
                        } else if (fieldKey.equals("lowPrice")) {
                            entry.low = NumberUtil.formatAmount(value, bookId, displayPrecision);
                        } else if (fieldKey.equals("closePrice")) {
                            entry.close = NumberUtil.formatAmount(value, bookId, displayPrecision);
                        } else if (fieldKey.equals("tradeVolume")) {
                            // Volume is kept as decoded when either the book id or the precision
                            // is empty. Only otherwise is it scaled through
                            // NumberUtil.formatRatio.
                            if ((TextUtils.isEmpty(bookId)) || (TextUtils.isEmpty(displayPrecision)))
                                entry.volume = value;
                            else {
                                entry.volume = NumberUtil.formatRatio(value, bookId, displayPrecision);
                            }
                        } else if (fieldKey.equals("reference_price")) {
                            // reference_price and transaction_price are stored without formatting,
                            // the latter as amount.
                            entry.referencePrice = value;
                        } else if (fieldKey.equals("transaction_price")) {
                            entry.amount = value;
                        } else if (fieldKey.equals("none")) {

                            // five-digit values get a leading zero
                            if ((value != null) && (value.length() == 5)) {
                                // For example, a decoded time of 93000 becomes 093000, so
                                // five-digit and six-digit times share one width. Other lengths
                                // and null are stored unchanged.
                                entry.time = "0" + value;
                            } else {
                                entry.time = value;
                            }
                        }
                    }
                }


                entries.add(entry);
            }
        }
        return subscription;
    }


}
