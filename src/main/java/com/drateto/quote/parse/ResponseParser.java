package com.drateto.quote.parse;

import com.drateto.core.KLineQuery;
import com.drateto.core.QuoteEntry;
import com.drateto.model.Snapshot;

import java.util.ArrayList;

/**
 * v3 quote bodies use the same EOT sections as the older layout; with no field indexes asked
 * for, every record carries all fields by position. The quote time (yyyyMMddHHmmss) at position
 * 3, the open at 10, the amount at 14 and the previous close (the time line's reference price)
 * also fill the named fields that the K-line and time-line requests read from a quote.
 */
public final class ResponseParser {

    public static Snapshot parseRealtimeV3(int[] fields, String body) {
        Snapshot snapshot = new Snapshot();
        snapshot.stocks = new ArrayList<KLineQuery>();
        TickIndexParser.parseQuoteSections(snapshot.stocks, body);
        nameFields(snapshot.stocks);
        return snapshot;
    }

    public static Snapshot parseSnapshotV3(int[] fields, String body) {
        Snapshot snapshot = new Snapshot();
        snapshot.stocks = new ArrayList<KLineQuery>();
        snapshot.orders = new ArrayList<>();
        snapshot.deals = new ArrayList<>();
        snapshot.trades = new ArrayList<>();
        snapshot.notices = new ArrayList<>();
        snapshot.alerts = new ArrayList<>();
        TickIndexParser.parseFullSections(snapshot.stocks, snapshot.orders, snapshot.notices, snapshot.alerts,
                snapshot.deals, snapshot.trades, body);
        nameFields(snapshot.stocks);
        return snapshot;
    }

    private static void nameFields(ArrayList<KLineQuery> quotes) {
        for (KLineQuery quote : quotes) {
            quote.datetime = quote.tag3;
            quote.endTime = quote.tag3;
            quote.openPrice = quote.tag10;
            quote.amount = quote.tag14;
            quote.fixedValue = quote.preClosePrice;
        }
    }

    /**
     * One entry per quote when entry indexes are asked for; none otherwise.
     */
    public static ArrayList<QuoteEntry> buildEntries(int[] entryIndexes, ArrayList<KLineQuery> quotes) {
        ArrayList<QuoteEntry> entries = new ArrayList<QuoteEntry>();
        if (entryIndexes != null && entryIndexes.length > 0) {
            for (KLineQuery quote : quotes) {
                QuoteEntry entry = new QuoteEntry();
                entry.quote = quote;
                entries.add(entry);
            }
        }
        return entries;
    }
}
