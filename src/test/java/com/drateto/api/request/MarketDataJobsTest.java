/*
 * Sends each market-data request to the local server after init and checks the parsed results.
 * This covers quote detail fields, K-line bars with a live quote merged in, the time line and its
 * cache, and error codes. Each test calls init with level "2" before anything else, then sends a
 * request with a fresh Reply and blocks on take. liveQuote provides one fixed afternoon quote, so
 * bar counts and merged values can be compared with exact numbers.
 */
package com.drateto.api.request;

import com.drateto.StandInTest;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.core.CacheEntry;
import com.drateto.core.KLineQuery;
import com.drateto.model.Snapshot;
import com.drateto.model.StatusFlag;
import com.drateto.model.StockQuote;
import com.drateto.model.Subscription;

import org.junit.Test;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MarketDataJobsTest extends StandInTest {

    @Test
    public void initAuthenticatesByEchoAndReleasesHeldRequests() throws Exception {
        final Reply quote = new Reply();
        StatusFlag flag = (StatusFlag) init("2", new Runnable() {
            @Override
            public void run() {
                new QuoteDetailRequest().getQuoteDetail("600000.sh", null, quote);
            }
        });
        assertTrue(flag.enabled);
        assertEquals(0, ServerAddressManager.networkType);
        Snapshot snapshot = quote.take();
        assertEquals("10.50", snapshot.stocks.get(0).lastPrice);
    }

    @Test
    public void quoteDetailParsesRecordDepthTicksAndOrders() throws Exception {
        init("2", NOTHING);
        Reply reply = new Reply();
        new QuoteDetailRequest().getQuoteDetail("600000.sh", "000001.sz", reply);
        Snapshot snapshot = reply.take();
        KLineQuery q = snapshot.stocks.get(0);
        assertEquals("示例银行", q.nameField0);
        // Last 10.50 minus change 0.50 gives a previous close of 10.00, and 0.50 / 10.00 is the
        // 5.00 change rate.
        assertEquals("+0.50", q.change);
        assertEquals("5.00", q.changeRate);
        assertEquals("10.49", q.buyPrices.get(0));
        assertEquals("12", q.buyCounts.get(0));
        // The columns agree with each other: 2500 × 10.03 = 25075.00 in the fifth field.
        assertArrayEquals(new String[]{"1", "09300000", "2500", "10.03", "25075.00"}, q.tickDetails[0]);
        assertEquals(6, snapshot.orders.size());
        // The first order's price 10.49 matches buyPrices[0].
        assertEquals("[B, 10.49, 3200]", snapshot.orders.get(0).values.toString());
        assertEquals("11.88", snapshot.stocks.get(1).lastPrice);
    }

    @Test
    public void quoteDetailPeAndPbTakeEpsAndNetAssetInYuan() throws Exception {
        init("2", NOTHING);
        Reply reply = new Reply();
        new QuoteDetailRequest().getQuoteDetail("600000.sh", null, reply);
        KLineQuery q = ((Snapshot) reply.take()).stocks.get(0);
        // Last 10.50 / net asset 16.21 = 0.648, shown as 0.65. A PE of 7.00 at 10.50 means
        // earnings per share of 1.50.
        assertEquals("7.00 0.65 16.21", q.pe + " " + q.pb + " " + q.netAssetPerShare);
    }

    @Test
    public void twoHourBarsStartAtEachSessionsOpen() throws Exception {
        init("2", NOTHING);
        Reply reply = new Reply();
        new KLineRequest().requestKLine(liveQuote(), "m120", 2, reply);
        List<CacheEntry> bars = ((Subscription) reply.take()).listeners;
        // With sessions at 0930 and 1300, the second two-hour bar must start at 130000, at the
        // afternoon open, and not at a rolling two hours after 093000.
        assertEquals("093000 130000 150000", bars.get(0).time + " " + bars.get(1).time + " " + bars.get(2).time);
    }

    @Test
    public void kLineEachPeriodMergesTheLiveBar() throws Exception {
        init("2", NOTHING);
        String[] periods = {"dayk ", "weekk", "monthk", "yeark", "m1", "m5", "m15", "m30", "m60", "m120"};
        // Expected bar counts after the live quote is merged. "dayk " keeps its trailing space, as
        // in every request in these tests.
        int[] bars = {12, 4, 2, 1, 20, 14, 14, 14, 14, 14};
        for (int i = 0; i < periods.length; i++) {
            Reply reply = new Reply();
            new KLineRequest().requestKLine(liveQuote(), periods[i], 2, reply);
            Subscription sub = reply.take();
            assertEquals(periods[i], bars[i], sub.listeners.size());
        }
    }

    @Test
    public void kLineOfANewYearAppendsTheNewWeekAndMonth() throws Exception {
        init("2", NOTHING);
        String[] periods = {"weekk", "monthk"};
        int[] bars = {4, 3};
        for (int i = 0; i < periods.length; i++) {
            KLineQuery q = liveQuote();
            // A quote from the next year: the monthly list is expected to grow from 2 to 3 bars,
            // and the weekly list to have 4 bars.
            q.datetime = "20270104130100";
            Reply reply = new Reply();
            new KLineRequest().requestKLine(q, periods[i], 2, reply);
            Subscription sub = reply.take();
            assertEquals(periods[i], bars[i], sub.listeners.size());
        }
    }

    @Test
    public void kLineQuoteWithoutARangeLeavesTheLastBarAsItIs() throws Exception {
        init("2", NOTHING);
        KLineQuery q = liveQuote();
        // A high of "0" marks a quote with no range, so nothing is merged. The days end on the
        // server's own last two dates, and the month keeps its volume of 6037000 without the live
        // volume.
        q.highPrice = "0";
        Reply day = new Reply();
        new KLineRequest().requestKLine(q, "dayk ", 2, day);
        List<CacheEntry> days = ((Subscription) day.take()).listeners;
        assertEquals("20261211 20261214", days.get(days.size() - 2).date + " " + days.get(days.size() - 1).date);

        Reply month = new Reply();
        new KLineRequest().requestKLine(q, "monthk", 2, month);
        List<CacheEntry> months = ((Subscription) month.take()).listeners;
        // Compare 7024600 in the locale test: 7024600 − 6037000 = 987600, which is liveQuote's
        // 98760000 divided by 100.
        assertEquals(6037000f, Float.parseFloat(months.get(months.size() - 1).volume), 0f);
    }

    @Test
    public void kLineUnderADecimalCommaLocaleStillMergesTheLiveBar() throws Exception {
        init("2", NOTHING);
        Locale locale = Locale.getDefault();
        // Under German formatting the merge must still parse "10.62" and yield "7024600.0" with
        // dots. The finally block restores the default so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            Reply reply = new Reply();
            new KLineRequest().requestKLine(liveQuote(), "monthk", 2, reply);
            List<CacheEntry> bars = ((Subscription) reply.take()).listeners;
            assertEquals("10.62 7024600.0", bars.get(bars.size() - 1).high + " " + bars.get(bars.size() - 1).volume);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void timeLineOneDayHitsTheCacheAndFiveDayKeepsFiveDays() throws Exception {
        init("2", NOTHING);
        Reply first = new Reply();
        new TrendChartLoader().loadChart(liveQuote(), "ChartTypeOneDay", first);
        StockQuote day = first.take();
        // 122 points: 121 for 09:30 to 11:30 inclusive, plus one afternoon point at 13:01 at index
        // 121.
        assertEquals(122, day.items.size());
        assertEquals("202612141301", day.items.get(121).time);

        Reply again = new Reply();
        new TrendChartLoader().loadChart(liveQuote(), "ChartTypeOneDay", again);
        StockQuote repeated = again.take();
        // The repeat request sends the cached line's last point as the /v2/line parameter. The
        // cached points and the new ones together still give 122, with averagePrice "1007" at
        // index 1.
        assertEquals("202612141301", server.lastParam.get("/v2/line"));
        assertEquals(122, repeated.items.size());
        assertEquals("1007", repeated.items.get(1).averagePrice);

        Reply five = new Reply();
        new TrendChartLoader().loadChart(liveQuote(), "ChartTypeFiveDay", five);
        StockQuote week = five.take();
        // Four full days of 241 points plus today's 122 gives 1086. Index 240 is the first day's
        // 15:00 point, with close 994.
        assertEquals(4 * 241 + 122, week.items.size());
        assertEquals("202612081500 994", week.items.get(240).time + " " + week.items.get(240).close);
        assertEquals("[20261208, 20261209, 20261210, 20261211, 20261214]", week.tags.toString());
    }

    @Test
    public void timeLineReferencePriceIsThePreviousClose() throws Exception {
        init("2", NOTHING);
        Reply quote = new Reply();
        new QuoteDetailRequest().getQuoteDetail("600000.sh", null, quote);
        Reply line = new Reply();
        new TrendChartLoader().loadChart(((Snapshot) quote.take()).stocks.get(0), "ChartTypeOneDay", line);
        assertEquals(1000f, ((StockQuote) line.take()).low, 0f);
    }

    @Test
    public void adjustedKLineReportsAFailedFactorLookup() throws Exception {
        init("2", NOTHING);
        // An adjusted request (type 1) needs a factor lookup from the pb pool. With that pool
        // dead, the reply must carry -1001 as the first word of the error message.
        ServerAddressManager.getInstance().serverIpMap.put("pb", new String[]{deadUrl()});
        Reply reply = new Reply();
        new KLineRequest().requestKLine(liveQuote(), "dayk ", 1, reply);
        try {
            reply.take();
            fail("no error");
        } catch (RuntimeException e) {
            assertEquals("-1001", e.getMessage().split(" ")[0]);
        }
    }

    /**
     * Fixed quote whose datetime and endTime are the same 13:01 minute. Its high 10.62 and volume
     * 98760000 reappear in the merged month bar as 10.62 and +987600.
     */
    static KLineQuery liveQuote() {
        KLineQuery q = new KLineQuery();
        q.code = "600000.sh";
        q.market = "sh";
        q.subType = "1";
        q.datetime = "20261214130100";
        q.endTime = "20261214130100";
        q.openPrice = "10.03";
        q.highPrice = "10.62";
        q.lowPrice = "9.95";
        q.lastPrice = "10.50";
        q.volume = "98760000";
        q.amount = "1037000000";
        return q;
    }
}
