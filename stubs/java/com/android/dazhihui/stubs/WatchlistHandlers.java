package com.android.dazhihui.stubs;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the quote server's watchlist table 2955: [mode u16][field u16][codes], answered
 * with [mode][field][0 u16][count u16] and one record a code it knows, in the order asked, with
 * the layout of field 33273 (name, decimals, type, close, open, now, high, low, amount, -, volume,
 * average, buy rate, inflow, volume ratio, status, difference, ratio, mark byte). Other fields get
 * no records. Quotes come from /quote/watchlist.txt.
 */
public final class WatchlistHandlers {
    private final Map<String, String[]> quotes = new LinkedHashMap<String, String[]>();

    private WatchlistHandlers() {
        InputStream in = WatchlistHandlers.class.getResourceAsStream("/quote/watchlist.txt");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    String[] f = line.split("\\|");
                    quotes.put(f[0], f);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void register(QuoteServer server) {
        final WatchlistHandlers h = new WatchlistHandlers();
        server.handlers.put(2955, new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                return h.table(payload);
            }
        });
    }

    private byte[] table(byte[] payload) {
        ByteReader in = new ByteReader(payload);
        int mode = in.readUnsignedShort();
        int field = in.readUnsignedShort();
        String[] codes = in.readStringArray();
        RequestPacket body = new RequestPacket();
        int count = 0;
        for (String code : codes) {
            if (field == 33273 && quotes.containsKey(code)) {
                record(body, quotes.get(code));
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

    private static void record(RequestPacket p, String[] f) {
        int close = Integer.parseInt(f[4]);
        int now = Integer.parseInt(f[6]);
        int amount = Integer.parseInt(f[9]);
        int volume = Integer.parseInt(f[10]);
        p.writeString(f[0]);
        p.writeString(f[1]);
        p.writeByte(Integer.parseInt(f[2]));
        p.writeByte(Integer.parseInt(f[3]));
        p.writeInt(close);
        p.writeInt(Integer.parseInt(f[5]));
        p.writeInt(now);
        p.writeInt(Integer.parseInt(f[7]));
        p.writeInt(Integer.parseInt(f[8]));
        p.writeInt(amount);
        p.writeShort(0);
        p.writeInt(volume);
        // average price, 2 decimals: amount (10k yuan) over volume (lots of 100)
        p.writeShort(volume == 0 ? 0 : (int) (amount * 10000L * 100 / (volume * 100L)));
        p.writeShort(0);
        p.writeShort(0);
        p.writeShort(100);
        p.writeByte(0);
        p.writeInt(0);
        p.writeInt(0);
        p.writeByte(0);
    }
}
