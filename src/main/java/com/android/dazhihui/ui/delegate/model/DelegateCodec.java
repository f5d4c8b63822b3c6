/*
 * Byte buffer for trade protocol frames. It either builds a frame from an empty buffer or reads
 * one wrapped from received bytes. Writes grow the array as needed and push limit forward, while
 * reads move position without checking limit. Numbers take four bytes, least significant first,
 * and text converts to and from GBK.
 */
package com.android.dazhihui.ui.delegate.model;

import java.io.UnsupportedEncodingException;

/**
 * Growable buffer for the trade protocol. Numbers are little-endian; text is GBK.
 */
public final class DelegateCodec {
    public static final String CHARSET = "GBK";

    private byte[] buffer;
    /**
     * Cursor for the next read or write.
     */
    public int position;
    /**
     * End of the valid data: the length of the wrapped data, or the furthest point written so far;
     * toByteArray copies up to here.
     */
    public int limit;

    public DelegateCodec() {
        this.buffer = new byte[256];
    }

    /**
     * Null data wraps an empty array, so limit is 0.
     */
    public DelegateCodec(byte[] data) {
        this.buffer = data == null ? new byte[0] : data;
        this.limit = this.buffer.length;
    }

    private void ensure(int count) {
        if (position + count > buffer.length) {
            // Grows to at least double: a 256-byte buffer at position 250 that needs 16 more bytes
            // becomes 512.
            byte[] grown = new byte[Math.max(buffer.length * 2, position + count)];
            // Only the bytes below limit hold data, so only they are copied.
            System.arraycopy(buffer, 0, grown, 0, limit);
            buffer = grown;
        }
    }

    private void advance(int count) {
        // limit only rises, so moving position back and rewriting leaves the frame length
        // unchanged.
        position += count;
        if (position > limit) {
            limit = position;
        }
    }

    public void writeBytes(byte[] data) {
        ensure(data.length);
        System.arraycopy(data, 0, buffer, position, data.length);
        advance(data.length);
    }

    public void writeByte(int value) {
        ensure(1);
        buffer[position] = (byte) value;
        advance(1);
    }

    public void writeInt(int value) {
        ensure(4);
        for (int i = 0; i < 4; i++) {
            // Writes 513 as 01 02 00 00, lowest byte first.
            buffer[position + i] = (byte) (value >>> (8 * i));
        }
        advance(4);
    }

    public void writePadding(int count) {
        ensure(count);
        for (int i = 0; i < count; i++) {
            buffer[position + i] = 0;
        }
        advance(count);
    }

    /** Writes the hash over the space reserved for it at the start of the buffer. */
    public void appendHash(byte[] hash) {
        // Overwrites from offset 0, so the caller must first reserve the space, for example with
        // writePadding; the copy never goes past limit.
        System.arraycopy(hash, 0, buffer, 0, Math.min(hash.length, limit));
    }

    public byte[] toByteArray() {
        return getBytes(0, limit);
    }

    public byte[] getBytes(int start, int length) {
        byte[] out = new byte[length];
        System.arraycopy(buffer, start, out, 0, length);
        return out;
    }

    public byte[] getBytesFrom(int start) {
        return getBytes(start, limit - start);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public int readByte() {
        // Masking gives 0 to 255 instead of a signed byte.
        return buffer[position++] & 0xff;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Reverses writeInt: the bytes 01 02 00 00 read back as 513.
            value |= (buffer[position + i] & 0xff) << (8 * i);
        }
        position += 4;
        return value;
    }

    public byte[] readBytes(int count) {
        byte[] out = getBytes(position, count);
        position += count;
        return out;
    }

    public static byte[] encode(String text) {
        try {
            // Null text becomes an empty byte array.
            return (text == null ? "" : text).getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    public static String decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return new String(data, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }

    /** Keeps the session token (21010) that a reply to a login-type request carries. */
    public static void storeSession(byte[] payload) {
        TradeResult reply = TradeResult.parse(payload);
        // Reads field 21010 of the reply's first row; only a non-null token replaces the stored
        // session id, so a reply without one keeps the old session.
        String token = reply.getString(0, "21010");
        if (token != null) {
            com.android.dazhihui.ui.delegate.config.TradeConstants.sessionId = token;
        }
    }
}
