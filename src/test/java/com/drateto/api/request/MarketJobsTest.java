/*
 * Runs every request type for one .sh and one .sz symbol. Each parameter row supplies that
 * symbol's expected strings. Each test takes the quote from quote detail and feeds it to the
 * K-line and time-line requests, so each market is merged with its own quote. unknownSymbol fires
 * all four requests before reading any answer and expects every one to fail with code 404.
 */
package com.drateto.api.request;

import com.drateto.StandInTest;
import com.drateto.core.CacheEntry;
import com.drateto.core.KLineQuery;
import com.drateto.model.Snapshot;
import com.drateto.model.StockQuote;
import com.drateto.model.Subscription;
import com.drateto.model.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Each job on both markets, with the quote from quote detail as the K-line and time-line query. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MarketJobsTest extends StandInTest {

    /**
     * The name pattern labels each run with its symbol.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> symbols() {
        // Each row's order must match Parameter indexes 0 to 7 below.
        return Arrays.asList(new Object[][]{
                {"600000.sh", "10.03 10.50 1037000000 8.00 82.00 0.35", "9.98 10.10 10.20 10.7", "9.78 9.90 10.00 10.50",
                        new String[]{"3", "09301200", "8.00", "10.02", "10023", "20019"}, "5", "600999.sh", "7024600.0"},
                {"000001.sz", "11.82 11.88 773000000 9.00 41.00 0.34", "11.76 11.72 11.90 11.98", "11.66 11.62 11.80 11.88",
                        new String[]{"3", "13000000", "12.00", "11.85", "30240", "40233"}, "4", "000999.sz", "3201000.0"},
        });
    }

    @ParameterizedRobolectricTestRunner.Parameter(0)
    public String symbol;
    /** open, last, amount, inner and outer volume, turnover rate. */
    @ParameterizedRobolectricTestRunner.Parameter(1)
    public String quote;
    /** Closes of the last four daily bars, the live bar last. */
    @ParameterizedRobolectricTestRunner.Parameter(2)
    public String backward;
    /**
     * Closes of the same four daily bars requested with adjust type 0.
     */
    @ParameterizedRobolectricTestRunner.Parameter(3)
    public String forward;
    /** First tick after tick 2, and the last tick's number. */
    @ParameterizedRobolectricTestRunner.Parameter(4)
    public String[] tick;
    /**
     * Expected as the returned table's caption.
     */
    @ParameterizedRobolectricTestRunner.Parameter(5)
    public String lastTick;
    /**
     * A symbol the server does not know; every job must fail for it.
     */
    @ParameterizedRobolectricTestRunner.Parameter(6)
    public String unknown;
    /** Volume of the month's bar with the live quote added, in lots. */
    @ParameterizedRobolectricTestRunner.Parameter(7)
    public String monthVolume;

    @Test
    public void quoteDetailCarriesTimeOpenAmountTradeSidesAndTurnover() throws Exception {
        init("2", NOTHING);
        KLineQuery q = quoteDetail(symbol);
        assertEquals("20261214130100", q.endTime);
        assertEquals(quote, q.openPrice + " " + q.lastPrice + " " + q.amount + " " + q.innerVolume + " " + q.outerVolume + " " + q.turnoverRate);
    }

    @Test
    public void dayKLineBackwardAndForwardAdjustedEndWithTheLiveBar() throws Exception {
        init("2", NOTHING);
        KLineQuery q = quoteDetail(symbol);
        // The forward list ends on the live last price (10.50 or 11.88). The backward list ends on
        // a different value for .sh, so the live bar is also adjusted.
        assertEquals(backward, lastCloses(q, 1));
        assertEquals(forward, lastCloses(q, 0));
    }

    @Test
    public void monthKLineAddsTheLiveVolumeInTheBarsUnit() throws Exception {
        init("2", NOTHING);
        Reply reply = new Reply();
        new KLineRequest().requestKLine(quoteDetail(symbol), "monthk", 2, reply);
        List<CacheEntry> bars = ((Subscription) reply.take()).listeners;
        // The server's month volume plus the quote's volume, converted into the bars' unit.
        assertEquals(monthVolume, bars.get(bars.size() - 1).volume);
    }

    @Test
    public void oneDayTimeLineRunsToTheQuoteTime() throws Exception {
        init("2", NOTHING);
        Reply reply = new Reply();
        new TrendChartLoader().loadChart(quoteDetail(symbol), "ChartTypeOneDay", reply);
        StockQuote day = reply.take();
        // Index 120 is 11:30, the morning's 121st point, and the last point is the quote's minute,
        // 13:01.
        assertEquals("202612141130", day.items.get(120).time);
        assertEquals("202612141301", day.items.get(day.items.size() - 1).time);
        assertEquals("[20261214]", day.tags.toString());
    }

    @Test
    public void tickIndexPagesAfterTheGivenTick() throws Exception {
        init("2", NOTHING);
        Reply reply = new Reply();
        // Asks for ticks after tick "2"; the first row is expected to be tick 3.
        new TickIndexRequest().requestTickIndex(symbol, "2", "1", reply);
        Table table = reply.take();
        assertArrayEquals(tick, table.cells[0]);
        assertEquals(lastTick, table.caption);
    }

    @Test
    public void unknownSymbolGivesTheSdkErrorOnEveryJob() throws Exception {
        init("2", NOTHING);
        KLineQuery q = new KLineQuery();
        q.code = unknown;
        // All four requests go out before any take, so they run at once, and each Reply is checked
        // in turn.
        Reply[] replies = {new Reply(), new Reply(), new Reply(), new Reply()};
        new QuoteDetailRequest().getQuoteDetail(unknown, null, replies[0]);
        new KLineRequest().requestKLine(q, "dayk ", 1, replies[1]);
        new TrendChartLoader().loadChart(q, "ChartTypeOneDay", replies[2]);
        new TickIndexRequest().requestTickIndex(unknown, "0", "1", replies[3]);
        for (Reply reply : replies) {
            try {
                reply.take();
                fail("no error for " + unknown);
            } catch (RuntimeException e) {
                // Reply turns an error into "code message", so the message must begin with "404 ".
                assertEquals("404 ", e.getMessage().substring(0, 4));
            }
        }
    }

    private static KLineQuery quoteDetail(String symbol) throws Exception {
        Reply reply = new Reply();
        new QuoteDetailRequest().getQuoteDetail(symbol, null, reply);
        return ((Snapshot) reply.take()).stocks.get(0);
    }

    /**
     * Joins the close of the last four bars with single spaces. Fewer than four bars makes subList
     * throw.
     */
    private static String lastCloses(KLineQuery q, int adjustType) throws Exception {
        Reply reply = new Reply();
        new KLineRequest().requestKLine(q, "dayk ", adjustType, reply);
        List<CacheEntry> bars = ((Subscription) reply.take()).listeners;
        StringBuilder sb = new StringBuilder();
        for (CacheEntry bar : bars.subList(bars.size() - 4, bars.size())) {
            sb.append(sb.length() > 0 ? " " : "").append(bar.close);
        }
        return sb.toString();
    }
}
