package com.android.dazhihui.stubs;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the quote server's full order queue 3012: [u8 2][sub id u16][0 u16][length u16]
 * [seq i32][sub payload]. Sub 1000 ([code]) answers the buy and sell levels, sub 1001 ([code][price
 * i32][side u8, 0 sell 1 buy]) the order sizes at one price. Replies are [u8 2][sub id u16]
 * [0 u16][0 u16][seq i32][length i32][code][volume decimals u8][data], with the data uncoded in the
 * layout the native decoder stand-in (jni.DzhNative) reads once the app has put the 13-byte
 * code/decimals head in front. Levels come from /quote/queue.txt; a
 * level's volume (lots) and order count are worked out from its order sizes.
 */
public final class TradeQueueHandlers {
    /** code -> levels, each {side, level, price, sizes...}. */
    private final Map<String, List<int[]>> levels = new LinkedHashMap<String, List<int[]>>();

    private TradeQueueHandlers() {
        for (String[] f : WatchlistHandlers.read("/quote/queue.txt")) {
            String[] sizes = f[4].split(",");
            int[] level = new int[3 + sizes.length];
            level[0] = "B".equals(f[1]) ? 1 : 0;
            level[1] = Integer.parseInt(f[2]);
            level[2] = Integer.parseInt(f[3]);
            for (int i = 0; i < sizes.length; i++) {
                level[3 + i] = Integer.parseInt(sizes[i]);
            }
            levels.computeIfAbsent(f[0], k -> new ArrayList<int[]>()).add(level);
        }
    }

    public static void register(QuoteServer server) {
        final TradeQueueHandlers h = new TradeQueueHandlers();
        server.handlers.put(3012, new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                return h.answer(payload);
            }
        });
    }

    private byte[] answer(byte[] payload) {
        ByteReader in = new ByteReader(payload);
        in.readSignedByte();
        int sub = in.readUnsignedShort();
        in.readUnsignedShort();
        in.readUnsignedShort();
        int seq = in.readInt();
        String code = in.readString();
        List<int[]> book = levels.get(code);
        RequestPacket data = new RequestPacket();
        if (book != null && sub == 1000) {
            data.writeString(code);
            data.writeByte(2);
            data.writeInt(count(book, 1));
            data.writeInt(count(book, 0));
            for (int[] level : book) {
                int volume = 0;
                for (int i = 3; i < level.length; i++) {
                    volume += level[i];
                }
                data.writeInt(level[0] == 1 ? -level[1] : level[1]);
                data.writeInt(level[2]);
                data.writeInt(volume / 100);
                data.writeInt(level.length - 3);
            }
        } else if (book != null && sub == 1001) {
            int price = in.readInt();
            int side = in.readSignedByte();
            for (int[] level : book) {
                if (level[0] == side && level[2] == price) {
                    data.writeString(code);
                    data.writeByte(2);
                    data.writeInt(price);
                    data.writeByte(side);
                    data.writeInt(level.length - 2);
                    data.writeShort(0);
                    data.writeInt(level.length - 3);
                    for (int i = 3; i < level.length; i++) {
                        data.writeInt(level[i]);
                    }
                }
            }
        }
        byte[] body = data.buffer.toByteArray();
        RequestPacket reply = new RequestPacket();
        reply.writeByte(2);
        reply.writeShort(sub);
        reply.writeShort(0);
        reply.writeShort(0);
        reply.writeInt(seq);
        reply.writeInt(body.length);
        reply.writeBytes(body);
        return reply.buffer.toByteArray();
    }

    private static int count(List<int[]> book, int side) {
        int n = 0;
        for (int[] level : book) {
            if (level[0] == side) {
                n++;
            }
        }
        return n;
    }
}
