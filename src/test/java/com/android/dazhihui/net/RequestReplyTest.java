package com.android.dazhihui.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.stubs.QuoteServer;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestReplyTest extends QuoteStandInCase {

    /**
     * Records responses, the string "timeout" and exceptions in arrival order, so a test can check
     * both which event came and how many.
     */
    static final class Recorder implements ResponseListener {
        final List<Object> events = new ArrayList<Object>();

        @Override
        public void handleResponse(Request request, Response response) {
            // Asserts that each response is delivered on the main looper's thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            events.add(response);
        }

        @Override
        public void handleTimeout(Request request) {
            events.add("timeout");
        }

        @Override
        public void netException(Request request, Exception e) {
            events.add(e);
        }
    }

    @Before
    public void echo() throws Exception {
        // echoes the payload, so each reply tells which request it answers
        QuoteServer.Handler echo = new QuoteServer.Handler() {
            @Override
            public byte[] handle(QuoteServer.Connection connection, int functionId, byte[] payload) {
                return payload;
            }
        };
        servers.main.handlers.put(2955, echo);
        // 2999 is not registered here, and the timeout test expects it to go unanswered.
        servers.main.handlers.put(2939, echo);
    }

    /**
     * Sends one int in its own packet and returns the request, with the listener already attached.
     */
    private static PacketRequest send(int functionId, int value, Recorder listener) {
        RequestPacket packet = new RequestPacket(functionId);
        packet.writeInt(value);
        // SINGLE: no 2946/2963 rides along, so only the request's own packet can answer it
        PacketRequest request = new PacketRequest(packet, PacketRequest.PacketMode.SINGLE);
        request.setListener(listener);
        RequestManager.getInstance().sendRequest(request);
        return request;
    }

    @Test
    public void eachRequestGetsItsOwnReply() throws Exception {
        servers.awaitConnected();
        final Recorder first = new Recorder();
        final Recorder second = new Recorder();
        send(2955, 1, first);
        send(2939, 2, second);
        MainConnection.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.events.size() == 1 && second.events.size() == 1;
            }
        });
        PacketResponse a = (PacketResponse) first.events.get(0);
        PacketResponse b = (PacketResponse) second.events.get(0);
        assertEquals(2955, a.header.type);
        // writeInt is little-endian, so 1 arrives as 1, 0, 0, 0; the echoed data ties this reply
        // to the first request and not the second.
        assertArrayEquals(new byte[] { 1, 0, 0, 0 }, a.header.data);
        assertEquals(2939, b.header.type);
        assertArrayEquals(new byte[] { 2, 0, 0, 0 }, b.header.data);
    }

    @Test
    public void unansweredRequestTimesOut() throws Exception {
        servers.awaitConnected();
        Recorder listener = new Recorder();
        send(2999, 3, listener);
        // Moving the looper one millisecond past getSocketTimeout() fires the timeout without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RequestManager.getSocketTimeout() + 1));
        assertEquals("timeout", listener.events.get(0));
    }

    @Test
    public void refusedMainConnectionReachesListener() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        // Binding port 0 and closing the socket leaves a local port with nothing listening.
        closed.close();
        // Pointing the dispatch server's first entry at that port makes the app's main connection
        // attempt be refused.
        servers.dispatch.quoteServers.set(0, "127.0.0.1:" + port);
        shadowOf(Looper.getMainLooper()).idle();
        final Recorder listener = new Recorder();
        send(2955, 4, listener);
        MainConnection.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listener.events.size() > 0;
            }
        });
        // The exact class is compared, so a subclass of ConnectException would fail.
        assertEquals(java.net.ConnectException.class, listener.events.get(0).getClass());
    }
}
