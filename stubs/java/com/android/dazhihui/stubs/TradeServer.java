package com.android.dazhihui.stubs;

import com.android.dazhihui.ui.delegate.model.Checksum;
import com.android.dazhihui.ui.delegate.model.CompressUtil;
import com.android.dazhihui.ui.delegate.model.CryptoHash;
import com.android.dazhihui.ui.delegate.model.CryptoUtil;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the broker's trade server. It speaks the app's trade protocol on a socket: frames
 * (CRC-32, zlib for types 13/15), the classic handshake (type 13) that derives the session key
 * from the phone's communication password, and type-12 bodies encrypted with that key, carrying
 * "key=value" text. Each function id has a handler in {@link #handlers}, answering with id + 1.
 * Its phones, accounts, branches and column dictionaries come from trade/accounts.txt on the
 * class path. Closing the connections ({@link #dropSessions}) makes every session key void.
 */
public class TradeServer {
    /** Answers one request of a logged-in or connecting client; null sends no reply. */
    public interface Handler {
        TradeResult handle(Session session, TradeResult request);
    }

    /** State of one connection. */
    public static final class Session {
        byte[] key;
        int sessionSeq;
        public Account account;
        final Socket socket;

        Session(Socket socket) {
            this.socket = socket;
        }
    }

    public static final class Account {
        public String id;
        public String password;
        public String name;
        public String riskLevel;
        public final List<String[]> holders = new ArrayList<String[]>();

        /** Whether holder is one of the account's shareholder accounts in the market. */
        boolean holds(String market, String holder) {
            for (String[] h : holders) {
                if (h[0].equals(market) && h[1].equals(holder)) {
                    return true;
                }
            }
            return false;
        }

        /** The account's first shareholder account in the market, or "" when it has none. */
        String holder(String market) {
            for (String[] h : holders) {
                if (h[0].equals(market)) {
                    return h[1];
                }
            }
            return "";
        }
    }

    public final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
    public final Map<String, String> phones = new HashMap<String, String>();
    public final Map<String, Account> accounts = new HashMap<String, Account>();
    public final List<String[]> branches = new ArrayList<String[]>();
    public final List<String> dictionaries = new ArrayList<String>();
    /** Every request answered, in order of arrival. */
    public final List<TradeResult> received = new CopyOnWriteArrayList<TradeResult>();
    public String connectType = "1";
    public String directBranch = "";
    public String dictKey = "";

    private final ServerSocket serverSocket;
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();

    /** port 0 takes a free port */
    public TradeServer(int port) throws IOException {
        load("trade/accounts.txt");
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        handlers.put("13008", this::checkPhone);
        handlers.put("13028", this::sendKey);
        handlers.put("12010", this::listBranches);
        handlers.put("11100", this::login);
        TradeQueryHandlers query = TradeQueryHandlers.register(this);
        TradeOrderHandlers.register(this, query);
        FundHandlers.register(this, query);
        ThreeTradeHandlers.register(this, query);
        ElectronContractHandlers.register(this);
        VoteHandlers.register(this);
        NewStockHandlers newStock = NewStockHandlers.register(this);
        TenderOfferHandlers.register(this, query);
        OptionsHandlers.register(this, query);
        MarginHandlers.register(this, query);
        TradeMoreHandlers.register(this);
        HKHandlers.register(this);
        RepoHandlers.register(this, query);
        QueryMoreHandlers more = QueryMoreHandlers.register(this);
        GgtHandlers.register(this, more);
        newStock.registerRobotOrders(this, more);
        CashHandlers.register(this, query, more);
        OtcHandlers.register(this, query, more);
        VoteMeetingHandlers.register(this, more);
        FastTradeHandlers.register(this, query);
        RightsHandlers.register(this, more);
        QuotedRepoHandlers.register(this, query, more);
        XwrHandlers.register(this, query, more);
    }

    public TradeServer start() {
        Thread thread = new Thread(this::acceptLoop, "trade-server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        dropSessions();
    }

    /** Closes every client connection; their session keys are gone with them. */
    public void dropSessions() {
        for (Session session : sessions) {
            try {
                session.socket.close();
            } catch (IOException ignored) {
            }
        }
        sessions.clear();
    }

    void load(String resource) throws IOException {
        InputStream in = TradeServer.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("missing " + resource);
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] p = line.split("\\s+");
            switch (p[0]) {
                case "phone":
                    phones.put(p[1], p[2]);
                    break;
                case "connect":
                    connectType = p[1];
                    directBranch = p[2];
                    break;
                case "branch":
                    branches.add(new String[]{p[1], p[2], p[3]});
                    break;
                case "account":
                    Account account = new Account();
                    account.id = p[1];
                    account.password = p[2];
                    account.name = p[3];
                    account.riskLevel = p[4];
                    for (int i = 5; i < p.length; i++) {
                        account.holders.add(p[i].split(":"));
                    }
                    accounts.put(account.id, account);
                    break;
                case "dictkey":
                    dictKey = p[1];
                    break;
                case "dict":
                    dictionaries.add(p[1]);
                    break;
                default:
                    break;
            }
        }
        reader.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(new Session(socket)), "trade-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Session session) {
        sessions.add(session);
        try {
            DataInputStream in = new DataInputStream(session.socket.getInputStream());
            OutputStream out = session.socket.getOutputStream();
            byte[] head = new byte[22];
            while (true) {
                in.readFully(head);
                DelegateCodec header = new DelegateCodec(head);
                int checksum = header.readInt();
                int compressFlag = header.readByte();
                int type = header.readByte();
                header.readInt();
                int seqId = header.readInt();
                int origLength = header.readInt();
                byte[] payload = new byte[header.readInt()];
                in.readFully(payload);
                DelegateCodec frame = new DelegateCodec(head);
                frame.position = 22;
                frame.writeBytes(payload);
                if (Checksum.compute(frame.getBytesFrom(4)) != checksum) {
                    continue;
                }
                if (compressFlag != 0) {
                    payload = CompressUtil.decompress(payload, origLength);
                }
                RequestPacket reply = answer(session, new RequestPacket(type, payload));
                if (reply == null) {
                    continue;
                }
                reply.seqId = seqId;
                synchronized (out) {
                    out.write(encode(session, reply));
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            sessions.remove(session);
            try {
                session.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private RequestPacket answer(Session session, RequestPacket packet) throws IOException {
        if (packet.type == 13) {
            return handshake(session, packet.payload);
        }
        if (packet.type != 12 && packet.type != 15) {
            return null;
        }
        if (packet.type == 12 && session.key == null) {
            throw new IOException("no session");
        }
        // type 15 carries the text in the clear, for the functions used before the handshake
        String text = DelegateCodec.decode(packet.type == 15 ? packet.payload : openBody(session.key, packet.payload));
        if (text == null) {
            throw new IOException("bad body");
        }
        if (text.isEmpty()) {
            return new RequestPacket(packet.type, new byte[0]);
        }
        TradeResult request = TradeResult.parse(text);
        received.add(request);
        Handler handler = request.functionId == null ? null : handlers.get(request.functionId);
        TradeResult result = handler == null
                ? error(request, "功能号" + request.functionId + "暂不支持")
                : handler.handle(session, request);
        return result == null ? null : new RequestPacket(packet.type, result.build());
    }

    /** brokerCode[20] 0 phone[20] clientRandom[16] nonce -> ok R[16] encrypt(R, K)[16] N */
    private RequestPacket handshake(Session session, byte[] payload) {
        DelegateCodec in = new DelegateCodec(payload);
        in.readBytes(20);
        in.readInt();
        String phone = DelegateCodec.decode(in.readBytes(20)).trim();
        byte[] clientRandom = in.readBytes(16);
        DelegateCodec out = new DelegateCodec();
        String password = phones.get(phone);
        if (password == null) {
            session.key = null;
            out.writeByte(0);
            out.writePadding(36);
        } else {
            byte[] serverRandom = RequestPacket.randomKey();
            byte[] passwordBytes = password.getBytes();
            DelegateCodec seed = new DelegateCodec();
            seed.writeBytes(serverRandom);
            seed.writeBytes(passwordBytes);
            seed.writeBytes(clientRandom);
            session.key = CryptoHash.digest(seed.toByteArray());
            session.sessionSeq = RequestPacket.nextRandomId();
            out.writeByte(1);
            out.writeBytes(serverRandom);
            out.writeBytes(CryptoUtil.encrypt(serverRandom, session.key));
            out.writeInt(session.sessionSeq);
        }
        return new RequestPacket(13, out.toByteArray());
    }

    private static byte[] openBody(byte[] key, byte[] data) {
        if (data.length == 0 || data.length % 16 != 0) {
            return null;
        }
        DelegateCodec body = new DelegateCodec(CryptoUtil.decrypt(data, key));
        byte[] hash = body.readBytes(16);
        if (!RequestPacket.sameBytes(hash, CryptoHash.digest(body.getBytesFrom(16)))) {
            return null;
        }
        body.readInt();
        int compressFlag = body.readByte();
        int origLength = body.readInt();
        byte[] text = body.readBytes(body.readInt());
        return compressFlag != 0 ? CompressUtil.decompress(text, origLength) : text;
    }

    private static byte[] sealBody(byte[] key, int sequence, byte[] data) {
        DelegateCodec body = new DelegateCodec();
        body.writePadding(16);
        body.writeInt(sequence);
        body.writeByte(0);
        body.writeInt(data.length);
        body.writeInt(data.length);
        body.writeBytes(data);
        int length = data.length + 13;
        if (length % 16 != 0) {
            body.writePadding(16 - length % 16);
        }
        body.appendHash(CryptoHash.digest(body.getBytesFrom(16)));
        return CryptoUtil.encrypt(body.toByteArray(), key);
    }

    private static byte[] encode(Session session, RequestPacket packet) {
        byte[] payload = packet.payload;
        int compressFlag = 0;
        if (packet.type == 12) {
            payload = sealBody(session.key, ++session.sessionSeq, payload);
        } else if (packet.type == 13 || packet.type == 15) {
            compressFlag = 1;
            payload = CompressUtil.compress(payload);
        }
        DelegateCodec frame = new DelegateCodec();
        frame.writePadding(4);
        frame.writeByte(compressFlag);
        frame.writeByte(packet.type);
        frame.writeInt(session.sessionSeq);
        frame.writeInt(packet.seqId);
        frame.writeInt(packet.payload.length);
        frame.writeInt(payload.length);
        frame.writeBytes(payload);
        int checksum = Checksum.compute(frame.getBytesFrom(4));
        frame.position = 0;
        frame.writeInt(checksum);
        return frame.toByteArray();
    }

    public static TradeResult reply(TradeResult request) {
        return new TradeResult(String.valueOf(Integer.parseInt(request.functionId) + 1));
    }

    public static TradeResult error(TradeResult request, String message) {
        return reply(request).put("21009", message);
    }

    /** Whether phone 2002 is known and 2007 is its communication password. */
    boolean knowsPhone(TradeResult request) {
        String password = phones.get(request.getString("2002"));
        return password != null && password.equals(request.getString("2007"));
    }

    /** 13008: checks the phone and its communication password, tells how to reach a branch. */
    private TradeResult checkPhone(Session session, TradeResult request) {
        if (!knowsPhone(request)) {
            return error(request, "手机号或通信密码错误");
        }
        return reply(request).put("32003", connectType).put("32002", directBranch);
    }

    /** 13028: texts the phone its key, the communication password of the handshake; a new phone gets a new key. */
    private TradeResult sendKey(Session session, TradeResult request) {
        String phone = request.getString("2002");
        phones.putIfAbsent(phone, String.valueOf(100000 + new java.util.Random().nextInt(900000)));
        System.out.println("trade server: SMS key for " + phone + " is " + phones.get(phone));
        return reply(request);
    }

    /** 12010: rows of code 1021, name 1004 and trade-mode flags 6004. */
    private TradeResult listBranches(Session session, TradeResult request) {
        TradeResult result = reply(request).startRows(branches.size());
        for (int i = 0; i < branches.size(); i++) {
            String[] branch = branches.get(i);
            result.beginRow(i).put("1021", branch[0]).put("1004", branch[1]).put("6004", branch[2]).endRow(i);
        }
        return result.endRows(branches.size());
    }

    /**
     * 11100: a login row, the account's shareholder rows, and the column dictionaries when the
     * client's dictionary key (1329) is not the current one.
     */
    private TradeResult login(Session session, TradeResult request) {
        Account account;
        synchronized (accounts) {
            account = accounts.get(request.getString("1016"));
        }
        if (account == null) {
            return error(request, "资金账号不存在");
        }
        if (!account.password.equals(request.getString("1030"))) {
            return error(request, "交易密码错误");
        }
        session.account = account;
        boolean sendDict = !dictKey.equals(request.getString("1329"));
        Date now = new Date();
        TradeResult result = reply(request).startRows(1).beginRow(0)
                .put("21010", Integer.toHexString(RequestPacket.nextRandomId()))
                .put("1207", "0").put("1005", directBranch).put("1016", account.id)
                .put("1018", account.name).put("1017", "0").put("1183", directBranch)
                .put("2210", account.riskLevel).put("1350", account.riskLevel)
                .put("1215", new SimpleDateFormat("yyyyMMdd").format(now))
                .put("1216", new SimpleDateFormat("HHmmss").format(now))
                .put("1331", sendDict ? "11" : "10").put("1329", dictKey)
                .put("2002", request.getString("1203"))
                .endRow(0).endRows(1);
        result.startRows(account.holders.size());
        for (int i = 0; i < account.holders.size(); i++) {
            String[] holder = account.holders.get(i);
            result.beginRow(i).put("1021", holder[0]).put("1019", holder[1]).put("1394", "1").endRow(i);
        }
        result.endRows(account.holders.size());
        if (sendDict) {
            result.startRows(dictionaries.size());
            for (int i = 0; i < dictionaries.size(); i++) {
                result.beginRow(i).put("1326", dictionaries.get(i)).endRow(i);
            }
            result.endRows(dictionaries.size());
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        TradeServer server = new TradeServer(args.length > 0 ? Integer.parseInt(args[0]) : 18001).start();
        System.out.println("trade server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
