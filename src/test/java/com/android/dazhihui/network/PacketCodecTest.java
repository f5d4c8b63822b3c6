/*
 * Checks the little-endian packet codec. Values written by RequestPacket read back through
 * ByteReader with nothing left over. A wrapped packet starts with its function id, a zero short,
 * its body length and the tag, then the body. QuoteRequest.encode writes each QuotePack as a byte
 * 123, its id, an unchecked int, its data length and the data bytes, in array order.
 */
package com.android.dazhihui.network;

import static org.junit.Assert.assertEquals;

import com.android.dazhihui.ui.delegate.model.QuotePack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketCodecTest {

    @Test
    public void primitivesReadBackLittleEndian() {
        RequestPacket p = new RequestPacket(2955);
        p.writeByte(7);
        p.writeShort(3000);
        p.writeInt(-5);
        p.writeLong(1L << 40);
        p.writeString("上证指数");
        p.writeIntArray(new int[] {1, 2});
        byte[] bytes = p.buffer.toByteArray();
        // 3000 is 0x0BB8, so its low byte 0xB8 comes first, at index 1, right after the single
        // byte 7.
        assertEquals((byte) 0xB8, bytes[1]);
        ByteReader r = new ByteReader(bytes);
        assertEquals(7, r.readSignedByte());
        assertEquals(3000, r.readUnsignedShort());
        assertEquals(-5, r.readInt());
        assertEquals(1L << 40, r.readLong());
        assertEquals("上证指数", r.readString());
        assertEquals(2, r.readIntArray()[1]);
        // Zero bytes left shows each read consumed exactly what was written, including the string
        // and array length prefixes.
        assertEquals(0, r.available());
    }

    @Test
    public void wrappedPacketCarriesIdTagAndLength() {
        RequestPacket inner = new RequestPacket(2939);
        inner.writeInt(42);
        RequestPacket outer = new RequestPacket();
        outer.wrapPacketWithTag(inner, 9);
        ByteReader r = new ByteReader(outer.buffer.toByteArray());
        assertEquals(2939, r.readUnsignedShort());
        assertEquals(0, r.readUnsignedShort());
        // A length of 4 covers only the int 42; the tag 9 is read next, before the body.
        assertEquals(4, r.readUnsignedShort());
        assertEquals(9, r.readInt());
        assertEquals(42, r.readInt());
    }

    @Test
    public void stringArrayKeepsEveryCode() {
        RequestPacket p = new RequestPacket(2955);
        p.writeStringArray(new String[] {"SH000001", "SZ399001", "SZ399006"});
        ByteReader r = new ByteReader(p.buffer.toByteArray());
        String[] codes = r.readStringArray();
        assertEquals(3, codes.length);
        assertEquals("SZ399006", codes[2]);
        // Nothing left over means the array's count and each code's length match what was written.
        assertEquals(0, r.available());
    }

    @Test
    public void quoteRequestSendsEveryPack() {
        QuotePack first = new QuotePack();
        first.id = 2955;
        first.data = new byte[] {1};
        QuotePack second = new QuotePack();
        second.id = 2939;
        second.data = new byte[] {2, 3};
        ByteReader r = new ByteReader(new QuoteRequest(new QuotePack[] {first, second}).encode());
        assertEquals(123, r.readSignedByte());
        assertEquals(2955, r.readInt());
        // The int after the id is skipped unchecked; the following int is the data length, 1 here
        // and 2 for the second pack.
        r.readInt();
        assertEquals(1, r.readInt());
        assertEquals(1, r.readSignedByte());
        assertEquals(123, r.readSignedByte());
        assertEquals(2939, r.readInt());
        r.readInt();
        assertEquals(2, r.readInt());
        assertEquals(2, r.readSignedByte());
        assertEquals(3, r.readSignedByte());
        assertEquals(0, r.available());
    }
}
