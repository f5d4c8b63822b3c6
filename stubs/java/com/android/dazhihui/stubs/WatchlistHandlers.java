package com.android.dazhihui.stubs;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the quote server's watchlist table 2955: [mode u16][field u16][codes], answered
 * with [mode][field][0 u16][count u16] and one record a code it knows, in the order asked, with
 * the layout of field 33273 (name, decimals, type, close, open, now, high, low, amount, -, volume,
 * turnover rate, volume ratio, average less latest, net inflow, status, inner, outer volume, mark byte). Field 34944 (DDE)
 * and 38032 (money flow) records carry name, decimals, type, close, open, now, high, low, then the
 * DDE or flow figures of /quote/flows.txt (38032: amount, change-rate short, status, 4 ints, 8 flow
 * ints); stocks without flow figures are left out. Quotes come from /quote/watchlist.txt. A mode other than 0x6b is a market id: the
 * request is [sort column u8][descending u8][start u16][count u16] and the reply lists that page of
 * the market's codes (/quote/markets.txt) sorted by the column (1 now, 2 rate, 3 change, 4 close,
 * else code order), with the market's total in place of the 0. 3003 syncs a user's watchlist:
 * [type u8][phone][password][codes]; type 2 stores the codes as the user's list, any other type
 * leaves it; the reply is [type][0 = done][the user's stored codes].
 */
public final class WatchlistHandlers {
    private final Map<String, String[]> quotes = new LinkedHashMap<String, String[]>();
    private final Map<Integer, List<String>> markets = new HashMap<Integer, List<String>>();
    private final Map<String, String[]> flows = new HashMap<String, String[]>();
    private final Map<String, Long> circulating = new HashMap<String, Long>();
    private final Map<String, List<Integer>> dayVolumes = new HashMap<String, List<Integer>>();
    /** Watchlists uploaded with 3003, by phone. */
    public final Map<String, List<String>> uploaded = new ConcurrentHashMap<String, List<String>>();

    private WatchlistHandlers() {
        for (String[] f : read("/quote/watchlist.txt")) {
            quotes.put(f[0], f);
        }
        for (String[] f : read("/quote/flows.txt")) {
            flows.put(f[0], f);
        }
        for (String[] f : read("/quote/chart.txt")) {
            circulating.put(f[0], Long.valueOf(f[2]));
        }
        for (String[] f : read("/quote/kline.txt")) {
            dayVolumes.computeIfAbsent(f[0], k -> new ArrayList<Integer>()).add(Integer.valueOf(f[6]));
        }
        for (String[] f : read("/quote/markets.txt")) {
            markets.put(Integer.valueOf(f[0]), Arrays.asList(f[1].split(",")));
        }
    }

    static List<String[]> read(String path) {
        List<String[]> lines = new ArrayList<String[]>();
        InputStream in = WatchlistHandlers.class.getResourceAsStream(path);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line.split("\\|"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return lines;
    }

    public static WatchlistHandlers register(QuoteServer server) {
        final WatchlistHandlers h = new WatchlistHandlers();
        server.handlers.put(3003, new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                ByteReader in = new ByteReader(payload);
                int type = in.readSignedByte();
                String phone = in.readString();
                in.readString();
                String[] codes = in.readStringArray();
                if (type == 2) {
                    h.uploaded.put(phone, Arrays.asList(codes));
                }
                List<String> stored = h.uploaded.containsKey(phone) ? h.uploaded.get(phone) : new ArrayList<String>();
                RequestPacket reply = new RequestPacket();
                reply.writeByte(type);
                reply.writeByte(0);
                reply.writeStringVector(new Vector<String>(stored));
                return reply.buffer.toByteArray();
            }
        });
        server.handlers.put(2955, new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                return h.table(payload);
            }
        });
        return h;
    }

    private byte[] table(byte[] payload) {
        ByteReader in = new ByteReader(payload);
        int mode = in.readUnsignedShort();
        int field = in.readUnsignedShort();
        if (mode != 0x6b) {
            return market(mode, field, in);
        }
        String[] codes = in.readStringArray();
        RequestPacket body = new RequestPacket();
        int count = 0;
        for (String code : codes) {
            if (field == 33273 && quotes.containsKey(code)) {
                record(body, quotes.get(code));
                count++;
            } else if ((field == 34944 || field == 38032) && quotes.containsKey(code) && flows.containsKey(code)) {
                flowRecord(body, field, quotes.get(code), flows.get(code));
                count++;
            }
        }
        RequestPacket reply = new RequestPacket();
        reply.writeShort(mode);
        reply.writeShort(field);
        reply.writeShort(0);
        reply.writeShort(count);
        reply.writeBytes(body.buffer.toByteArray());
        return reply.buffer.toByteArray();
    }

    private byte[] market(int mode, int field, ByteReader in) {
        final int column = in.readSignedByte();
        final boolean descending = in.readSignedByte() != 0;
        int start = in.readUnsignedShort();
        int size = in.readUnsignedShort();
        List<String> codes = markets.containsKey(mode) ? new ArrayList<String>(markets.get(mode)) : new ArrayList<String>();
        if (column >= 1 && column <= 4) {
            Collections.sort(codes, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    int c = Long.compare(key(quotes.get(a), column), key(quotes.get(b), column));
                    return descending ? -c : c;
                }
            });
        }
        RequestPacket reply = new RequestPacket();
        reply.writeShort(mode);
        reply.writeShort(field);
        reply.writeShort(codes.size());
        int end = Math.min(codes.size(), start + size);
        reply.writeShort(Math.max(0, end - start));
        for (int i = start; i < end; i++) {
            record(reply, quotes.get(codes.get(i)));
        }
        return reply.buffer.toByteArray();
    }

    /** Code, name, decimals, type, then close, open, now, high, low and amount. */
    private static void head(RequestPacket p, String[] q) {
        p.writeString(q[0]);
        p.writeString(q[1]);
        p.writeByte(Integer.parseInt(q[2]));
        p.writeByte(Integer.parseInt(q[3]));
        for (int k = 4; k <= 9; k++) {
            p.writeInt(Integer.parseInt(q[k]));
        }
    }

    private static void flowRecord(RequestPacket p, int field, String[] q, String[] f) {
        head(p, q);
        if (field == 34944) {
            p.writeByte(0);
            p.writeShort(Integer.parseInt(f[1]));
            p.writeShort(Integer.parseInt(f[2]));
            p.writeInt(Integer.parseInt(f[3]));
            p.writeInt(Integer.parseInt(f[4]));
            p.writeInt(Integer.parseInt(f[5]));
            p.writeByte(Integer.parseInt(f[6]));
            p.writeByte(Integer.parseInt(f[7]));
        } else {
            p.writeShort(Integer.parseInt(f[8]));
            p.writeByte(0);
            for (int k = 9; k < f.length; k++) {
                p.writeInt(Integer.parseInt(f[k]));
            }
        }
        p.writeByte(0);
    }

    private static long key(String[] f, int column) {
        long close = Long.parseLong(f[4]);
        long now = Long.parseLong(f[6]);
        switch (column) {
        case 1:
            return now;
        case 2:
            return close == 0 ? 0 : (now - close) * 1000000 / close;
        case 3:
            return now - close;
        default:
            return close;
        }
    }

    private void record(RequestPacket p, String[] f) {
        int amount = Integer.parseInt(f[9]);
        int volume = Integer.parseInt(f[10]);
        head(p, f);
        p.writeShort(0);
        p.writeInt(volume);
        // turnover rate in %, 2 decimals: volume (lots of 100) over the circulating shares
        long shares = circulating.getOrDefault(f[0], 0L);
        p.writeShort(shares == 0 ? 0 : (int) Math.round(volume * 1000000.0 / shares));
        // volume ratio: volume over the average of the last five daily bars
        List<Integer> days = dayVolumes.getOrDefault(f[0], Collections.<Integer>emptyList());
        List<Integer> five = days.subList(Math.max(0, days.size() - 5), days.size());
        long sum = 0;
        for (int v : five) {
            sum += v;
        }
        p.writeShort(sum == 0 ? 0 : (int) Math.round(volume * (double) five.size() / sum));
        // average price (amount in 10k yuan over volume in lots of 100) less the latest, in the
        // price's decimals; an index or sector (type 0, 5) has no average price of its own
        boolean traded = volume != 0 && !"0".equals(f[3]) && !"5".equals(f[3]);
        p.writeShort(traded ? ChartHandlers.average(amount, volume, Integer.parseInt(f[2])) - Integer.parseInt(f[6]) : 0);
        // net inflow in 1m yuan (the screen shows 100m): the four in/out pairs (10k yuan) of the flows
        String[] flow = flows.get(f[0]);
        int net = 0;
        for (int k = 13; flow != null && k + 1 < flow.length; k += 2) {
            net += Integer.parseInt(flow[k]) - Integer.parseInt(flow[k + 1]);
        }
        p.writeShort(Math.round(net / 100f));
        p.writeByte(0);
        // inner and outer volume, halves of the volume as the 2940 chart quote's inner volume
        p.writeInt(volume / 2);
        p.writeInt(volume - volume / 2);
        p.writeByte(0);
    }
}
