package com.android.dazhihui.stubs;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the quote server's chart-page packets. 2929 contribution ([market u8 u8][0 falling
 * first, 1 rising first][start u16][count u16]) answers [count u16] then per stock [code][name]
 * [contribution i32, index points with 2 decimals][change i16, basis points],
 * contribution = weight x change rate, worked out from /quote/contribute.txt. 2973 technical
 * comments ([kind u16][code]) answers [count u16] then per comment [title][text] from
 * /quote/tech.txt; an unknown code gets none.
 */
public final class ChartPageHandlers {
    /** {code, name, contribution, change bp} */
    private final List<Object[]> stocks = new ArrayList<Object[]>();
    private final List<String[]> comments = new ArrayList<String[]>();

    private ChartPageHandlers() {
        for (String[] f : WatchlistHandlers.read("/quote/contribute.txt")) {
            long close = Long.parseLong(f[2]);
            long now = Long.parseLong(f[3]);
            int change = (int) Math.round((now - close) * 10000.0 / close);
            int contribution = (int) (Long.parseLong(f[4]) * (now - close) / close);
            stocks.add(new Object[] {f[0], f[1], contribution, change});
        }
        comments.addAll(WatchlistHandlers.read("/quote/tech.txt"));
    }

    public static void register(QuoteServer server) {
        final ChartPageHandlers h = new ChartPageHandlers();
        server.handlers.put(2929, new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                return h.contribution(payload);
            }
        });
        server.handlers.put(2973, new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                return h.technical(payload);
            }
        });
    }

    private byte[] contribution(byte[] payload) {
        String market = new String(payload, 0, 2, StandardCharsets.US_ASCII);
        final boolean rising = payload[2] == 1;
        ByteReader in = new ByteReader(payload);
        in.readSignedByte();
        in.readSignedByte();
        in.readSignedByte();
        int start = in.readUnsignedShort();
        int count = in.readUnsignedShort();
        List<Object[]> list = new ArrayList<Object[]>();
        for (Object[] s : stocks) {
            if (((String) s[0]).startsWith(market) && ((Integer) s[2] > 0) == rising && (Integer) s[2] != 0) {
                list.add(s);
            }
        }
        Collections.sort(list, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                int d = Integer.compare((Integer) a[2], (Integer) b[2]);
                return rising ? -d : d;
            }
        });
        List<Object[]> page = list.subList(Math.min(start, list.size()), Math.min(start + count, list.size()));
        RequestPacket reply = new RequestPacket();
        reply.writeShort(page.size());
        for (Object[] s : page) {
            reply.writeString((String) s[0]);
            reply.writeString((String) s[1]);
            reply.writeInt((Integer) s[2]);
            reply.writeShort((Integer) s[3]);
        }
        return reply.buffer.toByteArray();
    }

    private byte[] technical(byte[] payload) {
        ByteReader in = new ByteReader(payload);
        in.readUnsignedShort();
        String code = in.readString();
        List<String[]> found = new ArrayList<String[]>();
        for (String[] c : comments) {
            if (c[0].equals(code)) {
                found.add(c);
            }
        }
        RequestPacket reply = new RequestPacket();
        reply.writeShort(found.size());
        for (String[] c : found) {
            reply.writeString(c[1]);
            reply.writeString(c[2]);
        }
        return reply.buffer.toByteArray();
    }
}
