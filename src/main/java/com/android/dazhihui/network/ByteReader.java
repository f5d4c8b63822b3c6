/*
 * Reads numbers, strings and arrays from an in-memory byte array, with multi-byte numbers stored
 * low byte first. Every read advances one shared DataInputStream over the array, so calls must
 * follow the exact field order in which the bytes were written; this is the same layout that
 * RequestPacket writes. Most readers catch I/O errors and return 0, null or an empty result
 * instead of throwing, so a truncated buffer gives default values rather than an exception.
 * readBytes is the only reader that declares IOException.
 */
package com.android.dazhihui.network;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

public final class ByteReader {
    private ByteArrayInputStream byteStream;
    /**
     * Wraps byteStream; close() sets both fields to null.
     */
    private DataInputStream dataStream;

    public ByteReader(byte[] b) {
        this.byteStream = new ByteArrayInputStream(b);
        this.dataStream = new DataInputStream(this.byteStream);
        try {
            this.dataStream.available();
        } catch (IOException e) {
        }
    }

    /**
     * Returns the next byte sign-extended to the range -128..127, or 0 when no data is left or the
     * reader was closed, because every exception is caught.
     */
    public final int readSignedByte() {
        try {
            return this.dataStream.readByte();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Copies the remaining bytes, leaving 13 empty bytes at the start of the result. */
    public final byte[] readRemainingBytes() {
        try {
            // For a ByteArrayInputStream, available() is exactly the unread byte count, so the
            // loop copies everything that is left.
            int readlen = this.dataStream.available();
            byte[] temp = new byte[(readlen + 13)];
            for (int i = 0; i < readlen; i++) {
                temp[i + 13] = this.dataStream.readByte();
            }
            return temp;
        } catch (IOException e) {
            return null;
        }
    }

    public final int available() {
        try {
            return this.dataStream.available();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Reads up to length bytes into a new array; if fewer remain, the end of the array stays zero.
     */
    public final byte[] readBytes(int length) throws IOException {
        byte[] b = new byte[length];
        this.dataStream.read(b);
        return b;
    }

    public final int readShort() {
        int value = readUnsignedShort();
        // A set bit 15 means negative: for 0xFFFE (65534), ~value + 1 masked to 16 bits is 2, and
        // multiplying by -1 gives -2.
        if (value >> 15 != 0) {
            value = ((65535 & (~value + 1)) & -1) * -1;
        }
        return value;
    }

    public final int readUnsignedShort() {
        try {
            int byte1 = this.dataStream.read();
            int byte2 = this.dataStream.read();
            // read() returns -1 at the end of the data, which makes the OR negative; the
            // EOFException is caught below and 0 is returned.
            if ((byte1 | byte2) >= 0) {
                // Low byte first: the bytes 34 12 give 0x1234, which is 4660.
                return (byte1 << 0) + (byte2 << 8);
            }
            throw new EOFException();
        } catch (IOException e) {
            return 0;
        }
    }

    public final int readSignedInt() {
        int value = readInt();
        // For a negative value, ~value + 1 is its magnitude and multiplying by -1 restores the
        // sign, so -5 comes back as -5.
        if (value >> 31 != 0) {
            value = (-1) * ((~value + 1) & -1);
        }
        return value;
    }

    public final int readInt24() {
        try {
            int byte1 = this.dataStream.read();
            int byte2 = this.dataStream.read();
            int byte3 = this.dataStream.read();
            if ((byte1 | byte2 | byte3) < 0) {
                throw new EOFException();
            }
            int value = (byte1 << 0) + (byte2 << 8) + (byte3 << 16);
            // Sign-extends from bit 23: for 0xFFFFFF, ~value + 1 masked to 24 bits is 1, so the
            // result is -1.
            if (value >> 23 != 0) {
                return (-1) * ((~value + 1) & 16777215);
            }
            return value;
        } catch (IOException e) {
            return 0;
        }
    }

    public final int readInt() {
        try {
            int byte1 = this.dataStream.read();
            int byte2 = this.dataStream.read();
            int byte3 = this.dataStream.read();
            int byte4 = this.dataStream.read();
            // Shifting byte4 by 24 places it in the sign bit, so the sum is already a signed int:
            // the bytes FF FF FF FF give -1.
            if ((byte1 | byte2 | byte3 | byte4) >= 0) {
                return (byte1 << 0) + (byte2 << 8) + (byte3 << 16) + (byte4 << 24);
            }
            throw new EOFException();
        } catch (IOException e) {
            return 0;
        }
    }

    public final float readFloat() {
        float value = 0.0f;
        try {
            // Reinterprets the four little-endian bytes as IEEE 754 bits; at the end of the data
            // readInt gives 0, which becomes 0.0f.
            value = Float.intBitsToFloat(readInt());
        } catch (Exception e) {
        }
        return value;
    }

    public final int[] readIntArray() {
        // A two-byte count comes first; with no data left the count reads as 0 and an empty array
        // is returned.
        int[] array = new int[readUnsignedShort()];
        for (int i = 0; i < array.length; i++) {
            array[i] = readInt();
        }
        return array;
    }

    public final long readLong() {
        try {
            long byte1 = (long) this.dataStream.read();
            long byte2 = (long) this.dataStream.read();
            long byte3 = (long) this.dataStream.read();
            long byte4 = (long) this.dataStream.read();
            long byte5 = (long) this.dataStream.read();
            long byte6 = (long) this.dataStream.read();
            long byte7 = (long) this.dataStream.read();
            long byte8 = (long) this.dataStream.read();
            if ((byte1 | (byte2 | (byte3 | (byte4 | (byte5 | (byte6 | (byte7 | byte8))))))) >= 0) {
                // The bytes are widened to long before shifting, so the shifts up to 56 keep all
                // eight bytes.
                return (byte1 << 0) + (byte2 << 8) + (byte3 << 16) + (byte4 << 24) + (byte5 << 32) + (byte6 << 40) + (byte7 << 48) + (byte8 << 56);
            }
            throw new EOFException();
        } catch (IOException e) {
            return 0;
        }
    }

    public final String readString() {
        String s = null;
        try {
            // The two-byte prefix counts UTF-8 bytes, not characters, so "é" has a length of 2.
            byte[] bs = new byte[readUnsignedShort()];
            this.dataStream.read(bs);
            s = new String(bs, "UTF-8");
        } catch (IOException e) {
        }
        return s;
    }

    public final String[] readStringArray() {
        String[] b = new String[readUnsignedShort()];
        for (int i = 0; i < b.length; i++) {
            b[i] = readString();
        }
        return b;
    }

    public final byte[] readAllBytes() {
        try {
            // Copies every unread byte; the result is null only when an IOException is caught.
            byte[] temp = new byte[this.dataStream.available()];
            for (int i = 0; i < temp.length; i++) {
                temp[i] = this.dataStream.readByte();
            }
            return temp;
        } catch (IOException e) {
            return null;
        }
    }

    public final Vector<String> readStringVector() {
        // A two-byte count comes first, then that many length-prefixed strings, added in order.
        int size = readUnsignedShort();
        Vector<String> slist = new Vector<>(size);
        for (int i = 0; i < size; i++) {
            slist.addElement(readString());
        }
        return slist;
    }

    public final void close() {
        try {
            if (this.dataStream != null) {
                this.dataStream.close();
            }
            if (this.byteStream != null) {
                this.byteStream.close();
            }
            // After this both fields are null, so the reader cannot be read again.
            this.dataStream = null;
            this.byteStream = null;
        } catch (IOException e) {
        }
    }
}
