/*
 * Builds a binary request body. Each write method appends to an in-memory buffer through a
 * DataOutputStream, with multi-byte numbers written low byte first and strings and arrays preceded
 * by a two-byte count. The wrap methods take another, finished packet and append it to this one as
 * a framed sub-packet. The frame carries that packet's funcId and body length, plus a tag or a
 * sub-function and sequence id depending on the variant, and the wrapped packet is recorded as
 * parent. The sub-packet's body is copied at wrap time, so every write to it must happen before it
 * is wrapped.
 */
package com.android.dazhihui.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public final class RequestPacket {
    public ParamItem header;
    public RequestPacket parent = null;
    /**
     * Holds every byte written so far; the wrap methods read another packet's body from this
     * field.
     */
    public ByteArrayOutputStream buffer;
    /**
     * Fills the first two bytes of the frame when this packet is wrapped into another; it is 0
     * when the no-argument constructor is used.
     */
    public int funcId;
    /**
     * Writes into buffer; both fields are set in each constructor.
     */
    public DataOutputStream out;
    public String note = "";
    public boolean sent = false;

    public RequestPacket() {
        this.buffer = null;
        this.out = null;
        this.buffer = new ByteArrayOutputStream();
        this.out = new DataOutputStream(this.buffer);
    }

    public RequestPacket(int function) {
        this.buffer = null;
        this.out = null;
        this.buffer = new ByteArrayOutputStream();
        this.out = new DataOutputStream(this.buffer);
        this.funcId = function;
    }

    /**
     * Keeps only the low 8 bits; an I/O failure becomes an unchecked RuntimeException with no
     * message.
     */
    public final void writeByte(int b) {
        try {
            this.out.writeByte(b);
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public final void writeShort(int s) {
        try {
            // Writes the low byte, then the high byte, which is the reverse of
            // DataOutputStream.writeShort; only the low 16 bits survive, so 70000 goes out as
            // 4464.
            this.out.write((s >>> 0) & 255);
            this.out.write((s >>> 8) & 255);
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public final void writeShortArray(int[] shortArray) {
        // A two-byte element count comes before the elements.
        writeShort(shortArray.length);
        for (int i = 0; i < shortArray.length; i++) {
            writeShort(shortArray[i]);
        }
    }

    public final void writeInt(int value) {
        try {
            // Low byte first: 0x12345678 is written as 78 56 34 12.
            this.out.write((value >>> 0) & 255);
            this.out.write((value >>> 8) & 255);
            this.out.write((value >>> 16) & 255);
            this.out.write((value >>> 24) & 255);
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public final void writeFloat(float floatValue) {
        try {
            // Sends the raw IEEE 754 bit pattern as a little-endian int, so 1.0f goes out as 00 00
            // 80 3F.
            writeInt(Float.floatToIntBits(floatValue));
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public final void writeIntArray(int[] intArray) {
        // Same count-then-elements layout as writeShortArray, with four bytes for each element.
        writeShort(intArray.length);
        for (int i = 0; i < intArray.length; i++) {
            writeInt(intArray[i]);
        }
    }

    public final void writeLong(long value) {
        try {
            this.out.write((int) ((value >>> 0) & 255));
            this.out.write((int) ((value >>> 8) & 255));
            this.out.write((int) ((value >>> 16) & 255));
            this.out.write((int) ((value >>> 24) & 255));
            this.out.write((int) ((value >>> 32) & 255));
            this.out.write((int) ((value >>> 40) & 255));
            this.out.write((int) ((value >>> 48) & 255));
            this.out.write((int) ((value >>> 56) & 255));
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public final void writeString(String value) {
        try {
            // A null string is sent as a zero-length string, so the reader still finds a length
            // prefix.
            if (value == null) {
                value = "";
            }
            byte[] bt = value.getBytes("UTF-8");
            // The prefix counts UTF-8 bytes, not characters; failures here are swallowed, while
            // the numeric writers rethrow them.
            writeShort(bt.length);
            this.out.write(bt);
        } catch (Exception e) {
        }
    }

    public final void writeStringArray(String[] strArray) {
        writeShort(strArray.length);
        for (int i = 0; i < strArray.length; i++) {
            writeString(strArray[i]);
        }
    }

    public final void writeBytes(byte[] bytes) {
        int i = 0;
        while (i < bytes.length) {
            // Each byte passes through writeByte, so a failure surfaces as a RuntimeException.
            writeByte(bytes[i]);
            i++;
        }
    }

    public final void writeStringVector(Vector<String> strVector) {
        // A null vector writes nothing, not even a zero count.
        if (strVector != null) {
            int size = strVector.size();
            writeShort(size);
            for (int i = 0; i < size; i++) {
                writeString(strVector.elementAt(i));
            }
        }
    }

    public final void writeStringVectorReversed(Vector<String> strVector) {
        int size = strVector.size();
        writeShort(size);
        // The count is written first, then the elements from last to first.
        for (int i = size - 1; i >= 0; i--) {
            writeString(strVector.elementAt(i));
        }
    }

    public final void writeStringVectorRange(Vector<String> strVector, int fromIndex, int length) {
        int size = strVector.size();
        // Clamps the length to the end of the vector: with size 5, fromIndex 3 and length 4, the
        // length becomes 2 and indexes 3 and 4 are written.
        if (fromIndex + length > size) {
            length = size - fromIndex;
        }
        writeShort(length);
        for (int i = fromIndex; i < fromIndex + length; i++) {
            writeString(strVector.elementAt(i));
        }
    }

    public final void wrapPacket(RequestPacket p) {
        this.parent = p;
        ByteArrayOutputStream pout = new ByteArrayOutputStream();
        try {
            // Frame layout: funcId in two bytes, two zero bytes, body length in two bytes, then
            // the body; funcId 0x0102 with a 3-byte body gives 02 01 00 00 03 00 and then the
            // body.
            pout.write(p.funcId & 255);
            pout.write((p.funcId >>> 8) & 255);
            pout.write(0);
            pout.write(0);
            // Only the low 16 bits of the body size are kept.
            pout.write(p.buffer.toByteArray().length & 255);
            pout.write((p.buffer.toByteArray().length >>> 8) & 255);
            pout.write(p.buffer.toByteArray());
            writeBytes(pout.toByteArray());
            pout.close();
        } catch (Exception e) {
        }
    }

    public final void wrapPacketWithTag(RequestPacket p, int tag) {
        this.parent = p;
        ByteArrayOutputStream pout = new ByteArrayOutputStream();
        try {
            pout.write(p.funcId & 255);
            pout.write((p.funcId >>> 8) & 255);
            pout.write(0);
            pout.write(0);
            pout.write(p.buffer.toByteArray().length & 255);
            pout.write((p.buffer.toByteArray().length >>> 8) & 255);
            // A four-byte little-endian tag goes between the length and the body.
            pout.write((tag >>> 0) & 255);
            pout.write((tag >>> 8) & 255);
            pout.write((tag >>> 16) & 255);
            pout.write((tag >>> 24) & 255);
            pout.write(p.buffer.toByteArray());
            writeBytes(pout.toByteArray());
            pout.close();
        } catch (Exception e) {
        }
    }

    public final void wrapPacketWithIds(RequestPacket p, int subFunc, int seqId) {
        this.parent = p;
        ByteArrayOutputStream pout = new ByteArrayOutputStream();
        try {
            pout.write(p.funcId & 255);
            pout.write((p.funcId >>> 8) & 255);
            // The sub-function fills the two bytes that wrapPacket leaves as zero.
            pout.write(subFunc & 255);
            pout.write((subFunc >>> 8) & 255);
            pout.write(p.buffer.toByteArray().length & 255);
            pout.write((p.buffer.toByteArray().length >>> 8) & 255);
            // The sequence id follows the length as four little-endian bytes, before the body.
            pout.write((seqId >>> 0) & 255);
            pout.write((seqId >>> 8) & 255);
            pout.write((seqId >>> 16) & 255);
            pout.write((seqId >>> 24) & 255);
            pout.write(p.buffer.toByteArray());
            writeBytes(pout.toByteArray());
            pout.close();
        } catch (Exception e) {
        }
    }
}
