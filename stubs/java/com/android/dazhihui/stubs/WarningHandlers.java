package com.android.dazhihui.stubs;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the quote server's price warnings (3001, version byte 2): each sub-packet
 * [type u16][0 u16][length u16][tag i32][body] after the version byte is answered in a record of
 * the same type. The body starts with the client fields (user, -, phone, account, client id
 * strings, a 3 byte, channel byte). 300 adds a warning (code, name, above, below, day rise, -,
 * day fall, -, turnover, -, mine, decimals), or changes the one kept for its code (one warning a
 * stock), and answers its id; 308 changes the warning with the given id; 301 deletes the ids
 * listed; 307 lists the warnings kept; any other type answers 0.
 * The warnings live in this server's state, so one screen sees what another set.
 */
public final class WarningHandlers {
    /** The fields of one warning in wire order after the id: code, name, then the conditions. */
    private static final class Warning {
        String code;
        String name;
        float above;
        float below;
        float rise;
        int riseDays;
        float fall;
        int fallDays;
        float turnover;
        int turnoverDays;
        int mine;
        int decimals;

        void read(ByteReader in) {
            code = in.readString();
            name = in.readString();
            above = in.readFloat();
            below = in.readFloat();
            rise = in.readFloat();
            riseDays = in.readSignedByte();
            fall = in.readFloat();
            fallDays = in.readSignedByte();
            turnover = in.readFloat();
            turnoverDays = in.readSignedByte();
            mine = in.readSignedByte();
            decimals = in.readSignedByte();
        }

        void write(RequestPacket out) {
            out.writeString(code);
            out.writeString(name);
            out.writeFloat(above);
            out.writeFloat(below);
            out.writeFloat(rise);
            out.writeByte(riseDays);
            out.writeFloat(fall);
            out.writeByte(fallDays);
            out.writeFloat(turnover);
            out.writeByte(turnoverDays);
            out.writeByte(mine);
            out.writeByte(decimals);
        }
    }

    private final Map<Integer, Warning> warnings = new LinkedHashMap<Integer, Warning>();
    private int nextId = 1;

    public static void register(QuoteServer server) {
        final WarningHandlers h = new WarningHandlers();
        server.handlers.put(3001, new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                return h.answer(payload);
            }
        });
    }

    private synchronized byte[] answer(byte[] payload) {
        ByteReader request = new ByteReader(payload);
        request.readSignedByte();
        RequestPacket reply = new RequestPacket();
        reply.writeByte(2);
        while (request.available() >= 10) {
            int type = request.readUnsignedShort();
            request.readUnsignedShort();
            int length = request.readUnsignedShort();
            int tag = request.readInt();
            ByteReader in;
            try {
                in = new ByteReader(request.readBytes(length));
            } catch (java.io.IOException e) {
                break;
            }
            RequestPacket body = new RequestPacket();
            if (type == 300 || type == 301 || type == 307 || type == 308) {
                for (int i = 0; i < 5; i++) {
                    in.readString();
                }
                in.readSignedByte();
                in.readSignedByte();
            }
            body.writeByte(0);
            if (type == 300) {
                Warning w = new Warning();
                w.read(in);
                int id = nextId++;
                for (Map.Entry<Integer, Warning> e : warnings.entrySet()) {
                    if (e.getValue().code.equals(w.code)) {
                        id = e.getKey();
                    }
                }
                warnings.put(id, w);
                body.writeInt(id);
            } else if (type == 308) {
                int id = in.readInt();
                Warning w = new Warning();
                w.read(in);
                warnings.put(id, w);
            } else if (type == 301) {
                for (int id : in.readIntArray()) {
                    warnings.remove(id);
                }
            } else if (type == 307) {
                body.writeShort(warnings.size());
                for (Map.Entry<Integer, Warning> e : warnings.entrySet()) {
                    body.writeInt(e.getKey());
                    e.getValue().write(body);
                }
            }
            byte[] b = body.buffer.toByteArray();
            reply.writeShort(type);
            reply.writeShort(b.length);
            reply.writeShort(0);
            reply.writeInt(tag);
            reply.writeBytes(b);
        }
        reply.writeShort(0);
        reply.writeShort(2);
        return reply.buffer.toByteArray();
    }
}
