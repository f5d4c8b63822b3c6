/*
 * Checks that PacketResponse.parse carries bytes over between calls. A stream cut inside the
 * second record yields only the complete first reply. The next call completes that record and also
 * reads the push after it.
 */
package com.android.dazhihui.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PacketResponseTest {

    @Test
    public void partialReadsAreJoinedIntoReplies() {
        // clearAll drops any partial record that parse kept from an earlier call, since that state
        // is static and shared across tests.
        PacketResponse.clearAll();
        // seq -128: 2955 with 3 bytes, then 2963 with 1 byte; then a push (seq 0) of 3001
        byte[] stream = {
                (byte) 0x80, (byte) 0x8B, 0x0B, 0, 0, 3, 0, 1, 2, 3,
                (byte) 0x80, (byte) 0x93, 0x0B, 0, 0, 1, 0, 9,
                0, (byte) 0xB9, 0x0B, 0, 0, 0, 0 };
        // The 12-byte cut falls inside the second record, so parse must hold its start until the
        // rest arrives.
        List<PacketResponse> first = PacketResponse.parse(Arrays.copyOfRange(stream, 0, 12));
        List<PacketResponse> rest = PacketResponse.parse(Arrays.copyOfRange(stream, 12, stream.length));

        assertEquals(1, first.size());
        assertEquals(2955, first.get(0).header.type);
        assertArrayEquals(new byte[] { 1, 2, 3 }, first.get(0).header.data);
        // The seq byte 0x80 gives a reply with isPush false, while the record with seq 0 is read
        // as a push.
        assertEquals((byte) 0x80, first.get(0).getSeqId());
        assertFalse(first.get(0).isPush);

        assertEquals(2, rest.size());
        assertEquals(2963, rest.get(0).header.type);
        assertArrayEquals(new byte[] { 9 }, rest.get(0).header.data);
        assertEquals(3001, rest.get(1).header.type);
        assertTrue(rest.get(1).isPush);
    }
}
