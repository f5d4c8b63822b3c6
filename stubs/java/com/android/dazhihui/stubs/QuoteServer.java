package com.android.dazhihui.stubs;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.RequestPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the quote/push socket server (dispatch and main connection). Frames are the ones
 * the app writes: per packet [seq u8][function id u16][flag u8][0][length u16][payload], little
 * endian; each reply packet carries the request's seq byte, and pushes carry 0. Every function id
 * has a handler in {@link #handlers}; a packet without one gets no reply. Built in: dispatch
 * 1000/10001 (quote and trade server lists, then the newer version offered to a client of another
 * version: version, download link, notes; empty when {@link #latestVersion} is unset), 2963 server
 * time, 2207 heartbeat, 3001 warning requests (WarningHandlers); {@link #pushWarning} and
 * {@link #pushPublic} send 3001 pushes.
 */
public class QuoteServer {
    /** Answers one packet; returns the reply payload, or null for no reply. */
    public interface Handler {
        byte[] handle(Connection connection, int functionId, byte[] payload);
    }

    /** One client connection. */
    public static final class Connection {
        final Socket socket;
        final OutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public synchronized void send(int seq, int functionId, byte[] payload) {
            byte[] frame = new byte[7 + payload.length];
            frame[0] = (byte) seq;
            frame[1] = (byte) functionId;
            frame[2] = (byte) (functionId >>> 8);
            frame[5] = (byte) payload.length;
            frame[6] = (byte) (payload.length >>> 8);
            System.arraycopy(payload, 0, frame, 7, payload.length);
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    public final Map<Integer, Handler> handlers = new ConcurrentHashMap<Integer, Handler>();
    /** "host:port" lists handed out by dispatch; the first quote server is this one by default. */
    public final List<String> quoteServers = new CopyOnWriteArrayList<String>();
    public final List<String> tradeServers = new CopyOnWriteArrayList<String>();
    /** The newest client version, offered by dispatch to clients of another version; null offers none. */
    public volatile String latestVersion;
    /** Function ids of the packets received, in order. */
    public final List<Integer> received = new CopyOnWriteArrayList<Integer>();
    public final WatchlistHandlers watchlist;
    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
    private final ServerSocket serverSocket;
    private int sequence = 1;

    public QuoteServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        quoteServers.add("127.0.0.1:" + getPort());
        Handler dispatch = new Handler() {
            @Override
            public byte[] handle(Connection connection, int functionId, byte[] payload) {
                RequestPacket reply = new RequestPacket();
                writeStrings(reply, quoteServers);
                writeStrings(reply, tradeServers);
                String client = new ByteReader(payload).readString();
                boolean offer = latestVersion != null && !latestVersion.equals(client);
                reply.writeString(offer ? latestVersion : "");
                reply.writeString(offer ? "http://127.0.0.1:18080/download.html" : "");
                reply.writeString(offer ? latestVersion + " 版本已发布" : "");
                return reply.buffer.toByteArray();
            }
        };
        handlers.put(1000, dispatch);
        handlers.put(10001, dispatch);
        handlers.put(2963, new Handler() {
            @Override
            public byte[] handle(Connection connection, int functionId, byte[] payload) {
                Calendar now = Calendar.getInstance();
                RequestPacket reply = new RequestPacket();
                reply.writeShort(now.get(Calendar.YEAR));
                reply.writeByte(now.get(Calendar.MONTH) + 1);
                reply.writeByte(now.get(Calendar.DAY_OF_MONTH));
                reply.writeByte(now.get(Calendar.HOUR_OF_DAY));
                reply.writeByte(now.get(Calendar.MINUTE));
                reply.writeByte(now.get(Calendar.SECOND));
                return reply.buffer.toByteArray();
            }
        });
        handlers.put(2207, new Handler() {
            @Override
            public byte[] handle(Connection connection, int functionId, byte[] payload) {
                return new byte[0];
            }
        });
        watchlist = WatchlistHandlers.register(this);
        FundFuturesHandlers.register(this);
        ChartHandlers.register(this);
        TradeQueueHandlers.register(this);
        ChartPageHandlers.register(this);
        WarningHandlers.register(this);
        RepoHandlers.register(this);
        Thread acceptor = new Thread("QuoteServer") {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Connection c = new Connection(serverSocket.accept());
                        connections.add(c);
                        accepted.incrementAndGet();
                        new Thread("QuoteServer-conn") {
                            @Override
                            public void run() {
                                serve(c);
                            }
                        }.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void serve(Connection c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            byte[] head = new byte[7];
            while (true) {
                in.readFully(head);
                int functionId = (head[1] & 0xFF) | (head[2] & 0xFF) << 8;
                byte[] payload = new byte[(head[5] & 0xFF) | (head[6] & 0xFF) << 8];
                in.readFully(payload);
                received.add(functionId);
                Handler handler = handlers.get(functionId);
                byte[] reply = handler == null ? null : handler.handle(c, functionId, payload);
                if (reply != null) {
                    c.send(head[0], functionId, reply);
                }
            }
        } catch (IOException e) {
            c.close();
        } finally {
            connections.remove(c);
        }
    }

    private static void writeStrings(RequestPacket p, List<String> list) {
        p.writeShort(list.size());
        for (String s : list) {
            p.writeString(s);
        }
    }

    /** A 3001 payload with one sub-record: [status u8]{[type u16][length u16][0 u16][seq i32][body]}[0 u16][2 u16]. */
    static byte[] records(int status, int type, int seq, RequestPacket body) {
        byte[] b = body.buffer.toByteArray();
        RequestPacket p = new RequestPacket();
        p.writeByte(status);
        p.writeShort(type);
        p.writeShort(b.length);
        p.writeShort(0);
        p.writeInt(seq);
        p.writeBytes(b);
        p.writeShort(0);
        p.writeShort(2);
        return p.buffer.toByteArray();
    }

    /** Pushes a payload to every connected client with seq byte 0. */
    public void push(int functionId, byte[] payload) {
        for (Connection c : connections) {
            c.send(0, functionId, payload);
        }
    }

    /** A price warning push (3001, record 304). */
    public void pushWarning(int id, String code, String name, String message) {
        RequestPacket body = new RequestPacket();
        body.writeInt(id);
        body.writeString(code);
        body.writeString(name);
        body.writeString(message);
        push(3001, records(3, 304, nextSequence(), body));
    }

    /** A public message push (3001, record 310); type 0 notice, 1 activity, 2/3 flash news. */
    public void pushPublic(int id, int type, String param, String message) {
        RequestPacket body = new RequestPacket();
        body.writeInt(id);
        body.writeByte(type);
        body.writeString(param);
        body.writeString(message);
        push(3001, records(3, 310, nextSequence(), body));
    }

    private synchronized int nextSequence() {
        return sequence++;
    }

    /** Connections accepted since the start, dropped ones included. */
    public final java.util.concurrent.atomic.AtomicInteger accepted = new java.util.concurrent.atomic.AtomicInteger();

    public int connectionCount() {
        return connections.size();
    }

    /** Drops every client connection; the server keeps listening. */
    public void dropConnections() {
        for (Connection c : new ArrayList<Connection>(connections)) {
            c.close();
        }
    }

    public void close() {
        try {
            serverSocket.close();
        } catch (IOException e) {
        }
        dropConnections();
    }

    /** Usage: QuoteServer [port [tradeHost:port [latestVersion]]]; defaults 18000, 127.0.0.1:18001, none. */
    public static void main(String[] args) throws Exception {
        QuoteServer server = new QuoteServer(args.length > 0 ? Integer.parseInt(args[0]) : 18000);
        server.tradeServers.add(args.length > 1 ? args[1] : "127.0.0.1:18001");
        server.latestVersion = args.length > 2 ? args[2] : null;
        System.out.println("quote server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
