package com.android.dazhihui.stubs;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the quote server's chart packets of one stock, each asked by code:
 * 2939 static (code, name, type, decimals, market u16, close, rise/fall limit, circulating
 * shares packed, settle 0, then byte, int, byte, u16 zeros), 2940 dynamic (flag 0, latest, open,
 * high, low, volume packed, amount packed, inner volume, last volume, average, 0 u16,
 * count u16, five sell and five buy (price, volume) pairs, the volume of a level /quote/queue.txt lists
 * summed from its orders; none for an index or sector), 2942 minute
 * ([total u16][start u16][count u16]{time, price, average, running volume}), 2941 deals
 * ([count u16]{hhmmss, price, volume, side byte}), 2944 K-line (code, period 7 day / 8 week /
 * 9 month, int start, u16 count -> [flag 0][count u16]{date, open, high, low, close, volume
 * (shares) packed, amount (10k yuan) packed}); for an index 2206 (total and circulating market
 * value, 100m yuan), for a fund 2994 (implied yield, premium in % of the net value, price
 * leverage, as strings). Packed longs: top 2 bits e, low 30 bits m, value m * 16^e. A code it
 * does not know gets an empty reply. Quotes come from /quote/watchlist.txt and /quote/futures.txt
 * (type 5; 2939 then carries the settle, 2940 has flag 1 and the settle, position and its change
 * after the average, its minute path runs from the open to the latest, 2944 has flag 1, volume
 * in lots and each bar's position last), the minute path from
 * /quote/chart.txt (linear between anchors, volume spread by price moves), daily bars from
 * /quote/kline.txt (weeks and months are built from them, with the position of their last day).
 */
public final class ChartHandlers {
    private final Map<String, String[]> quotes = new LinkedHashMap<String, String[]>();
    private final Map<String, String[]> charts = new HashMap<String, String[]>();
    private final Map<String, List<int[]>> days = new HashMap<String, List<int[]>>();
    private final Map<String, Integer> queued = new HashMap<String, Integer>();
    private final Map<String, String[]> futures = new HashMap<String, String[]>();

    private ChartHandlers() {
        for (String[] f : WatchlistHandlers.read("/quote/watchlist.txt")) {
            quotes.put(f[0], f);
        }
        for (String[] f : WatchlistHandlers.read("/quote/chart.txt")) {
            charts.put(f[0], f);
        }
        for (String[] f : WatchlistHandlers.read("/quote/futures.txt")) {
            futures.put(f[1], f);
            quotes.put(f[1], new String[] {f[1], f[2], f[3], "5", f[5], f[9], f[4], f[7], f[8], "0", f[6]});
            charts.put(f[1], new String[] {f[1], f[0], "0", "0930:" + f[9] + ";1500:" + f[4]});
        }
        for (String[] f : WatchlistHandlers.read("/quote/kline.txt")) {
            List<int[]> list = days.computeIfAbsent(f[0], k -> new ArrayList<int[]>());
            int[] bar = new int[7];
            for (int i = 0; i < f.length - 1; i++) {
                bar[i] = Integer.parseInt(f[i + 1]);
            }
            list.add(bar);
        }
        for (String[] f : WatchlistHandlers.read("/quote/queue.txt")) {
            int shares = 0;
            for (String size : f[4].split(",")) {
                shares += Integer.parseInt(size);
            }
            queued.put(f[0] + f[1] + f[2], shares / 100);
        }
    }

    public static void register(QuoteServer server) {
        final ChartHandlers h = new ChartHandlers();
        QuoteServer.Handler handler = new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                ByteReader in = new ByteReader(payload);
                String code = in.readString();
                if (!h.quotes.containsKey(code) || !h.charts.containsKey(code)) {
                    return new byte[0];
                }
                RequestPacket p = new RequestPacket();
                if (functionId == 2939) {
                    h.staticData(p, code);
                } else if (functionId == 2940) {
                    h.dynamicData(p, code);
                } else if (functionId == 2942) {
                    h.minute(p, code, in.readUnsignedShort());
                } else if (functionId == 2206 || functionId == 2994) {
                    h.extra(p, code, functionId);
                } else if (functionId == 2941) {
                    h.deals(p, code, in.readUnsignedShort());
                } else {
                    int period = in.readSignedByte();
                    in.readInt();
                    h.kline(p, code, period, in.readUnsignedShort());
                }
                return p.buffer.toByteArray();
            }
        };
        for (int id : new int[] {2939, 2940, 2942, 2944, 2941, 2206, 2994}) {
            server.handlers.put(id, handler);
        }
    }

    static int pack(long value) {
        int e = 0;
        while (value > 0x3FFFFFFFL) {
            value >>= 4;
            e++;
        }
        return (e << 30) | (int) value;
    }

    private int field(String code, int i) {
        return Integer.parseInt(quotes.get(code)[i]);
    }

    private void staticData(RequestPacket p, String code) {
        String[] q = quotes.get(code);
        int close = field(code, 4);
        p.writeString(code);
        p.writeString(q[1]);
        p.writeByte(field(code, 3));
        p.writeByte(field(code, 2));
        p.writeShort(Integer.parseInt(charts.get(code)[1]));
        p.writeInt(close);
        p.writeInt((int) Math.round(close * 1.1));
        p.writeInt((int) Math.round(close * 0.9));
        p.writeInt(pack(Long.parseLong(charts.get(code)[2])));
        p.writeInt(futures.containsKey(code) ? Integer.parseInt(futures.get(code)[11]) : 0);
        p.writeByte(0);
        p.writeInt(0);
        p.writeByte(0);
        p.writeShort(0);
    }

    private void dynamicData(RequestPacket p, String code) {
        int now = field(code, 6);
        int amount = field(code, 9);
        int volume = field(code, 10);
        int[][] minutes = minutes(code);
        int last = minutes[minutes.length - 1][3] - minutes[minutes.length - 2][3];
        String[] future = futures.get(code);
        p.writeByte(future != null ? 1 : 0);
        p.writeInt(now);
        p.writeInt(field(code, 5));
        p.writeInt(field(code, 7));
        p.writeInt(field(code, 8));
        p.writeInt(pack(volume));
        p.writeInt(pack(amount));
        p.writeInt(volume / 2);
        p.writeInt(last);
        p.writeInt(future != null ? Integer.parseInt(future[10]) : average(amount, volume, field(code, 2)));
        if (future != null) {
            p.writeInt(Integer.parseInt(future[11]));
            p.writeInt(Integer.parseInt(future[12]));
            p.writeInt(Integer.parseInt(future[12]) - Integer.parseInt(future[13]));
        }
        p.writeShort(0);
        if (future == null && (field(code, 3) == 0 || field(code, 3) == 5)) {
            // an index or a sector has no order book
            p.writeShort(0);
            return;
        }
        p.writeShort(10);
        // sell 5 .. sell 1 a tick apart above the latest, then buy 1 .. buy 5 below it
        for (int i = 5; i >= 1; i--) {
            p.writeInt(now + i);
            p.writeInt(queued.getOrDefault(code + "S" + i, 100 * i + volume % 97));
        }
        for (int i = 0; i < 5; i++) {
            p.writeInt(now - i);
            p.writeInt(queued.getOrDefault(code + "B" + (i + 1), 120 * (i + 1) + volume % 89));
        }
    }

    /** Index: market values from the data file; fund: the premium of the latest price over the net value. */
    private void extra(RequestPacket p, String code, int functionId) {
        String[] f = charts.get(code).length > 4 ? charts.get(code)[4].split(",") : new String[] {"0", "0", "0"};
        if (functionId == 2206) {
            p.writeInt(Integer.parseInt(f[0]));
            p.writeInt(Integer.parseInt(f[1]));
            return;
        }
        int nav = Integer.parseInt(f[0]);
        p.writeString(f[1] + "%");
        p.writeString(nav == 0 ? "--" : new java.math.BigDecimal((field(code, 6) - nav) * 100.0 / nav).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        p.writeString(f[2]);
    }

    /** Average price in price units: amount (10k yuan) over volume (lots of 100 shares). */
    static int average(long amount, long volume, int decimals) {
        if (volume == 0) {
            return 0;
        }
        return (int) Math.round(amount * 10000.0 / (volume * 100.0) * Math.pow(10, decimals));
    }

    private static int timeOf(int i) {
        int m = i <= 120 ? 9 * 60 + 30 + i : 13 * 60 + (i - 120);
        return m / 60 * 100 + m % 60;
    }

    private static int indexOf(int hhmm) {
        int m = hhmm / 100 * 60 + hhmm % 100;
        return m <= 11 * 60 + 30 ? m - (9 * 60 + 30) : 120 + m - 13 * 60;
    }

    /** {time, price, average, running volume} for each of the 241 minutes. */
    private int[][] minutes(String code) {
        String[] anchors = charts.get(code)[3].split(";");
        int[] at = new int[anchors.length];
        int[] price = new int[anchors.length];
        for (int i = 0; i < anchors.length; i++) {
            String[] a = anchors[i].split(":");
            at[i] = indexOf(Integer.parseInt(a[0]));
            price[i] = Integer.parseInt(a[1]);
        }
        int n = 241;
        int[] prices = new int[n];
        for (int k = 0; k + 1 < at.length; k++) {
            for (int i = at[k]; i <= at[k + 1]; i++) {
                prices[i] = price[k] + (price[k + 1] - price[k]) * (i - at[k]) / Math.max(1, at[k + 1] - at[k]);
            }
        }
        double[] weight = new double[n];
        double total = 0;
        for (int i = 0; i < n; i++) {
            weight[i] = 1 + Math.abs(prices[i] - (i == 0 ? field(code, 4) : prices[i - 1]));
            total += weight[i];
        }
        int volume = field(code, 10);
        int decimals = field(code, 2);
        int[][] rows = new int[n][4];
        double running = 0;
        double money = 0;
        for (int i = 0; i < n; i++) {
            double v = volume * weight[i] / total;
            running += v;
            money += v * prices[i];
            rows[i][0] = timeOf(i);
            rows[i][1] = prices[i];
            rows[i][2] = running == 0 ? prices[i] : (int) Math.round(money / running);
            rows[i][3] = (int) Math.round(running);
        }
        rows[n - 1][3] = volume;
        return rows;
    }

    private void minute(RequestPacket p, String code, int start) {
        int[][] rows = minutes(code);
        p.writeShort(rows.length);
        p.writeShort(start);
        p.writeShort(Math.max(0, rows.length - start));
        for (int i = start; i < rows.length; i++) {
            for (int k = 0; k < 4; k++) {
                p.writeInt(rows[i][k]);
            }
        }
    }

    /** The last deals: one a minute, with the minute's volume, a buy when the price rose. */
    private void deals(RequestPacket p, String code, int count) {
        int[][] rows = minutes(code);
        count = Math.min(count, rows.length - 1);
        p.writeShort(count);
        for (int i = rows.length - count; i < rows.length; i++) {
            p.writeInt(rows[i][0] * 100 + i % 60);
            p.writeInt(rows[i][1]);
            p.writeInt(rows[i][3] - rows[i - 1][3]);
            p.writeByte(Integer.signum(rows[i][1] - rows[i - 1][1]) >= 0 ? 1 : -1);
        }
    }

    /** Daily bars, or weeks / months merged from them; the last count of them. */
    private void kline(RequestPacket p, String code, int period, int count) {
        List<int[]> bars = new ArrayList<int[]>();
        String lastKey = null;
        Calendar c = Calendar.getInstance();
        List<int[]> list = days.containsKey(code) ? days.get(code) : new ArrayList<int[]>();
        for (int[] d : list) {
            c.clear();
            c.set(d[0] / 10000, d[0] / 100 % 100 - 1, d[0] % 100);
            c.setMinimalDaysInFirstWeek(4);
            c.setFirstDayOfWeek(Calendar.MONDAY);
            String key = period == 8 ? c.get(Calendar.YEAR) + "w" + c.get(Calendar.WEEK_OF_YEAR)
                    : period == 9 ? String.valueOf(d[0] / 100) : String.valueOf(d[0]);
            if (key.equals(lastKey)) {
                int[] bar = bars.get(bars.size() - 1);
                bar[0] = d[0];
                bar[2] = Math.max(bar[2], d[2]);
                bar[3] = Math.min(bar[3], d[3]);
                bar[4] = d[4];
                bar[5] += d[5];
                bar[6] = d[6];
            } else {
                bars.add(d.clone());
                lastKey = key;
            }
        }
        int from = Math.max(0, bars.size() - count);
        int decimals = field(code, 2);
        p.writeByte(futures.containsKey(code) ? 1 : 0);
        p.writeShort(bars.size() - from);
        for (int i = from; i < bars.size(); i++) {
            int[] b = bars.get(i);
            for (int k = 0; k < 5; k++) {
                p.writeInt(b[k]);
            }
            long shares = b[5] * (futures.containsKey(code) ? 1L : 100L);
            p.writeInt(pack(shares));
            // an index or a sector has no share price: its amount goes with its volume as in its quote
            boolean points = !futures.containsKey(code) && (field(code, 3) == 0 || field(code, 3) == 5);
            p.writeInt(pack(points ? b[5] * (long) field(code, 9) / field(code, 10) : (long) (shares * b[4] / Math.pow(10, decimals) / 10000)));
            if (futures.containsKey(code)) {
                p.writeInt(b[6]);
            }
        }
    }
}
