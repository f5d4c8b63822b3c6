package com.android.dazhihui.stubs;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stands in for the quote server's fund and futures lists and fund pages, from /quote/funds.txt,
 * /quote/futures.txt and /quote/fundpages.txt.
 * 2331 [0 u16][start u16][count u16][sort column u8][order u8, 1 down][market u8] ->
 * [market u8][total u16][count u16] rows of code, name and the row's ints.
 * 2938 [market u16][order u8, 1 down][sort u8, 0 code 1 rate 4 price][start u16][count u16] ->
 * [total u16][count u16] rows of code, name, decimals u8, 0 u16, latest, prev close, volume, high,
 * low, open, 0, average, settle, position, prev position.
 * 2312-2315 [code] -> [count u16] rows of the page (2312 two strings and four ints, 2313 four
 * ints, 2314 five ints); 2315 one string.
 */
public final class FundFuturesHandlers {
    private final List<String[]> funds = WatchlistHandlers.read("/quote/funds.txt");
    private final List<String[]> futures = WatchlistHandlers.read("/quote/futures.txt");
    private final List<String[]> pages = WatchlistHandlers.read("/quote/fundpages.txt");

    public static void register(QuoteServer server) {
        final FundFuturesHandlers h = new FundFuturesHandlers();
        QuoteServer.Handler handler = new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                ByteReader in = new ByteReader(payload);
                if (functionId == 2331) {
                    return h.funds(in);
                }
                return functionId == 2938 ? h.futures(in) : h.page(functionId, in.readString());
            }
        };
        for (int id : new int[] { 2331, 2938, 2312, 2313, 2314, 2315 }) {
            server.handlers.put(id, handler);
        }
    }

    private byte[] funds(ByteReader in) {
        in.readUnsignedShort();
        int start = in.readUnsignedShort();
        int size = in.readUnsignedShort();
        in.readSignedByte();
        final boolean down = in.readSignedByte() == 1;
        int market = in.readSignedByte();
        List<String[]> rows = of(funds, market);
        sort(rows, 4, down);
        RequestPacket reply = new RequestPacket();
        reply.writeByte(market);
        page(reply, rows, start, size, f -> {
            for (int k = 3; k < f.length; k++) {
                reply.writeInt(Integer.parseInt(f[k]));
            }
        });
        return reply.buffer.toByteArray();
    }

    private byte[] futures(ByteReader in) {
        int market = in.readUnsignedShort();
        boolean down = in.readSignedByte() == 1;
        int sort = in.readSignedByte();
        int start = in.readUnsignedShort();
        int size = in.readUnsignedShort();
        List<String[]> rows = of(futures, market);
        if (sort == 4) {
            sort(rows, 4, down);
        } else if (sort == 1) {
            Collections.sort(rows, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    return Double.compare(rate(a), rate(b));
                }
            });
            if (down) {
                Collections.reverse(rows);
            }
        }
        RequestPacket reply = new RequestPacket();
        page(reply, rows, start, size, f -> {
            reply.writeByte(Integer.parseInt(f[3]));
            reply.writeShort(0);
            for (int k = 4; k <= 13; k++) {
                if (k == 10) {
                    reply.writeInt(0);
                }
                reply.writeInt(Integer.parseInt(f[k]));
            }
        });
        return reply.buffer.toByteArray();
    }

    private static double rate(String[] f) {
        double reference = Double.parseDouble(f[11]) == 0 ? Double.parseDouble(f[5]) : Double.parseDouble(f[11]);
        return (Double.parseDouble(f[4]) - reference) / reference;
    }

    private byte[] page(int id, String code) {
        RequestPacket reply = new RequestPacket();
        List<String[]> rows = new ArrayList<String[]>();
        for (String[] f : pages) {
            if (f[0].equals(code) && Integer.parseInt(f[1]) == id) {
                rows.add(f);
            }
        }
        if (id == 2315) {
            reply.writeString(rows.isEmpty() ? "" : rows.get(0)[2]);
            return reply.buffer.toByteArray();
        }
        int strings = id == 2312 ? 2 : 0;
        reply.writeShort(rows.size());
        for (String[] f : rows) {
            for (int k = 2; k < f.length; k++) {
                if (k < 2 + strings) {
                    reply.writeString(f[k]);
                } else {
                    reply.writeInt(Integer.parseInt(f[k]));
                }
            }
        }
        return reply.buffer.toByteArray();
    }

    private static void sort(List<String[]> rows, final int column, final boolean down) {
        Collections.sort(rows, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                int c = Long.compare(Long.parseLong(a[column]), Long.parseLong(b[column]));
                return down ? -c : c;
            }
        });
    }

    /** The rows of the market (field 0). */
    private static List<String[]> of(List<String[]> table, int market) {
        List<String[]> rows = new ArrayList<String[]>();
        for (String[] f : table) {
            if (Integer.parseInt(f[0]) == market) {
                rows.add(f);
            }
        }
        return rows;
    }

    /** [total u16][count u16] and the page's rows: code, name, then what rest writes of the row. */
    private static void page(RequestPacket reply, List<String[]> rows, int start, int size, Consumer<String[]> rest) {
        reply.writeShort(rows.size());
        int end = Math.min(rows.size(), start + size);
        reply.writeShort(Math.max(0, end - start));
        for (int i = start; i < end; i++) {
            String[] f = rows.get(i);
            reply.writeString(f[1]);
            reply.writeString(f[2]);
            rest.accept(f);
        }
    }
}
