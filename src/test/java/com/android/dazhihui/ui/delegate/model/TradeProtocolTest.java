package com.android.dazhihui.ui.delegate.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.dazhihui.stubs.TradeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

/** Frames, handshake, session cipher and key=value tables against the trade stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradeProtocolTest {
    private TradeServer server;
    private Socket socket;

    @Before
    public void setUp() throws Exception {
        server = new TradeServer(0).start();
        socket = new Socket("127.0.0.1", server.getPort());
        RequestPacket.clearSession();
        RequestPacket.clearPending();
    }

    @After
    public void tearDown() throws Exception {
        socket.close();
        server.stop();
    }

    private RequestPacket exchange(RequestPacket packet) throws Exception {
        socket.getOutputStream().write(RequestPacket.encodePackets(new RequestPacket[]{packet}, null));
        InputStream in = socket.getInputStream();
        byte[] chunk = new byte[7];
        while (true) {
            int n = in.read(chunk);
            RequestPacket[] packets = RequestPacket.decodePackets(Arrays.copyOf(chunk, n));
            if (packets != null) {
                return packets[0];
            }
        }
    }

    private void handshake(String commPassword) throws Exception {
        byte[] clientRandom = RequestPacket.randomKey();
        DelegateCodec codec = new DelegateCodec();
        codec.writeBytes(RequestPacket.toKeyBytes("8888"));
        codec.writeInt(0);
        codec.writeBytes(RequestPacket.toKeyBytes("13800138000"));
        codec.writeBytes(clientRandom);
        codec.writeInt(RequestPacket.nextRandomId());
        DelegateCodec reply = new DelegateCodec(exchange(new RequestPacket(13, codec.toByteArray())).payload);
        assertTrue(reply.readBoolean());
        byte[] serverRandom = reply.readBytes(16);
        byte[] check = reply.readBytes(16);
        int sessionId = reply.readInt();
        DelegateCodec seed = new DelegateCodec();
        seed.writeBytes(serverRandom);
        seed.writeBytes(commPassword.getBytes());
        seed.writeBytes(clientRandom);
        byte[] key = CryptoHash.digest(seed.toByteArray());
        assertEquals(commPassword.equals("135790"), Arrays.equals(serverRandom, CryptoUtil.decrypt(check, key)));
        RequestPacket.setSessionKey(key, sessionId);
    }

    private TradeResult call(TradeResult request) throws Exception {
        return TradeResult.parse(exchange(new RequestPacket(request.build())).payload);
    }

    @Test
    public void loginOverSessionCipherReturnsTablesAndErrors() throws Exception {
        handshake("135790");
        TradeResult branches = call(new TradeResult("12010").put("1205", "13").put("1208", "0"));
        assertEquals("12011", branches.functionId);
        assertEquals(2, branches.getRowCount());
        assertEquals("客户号", branches.getString(1, "1004"));

        TradeResult wrong = call(new TradeResult("11100").put("1016", "10880001").put("1030", "000000"));
        assertFalse(wrong.isSuccess());
        assertEquals("交易密码错误", wrong.getString("21009"));

        TradeResult login = call(new TradeResult("11100").put("1016", "10880001").put("1030", "123456").put("1329", ""));
        assertTrue(login.isSuccess());
        assertEquals("11", login.getString(0, "1331"));
        assertEquals("张三", login.getString(0, "1018"));
        assertEquals("0123456789", login.getString(2, "1019"));
        assertEquals(6 + server.dictionaries.size(), login.getRowCount());
        assertTrue(login.getString(6, "1326").startsWith("11105,5,"));
        assertEquals(-1, login.getInt(0, "9999"));
    }

    @Test
    public void wrongCommPasswordGivesAnotherKey() throws Exception {
        handshake("000000");
    }

    @Test
    public void framesOfOneBufferAreCheckedAndReadEachEvenWhenTheLastIsCut() {
        byte[] data = RequestPacket.encodePackets(new RequestPacket[]{new RequestPacket(0, new byte[]{1, 2}),
                new RequestPacket(0, new byte[]{3})}, null);
        RequestPacket[] first = RequestPacket.decodePackets(Arrays.copyOf(data, data.length - 1));
        assertEquals(1, first.length);
        assertArrayEquals(new byte[]{1, 2}, first[0].payload);
        RequestPacket[] rest = RequestPacket.decodePackets(Arrays.copyOfRange(data, data.length - 1, data.length));
        assertArrayEquals(new byte[]{3}, rest[0].payload);
    }

    @Test
    public void tablesRoundTripThroughText() {
        TradeResult request = new TradeResult("18404").put("6225", "x").startRows(2);
        for (int i = 0; i < 2; i++) {
            request.beginRow(i).put("1800", "c" + i).endRow(i);
        }
        TradeResult parsed = TradeResult.parse(request.endRows(2).build());
        assertEquals("x", parsed.getString("6225"));
        assertEquals("c1", parsed.getString(1, "1800"));
        assertNull(parsed.getString(1, "6225"));
        assertArrayEquals(new byte[]{'1', 1}, DelegateCodec.encode("1\u0001"));
        assertEquals("7", TradeResult.extractField("1\u000132003=7\u0001", "32003"));
    }
}
