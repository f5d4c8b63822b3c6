package com.android.dazhihui.jni;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stands in for the app's native library (the JNI decoder of the trade-queue packets), which the
 * tree does not hold. This build's quote stand-in sends the queue packets uncoded, in the layout the
 * decoder's callers read, so decoding here checks that layout and hands the values on.
 */
public final class DzhNative {
    private static DzhNative instance;

    public static synchronized DzhNative getInstance() {
        if (instance == null) {
            instance = new DzhNative();
        }
        return instance;
    }

    /**
     * Buy/sell queue (3012 record 1000): [code 12 bytes][volume decimals u8][buy count i32]
     * [sell count i32] then per level [level i32 (buys negative)][price i32][volume i32][orders i32],
     * little endian. Returns a copy, or null when the counts do not fit the data.
     */
    public byte[] qxpkBuySell(byte[] data) {
        if (data == null || data.length < 21) {
            return null;
        }
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        long entries = (long) in.getInt(13) + in.getInt(17);
        if (entries < 0 || 21 + entries * 16 > data.length) {
            return null;
        }
        byte[] out = new byte[(int) (21 + entries * 16)];
        System.arraycopy(data, 0, out, 0, out.length);
        return out;
    }

    /** Order sizes of one level (3012 record 1001): [count i32][size i32]...; returns all values read. */
    public int[] qxpkWtDetail(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int[] values = new int[data.length / 4];
        for (int i = 0; i < values.length; i++) {
            values[i] = in.getInt();
        }
        return values;
    }
}
