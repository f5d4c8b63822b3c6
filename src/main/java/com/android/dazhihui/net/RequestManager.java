/*
 * Routes all network traffic of the app through three paths, all kept in one singleton. String and
 * HTTP requests run on a two-thread pool. NORMAL packet requests go over a main socket, either
 * found by racing dispatch SocketClients or opened directly to primaryHost. URGENT (trade)
 * requests use a separate delegate socket. Every PacketRequest gets a rolling byte sequence
 * header, and responses are matched back to sentRequests or delegateSentRequests by that id, with
 * unmatched main responses handed to PushManager. Requests made before a connection is up wait in
 * pending vectors, guarded by lock, until the listener reports state 2. A main-looper Handler
 * drives heartbeats, error recovery and restarts.
 */
package com.android.dazhihui.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.UserSession;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.net.exception.NetworkException;
import com.android.dazhihui.network.BaseRequest;
import com.android.dazhihui.network.BinaryResponse;
import com.android.dazhihui.network.HttpRequest;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.QuoteRequest;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.SessionState;
import com.android.dazhihui.network.StringRequest;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.net.queue.ConnectionListener;
import com.android.dazhihui.net.queue.ReceiveCallback;
import com.android.dazhihui.net.queue.RequestQueue;
import com.android.dazhihui.net.queue.SocketConnection;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.screen.stock.ScrectScreen;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class RequestManager {

    public static int counter = 0;
    /**
     * Chooses how proxies are looked up: API 14 and later read the http.proxyHost/http.proxyPort
     * system properties, older releases use android.net.Proxy with the context.
     */
    private static final boolean sdkAtLeast14 = Build.VERSION.SDK_INT >= 14;
    /**
     * A negative value means the timeout has not been loaded yet; getSocketTimeout fills it in
     * milliseconds on first use, and delegateTimeout works the same way through
     * getDelegateTimeout.
     */
    private static long socketTimeout = -1;
    private static long delegateTimeout = -1;
    /**
     * Set by the first dispatch SocketClient whose address callback fires, so later callbacks lose
     * the race; connectSockets clears it before each new race.
     */
    static boolean hostFixed = false;
    private static String encodePattern = "";
    /**
     * One SocketClient per dispatch server address; the array is created on the first
     * connectSockets call and reused by later ones.
     */
    SocketClient[] sockets;
    private static RequestManager instance;
    // construction
    private RequestManager() {
    }
    /**
     * Creates the instance lazily on first call; every caller then shares the same queues,
     * connections and handler.
     */
    public static RequestManager getInstance() {
        if (instance == null)
            instance = new RequestManager();
        return instance;
    }

    /**
     * Must be set before use: sendRequest silently returns while it is null, and checkNetwork and
     * the legacy proxy lookup read it.
     */
    public Context context;
    public AppConfig config = AppConfig.getInstance();
    /**
     * Receives the byte count of every payload sent or received on any path, HTTP and sockets
     * alike.
     */
    private UserSession trafficStats = UserSession.getInstance();
    /**
     * Main-path requests that expect replies; a received response is matched by request header
     * equal to response seq id, and the request is removed once hasPending() turns false.
     */
    public Vector<PacketRequest> sentRequests = new Vector<PacketRequest>();
    /**
     * Main-path requests waiting for a connection; they move into requestDispatcher when the main
     * connection reports state 2, or get what 1 with the error when handler message 2 runs.
     */
    private Vector<PacketRequest> pendingRequests = new Vector<PacketRequest>();
    /**
     * Built once on the first heartbeat with function 2207 and keepPackets set, so the same object
     * is resent on every heartbeat.
     */
    private PacketRequest heartbeatRequest = null;
    /**
     * Trade-path counterparts of sentRequests and pendingRequests, matched by the id rules in the
     * delegate receive callback.
     */
    private Vector<PacketRequest> delegateSentRequests = new Vector<PacketRequest>();
    private Vector<PacketRequest> delegatePendingRequests = new Vector<PacketRequest>();
    /**
     * Replaced by a new TradeRequest on every delegate heartbeat.
     */
    private PacketRequest delegateRequest = null;
    public List<RequestSentListener> connectListeners = new ArrayList<RequestSentListener>();
    public List<RequestResponseListener> dispatchListeners = new ArrayList<RequestResponseListener>();
    private List<StateListener> stateListeners = new ArrayList<StateListener>();
    /**
     * Only added to and removed from in this class; nothing here invokes its callbacks.
     */
    public List<ConnectionCallback> connectionCallbacks = new ArrayList<ConnectionCallback>();
    public boolean networkAvailable = false;
    /**
     * Stays -2 until checkNetwork finds a connected network, then holds that network's
     * ConnectivityManager type.
     */
    public int networkType = -2;
    /**
     * Created on the first StringRequest; restart and clearAll shut it down and null it, so the
     * next StringRequest creates a fresh pool.
     */
    private ExecutorService threadPool = null;
    SocketConnection mainConnection = null;
    private SocketConnection delegateConnection = null;
    /**
     * True routes NORMAL requests through the dispatch SocketClients started by connectSockets;
     * false uses mainConnection to primaryHost directly. Handler message 6 sets it false and
     * resetMain sets it back to true.
     */
    public volatile boolean useMainServer = true;
    /**
     * When true, the next NORMAL request sent in dispatch mode calls connectSockets, which clears
     * the flag again.
     */
    public boolean needReconnect = true;
    public boolean mainConnected = false;
    /**
     * Both counters go back to 0 in connectSockets and whenever main data arrives.
     */
    public int retryCount = 0;
    public int heartbeatCount = 0;
    public long lastConnectTime = 0;
    /**
     * True sends URGENT requests through the connectDelegate server-list lookup; false uses
     * delegateConnection to delegateHost directly. setNetworkAvailable sets it false whenever the
     * network comes up.
     */
    private volatile boolean delegateAddressEnabled = true;
    /**
     * True means the next URGENT request in dispatch mode reruns connectDelegate; connectDelegate
     * clears it, and a delegateSocket disconnect or setDelegateDispatch sets it again.
     */
    boolean delegateAddressPending = true;
    /**
     * Gives main socket errors two stages: the first error queues a reconnect (message 6) and sets
     * this, and the next error clears it and queues message 2, which fails the pending requests.
     */
    private boolean reconnectPending = false;
    /**
     * Time of the last main-socket data; zeroed on restart, network changes, errors and the
     * message 6 reset.
     */
    public long lastActivityTime = 0;

    /**
     * Notified with the current availability on every setNetworkAvailable call.
     */
    public static interface StateListener {

        public abstract void onStateChanged(boolean isConnected);
    }

    public static interface ConnectionCallback {
        public abstract void onConnected();
    }

    public static final class CertificateTrustAll implements X509TrustManager {
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType){
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType){
        }
    }

    /**
     * Runs one StringRequest on the pool and reports to it by Message: what 0 is the timeout, what
     * 1 carries the exception, what 2 carries a BinaryResponse with the body bytes.
     */
    private final class RequestTask implements Runnable {

        private StringRequest request;
        private int bufferSize = 2048;

        /**
         * The timeout message is scheduled here on the submitting thread, so the timeout counts
         * from submission, including time spent queued behind the two pool threads.
         */
        public RequestTask(StringRequest request) {
            this.request = request;
            Message message = Message.obtain();
            message.what = 0;
            request.sendDelayed(message, request.getTimeout());
        }

        @Override
        public void run() {
            HttpEntity r = null;
            HttpClient httpClient = null;
            // HttpRequest is sent as a POST through the Apache client, with its own headers and
            // entity and 7-second connect and read timeouts.
            if (request instanceof HttpRequest) {
                HttpRequest httpRequest = (HttpRequest) request;
                String url = request.text;
                try {
                    String encodedUrl = encodeUrl(url, "UTF-8");
                    HttpPost httpRequest2 = new HttpPost(encodedUrl);
                    for (Map.Entry<String, String> entry : httpRequest.getHeaders().entrySet()) {
                        httpRequest2.addHeader(entry.getKey(), entry.getValue());
                    }
                    httpRequest2.setEntity(httpRequest.httpEntity);
                    HttpParams httpParams = new BasicHttpParams();
                    httpParams.setParameter("charset", "UTF-8"); //$NON-NLS-1$
                    HttpConnectionParams.setConnectionTimeout(httpParams, 7000);
                    HttpConnectionParams.setSoTimeout(httpParams, 7000);
                    httpClient = new DefaultHttpClient(httpParams);
                    r = httpClient.execute(httpRequest2).getEntity();
                    // A reply without an entity is reported as a what 1 failure, not as an empty
                    // BinaryResponse.
                    if (r != null) {
                        byte[] data = EntityUtils.toByteArray(r);
                        trafficStats.addReceivedBytes(data.length);
                        BinaryResponse response = new BinaryResponse(data);
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = response;
                        request.send(message);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = new Exception("return code error!");
                        request.send(message);
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = e;
                    request.send(message);
                } finally {
                    // Runs on success and failure alike: it shuts the per-request client down and
                    // closes the entity stream, ignoring errors raised while closing.
                    if (httpClient != null)
                        httpClient.getConnectionManager().shutdown();
                    if (r != null) {
                        try {
                            r.getContent().close();
                        } catch (IllegalStateException e1) {
                        } catch (IOException e1) {
                        }
                    }
                }
            } else {
                // Other StringRequests use HttpURLConnection, sending the byte[] attachment as the
                // body and reading the whole reply.
                String url = request.text;
                try {
                    String encodedUrl = encodeUrl(url, "UTF-8");
                    URL rurl = new URL(encodedUrl);
                    String protocol = rurl.getProtocol();
                    String proxyHost = null;
                    int proxyPort = -1;
                    if (sdkAtLeast14) {
                        proxyHost = System.getProperty("http.proxyHost");
                        String pps = System.getProperty("http.proxyPort");
                        // A missing port property parses as "-1", which means unknown.
                        proxyPort = Integer.parseInt(pps == null ? "-1" : pps);
                    } else {
                        proxyHost = Proxy.getHost(context);
                        proxyPort = Proxy.getPort(context);
                    }
                    HttpURLConnection conn = null;
                    if (TextUtils.isEmpty(proxyHost)) {
                        conn = (HttpURLConnection) rurl.openConnection();
                    } else {
                        // With a proxy but no known port, the port defaults by scheme; for
                        // example, an https URL behind proxy host p with no port uses p:443.
                        if (proxyPort < 0)
                            proxyPort = protocol.equalsIgnoreCase("https") ? 443 : 80;
                        conn = (HttpURLConnection) rurl
                                .openConnection(new java.net.Proxy(
                                        java.net.Proxy.Type.HTTP,
                                        new InetSocketAddress(proxyHost,
                                                proxyPort)));
                    }
                    if (conn == null)
                        throw new IOException("URLConnection instance is null");
                    if (protocol.equalsIgnoreCase("https")) {
                        SSLContext sslcontext = SSLContext.getInstance("TLS");
                        TrustManager[] tm = null;
                        // Passing null key and trust managers to SSLContext.init makes the
                        // platform defaults apply.
                        sslcontext.init(null, tm, null);
                        ((HttpsURLConnection)conn).setSSLSocketFactory(sslcontext.getSocketFactory());
                    }
                    conn.setConnectTimeout(10000);
                    // SessionState requests carry the stored session id back as the Cookie header
                    // when one exists.
                    if (request instanceof SessionState) {
                        if (!TextUtils.isEmpty(SessionState.getSessionId()))
                            conn.setRequestProperty("Cookie", SessionState.getSessionId());
                    }
                    conn.setRequestProperty("accept", "*/*"); //$NON-NLS-1$ //$NON-NLS-2$
                    conn.setRequestProperty("connection", "Keep-Alive"); //$NON-NLS-1$ //$NON-NLS-2$
                    conn.setRequestProperty("Content-Type", "application/octet-stream; charset=utf-8"); //$NON-NLS-1$ //$NON-NLS-2$
                    // The attachment is cast to byte[]; anything else throws, which the catch
                    // below reports as what 1. Content-Length is set only for a non-empty body.
                    byte[] data = (byte[]) request.attachment;
                    if (data != null && data.length > 0)
                        conn.setRequestProperty("Content-Length", String.valueOf(data.length)); //$NON-NLS-1$
                    conn.connect();
                    if (data != null && data.length > 0) {
                        OutputStream outputStream = conn.getOutputStream();
                        outputStream.write(data);
                        outputStream.flush();
                        trafficStats.addSentBytes(data.length);
                    }
                    InputStream if2 = conn.getInputStream();
                    // Keeps only the JSESSIONID part of set-cookie up to the next ';'; for
                    // example, "JSESSIONID=ab12; Path=/" stores "JSESSIONID=ab12".
                    if (request instanceof SessionState) {
                        String sessionId = conn.getHeaderField("set-cookie");
                        if (sessionId != null && sessionId.length() > 0) {
                            int index = sessionId.indexOf("JSESSIONID=");
                            if (index >= 0)
                                SessionState.setSessionId(sessionId.substring(index, sessionId.indexOf(";", index)));
                        }
                    }
                    byte[] data2 = readStream(conn, if2);
                    trafficStats.addReceivedBytes(data2.length);
                    BinaryResponse response = new BinaryResponse(data2);
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = response;
                    request.send(message);
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = e;
                    request.send(message);
                }
            }
        }

        /**
         * Reads bufferSize-byte chunks until read returns no more bytes, then returns the
         * collected bytes; it returns null if either argument is null or reading throws.
         */
        private byte[] readStream(HttpURLConnection request, InputStream data) {
            byte[] msg = null;
            int length = 0;
            try {
                if (request != null && data != null) {
                    ByteArrayOutputStream bt = new ByteArrayOutputStream();
                    byte[] bytes = new byte[bufferSize];
                    while ((length = data.read(bytes, 0, bufferSize)) > 0)
                        bt.write(bytes, 0, length);
                    bt.close();
                    return bt.toByteArray();
                }
            } catch (Exception ex) {
            }
            return msg;
        }
    }

    public static long getSocketTimeout() {
        // The resource value is in seconds and is multiplied by 1000 once and cached; for example,
        // 15 becomes 15000 ms for every later call.
        if (socketTimeout < 0) {
            socketTimeout = DzhApplication.getInstance().getResources()
                    .getInteger(ResourceIds.AttrIds.Socket_TimeoutTime) * 1000;
        }
        return socketTimeout;
    }

    public static long getDelegateTimeout() {
        if (delegateTimeout < 0) {
            delegateTimeout = DzhApplication.getInstance().getResources()
                    .getInteger(ResourceIds.AttrIds.SocketDelegate_TimeoutTime) * 1000;
        }
        return delegateTimeout;
    }

    /**
     * Starts a race among dispatch servers: each address from config.buildRequest().tag gets a
     * SocketClient, and the first to report through addressCallback becomes the dispatch address
     * while the rest are disconnected. Nothing happens without a network or outside dispatch mode.
     * Otherwise it clears reconnect state, counters and active responses first.
     */
    public void connectSockets() {
        if (!networkAvailable || !useMainServer)
            return;
        needReconnect = false;
        PacketResponse.clearAll();
        requestDispatcher.clearActive();
        mainConnected = false;
        reconnectPending = false;
        retryCount = 0;
        heartbeatCount = 0;
        hostFixed = false;
        AppConfig.resetServerList();
        List<AppConfig.ServerAddress> list = (List<AppConfig.ServerAddress>) config.buildRequest().tag;
        // In isDiaoduMode an empty server list switches to the backup configuration instead of
        // starting any client.
        if (com.android.dazhihui.util.AppConfig.isDiaoduMode() && list.size() == 0) {
            AppConfig.getInstance().switchToBackup();
            return;
        }
        // Built only once, so a later call keeps the clients and the size from the first list.
        if (sockets == null) {
            sockets = new SocketClient[list.size()];
            for (int i = 0; i < list.size(); i++) {
                sockets[i] = new SocketClient(context) {

                    @Override
                    public void onDisconnected() {
                        // A dispatch client disconnect also closes and drops the direct main
                        // connection.
                        if (mainConnection != null) {
                            mainConnection.close();
                            mainConnection = null;
                        }
                    }
                };
                sockets[i].addressCallback = new SocketClient.AddressCallback() {

                    @Override
                    public boolean onResult(String address, int port) {
                        if (!hostFixed) {
                            hostFixed = true;
                            ScrectScreen.currentDispatchAddress = address + ":" + port;
                            for (SocketClient socket : sockets) {
                                if (!(socket.server.address.equals(address) && socket.server.port == port))
                                    socket.disconnect();
                            }
                            return true;
                        }
                        return false;
                    }
                };
            }
        }
        // Each client gets its own freshly built request with its own what 0 timeout.
        for (int i = 0; i < list.size(); i++) {
            PacketRequest request = config.buildRequest();
            Message msg = Message.obtain();
            msg.what = 0;
            request.sendDelayed(msg, request.getTimeout());
            sockets[i].setRequest(request);
        }
        // If dispatch mode was switched off meanwhile, no client starts and needReconnect makes
        // the next NORMAL request try again.
        if (useMainServer) {
            for (int i = 0; i < list.size(); i++) {
                // Each address is expected as "host:port".
                String[] strs = StringUtils.parseHostPort(list.get(i).address);
                sockets[i].setServer(strs[0], Integer.parseInt(strs[1]));
                sockets[i].start();
            }
        } else {
            needReconnect = true;
        }
    }

    /**
     * Asks the backup host for trade server addresses. The request is one SINGLE packet (1000, or
     * 10001 when the new trade flag is set) holding client version, device id, channel and token,
     * and ServerListManager is its listener. It runs only with a network and delegate dispatch
     * enabled, and clears delegateAddressPending.
     */
    public void connectDelegate() {
        if (!networkAvailable || !delegateAddressEnabled)
            return;
        delegateAddressPending = false;
        TradePackResponse.clearCache();
        if (delegateSocket == null) {
            // Created once; its disconnect marks the address as pending, so the next URGENT
            // request repeats the lookup.
            delegateSocket = new SocketClient(context) {

                @Override
                public void onDisconnected() {
                    delegateAddressPending = true;
                }
            };
        }
        SocketClient socket = delegateSocket;
        ServerListManager serverList = ServerListManager.getInstance();
        RequestPacket packet = new RequestPacket(1000);
        if (com.android.dazhihui.util.AppConfig.isSupportNewTradeFlag()) {
            packet = new RequestPacket(10001);
        }
        packet.writeString(AppConfig.getInstance().clientVersion);
        packet.writeString(AppConfig.getInstance().deviceId);
        packet.writeString(AppConfig.getInstance().channel);
        packet.writeString(UserSession.getInstance().token);
        serverList.netClient = new PacketRequest(packet, PacketRequest.PacketMode.SINGLE);
        // The lookup request gets a 20-second timeout.
        serverList.netClient.timeout = 20000L;
        serverList.netClient.setListener(serverList);
        socket.setRequest(serverList.netClient);
        if (delegateAddressEnabled) {
            String backup = StringUtils.buildAddress(config.backupHost, config.backupPort);
            // With no backup address, the lookup is cancelled and netClient dropped instead of
            // starting the socket.
            if (!TextUtils.isEmpty(backup)) {
                ServerListManager.getInstance().currentKey = backup;
                String[] strs = backup.split(":");
                delegateSocket.setServer(strs[0], Integer.parseInt(strs[1]));
                delegateSocket.start();
            } else {
                ServerListManager manager = ServerListManager.getInstance();
                if (manager.netClient != null) {
                    manager.netClient.cancel();
                    manager.netClient = null;
                }
            }
        }

    }
    private SocketClient delegateSocket;

    /**
     * Copies the current proxy into conn only when both host and port are known; unlike
     * RequestTask, an unknown port here means no proxy at all.
     */
    public static void setProxy(Context context, SocketConnection conn) {
        String host = null;
        int port = -1;
        if (sdkAtLeast14) { // ICE_CREAM_SANDWICH
            host = System.getProperty("http.proxyHost");
            String _port = System.getProperty("http.proxyPort");
            port = Integer.parseInt(_port == null ? "-1" : _port);
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        if (!TextUtils.isEmpty(host) && port != -1) {
            conn.proxyHost = host;
            conn.proxyPort = port;
            conn.useProxy = true;
        } else {
            conn.useProxy = false;
        }
    }

    /**
     * Restarts only the main path: it closes mainConnection, kills the string-request pool, clears
     * main queues and active responses, then reruns dispatch if the network is up. Delegate queues
     * are left as they are. Handler message 4 calls it.
     */
    public void restart() {
        lastActivityTime = 0;
        resetMain();
        if (threadPool != null) {
            threadPool.shutdown();
            threadPool = null;
        }
        synchronized (lock) {
            requestDispatcher.clearAll();
            sentRequests.clear();
            pendingRequests.clear();
            PacketResponse.clearAll();
        }
        if (networkAvailable)
            connectSockets();
    }

    /**
     * Closes both connections and drops every queued and tracked request.
     */
    public void disconnect() {
        resetMain();
        resetDelegate();
        clearAll();
    }

    /**
     * Puts the main path back into dispatch mode and marks it for reconnect, so the next NORMAL
     * request calls connectSockets.
     */
    public void resetMain() {
        needReconnect = true;
        useMainServer = true;
        if (mainConnection != null) {
            mainConnection.close();
            mainConnection = null;
        }
    }

    private void resetDelegate() {
        if (delegateConnection != null) {
            delegateConnection.close();
            delegateConnection = null;
        }
    }

    /**
     * Unlike disconnect, this leaves mainConnection open; it stops the pool, closes the delegate
     * connection and empties all four request vectors.
     */
    public void clearAll() {
        if (threadPool != null) {
            threadPool.shutdown();
            threadPool = null;
        }
        resetDelegate();
        synchronized (lock) {
            requestDispatcher.clearAll();
            sentRequests.clear();
            pendingRequests.clear();
            delegateSentRequests.clear();
            delegatePendingRequests.clear();
            PacketResponse.clearAll();
        }
    }

    /**
     * Drops the delegate connection and queues, then reruns the trade address lookup, only while a
     * network is available.
     */
    public void refresh() {
        if (networkAvailable) {
            resetDelegateQueues();
            connectDelegate();
        }
    }

    /**
     * Records availability and restarts through handler message 4; removeMessages first collapses
     * repeated calls into one restart. In isDiaoduMode with a network it switches to backup
     * instead. When the network is up it resets the trade login state and moves URGENT requests to
     * the direct delegate connection before notifying state listeners.
     */
    public void setNetworkAvailable(boolean hasNet) {
        lastActivityTime = 0;
        networkAvailable = hasNet;
        if (com.android.dazhihui.util.AppConfig.isDiaoduMode() && hasNet) {
            AppConfig.getInstance().switchToBackup();
        } else {
            handler.removeMessages(4);
            handler.sendEmptyMessage(4);
        }
        if (networkAvailable) {
            TradeLoginManager.getInstance().state = 0;
            setDelegateDispatch(false);
        }
        hasNet = networkAvailable;
        for (StateListener sl : stateListeners) {
            sl.onStateChanged(hasNet);
        }
    }

    public static void init() {
    }

    // 0: no network info, 1: connected, 2: disconnected
    public int checkNetwork() {
        // The first connected network wins and sets networkType; a null array returns 0 without
        // changing networkAvailable.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] nets = cm.getAllNetworkInfo();
        if (nets == null)
            return 0;
        for (int i = 0; i < nets.length; i++) {
            if (nets[i].isConnected()) {
                networkType = nets[i].getType();
                networkAvailable = true;
                return 1;
            }
        }
        networkAvailable = false;
        return 2;
    }

    /**
     * Switches URGENT routing and marks the address pending; the StringBuilder result is never
     * used.
     */
    public void setDelegateDispatch(final boolean enable) {
        new StringBuilder().append("setRequestDelegateDispatchAddress:").append(enable ? "true" : "false");
        delegateAddressEnabled = enable;
        delegateAddressPending = true;
    }

    // type 2: main connection lost, type 3: delegate connection lost
    private void onConnectionLost(int type) {
        // Without a network this tears everything down. Type 2 rebuilds the main path through
        // dispatch, and type 3 clears the delegate queues and cache and asks TradeLoginManager to
        // reconnect.
        checkNetwork();
        if (networkAvailable) {
            if (type == 2) {
                resetMainQueues();
                connectSockets();
            } else if (type == 3) {
                delegateSentRequests.clear();
                delegatePendingRequests.clear();
                if (delegateConnection != null) {
                    delegateConnection.close();
                    delegateConnection = null;
                }
                TradePackResponse.clearCache();
                TradeLoginManager.getInstance().connect();
            }
        } else {
            disconnect();
        }
    }

    /**
     * Runs every case on the main thread. Main and delegate socket callbacks post here to recover
     * from errors; the heartbeats are the delayed messages 0 and 1 set up by scheduleTimeout.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Fired 60 s after the last main activity; it sends the reused 2207 heartbeat only
                // while the main connection is in state 2.
                case 0: // period
                    if (!isMainConnected())
                        return;
                    if (heartbeatRequest == null) {
                        heartbeatRequest = new PacketRequest(new RequestPacket(2207));
                        heartbeatRequest.keepPackets = true;
                    }
                    sendRequest(heartbeatRequest);
                    break;
                case 1: // delegate period
                    // Fired 30 s after the last delegate activity; it sends a heartbeat only when
                    // RequestBuilder.connected holds, and in non-custom mode only when logged in
                    // as well.
                    if (!isDelegateConnected())
                        return;
                    ServerListManager.getInstance();
                    // send heartbeat packet
                    if (com.android.dazhihui.util.AppConfig.isCustomFlag() ? RequestBuilder.connected : (RequestBuilder.isLoggedIn() && RequestBuilder.connected)) {
                        ServerListManager.getInstance();
                        com.android.dazhihui.ui.delegate.model.RequestPacket[] packets = com.android.dazhihui.util.AppConfig.isCustomFlag()
                                ? new com.android.dazhihui.ui.delegate.model.RequestPacket[]{new com.android.dazhihui.ui.delegate.model.RequestPacket(1, DelegateCodec.encode(""))}
                                : new com.android.dazhihui.ui.delegate.model.RequestPacket[]{new com.android.dazhihui.ui.delegate.model.RequestPacket(DelegateCodec.encode(""))};
                        delegateRequest = new TradeRequest(packets);
                        sendRequest(delegateRequest);
                    }
                    break;
                case 2: // network exception
                    // Every waiting main request gets what 1 with the error carried in msg.obj
                    // before the path is rebuilt.
                    while (!pendingRequests.isEmpty()) {
                        PacketRequest request = pendingRequests.get(0);
                        pendingRequests.remove(0);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = msg.obj;
                        request.send(message);
                    }
                    onConnectionLost(2);
                    break;
                case 3: // delegate close
                    onConnectionLost(3);
                    break;
                case 4:
                    restart();
                    break;
                // Drops the main path and reruns dispatch when the network is up.
                case 5: // main reconnect
                    resetMainQueues();
                    if (networkAvailable)
                        connectSockets();
                    break;
                case 6: // main connection reset
                    // The object is kept before resetMain nulls it, so the same SocketConnection
                    // can be reconnected straight to primaryHost with dispatch mode off.
                    SocketConnection lostConnection = mainConnection;
                    resetMain();
                    // pending requests wait for the reconnect; if it fails too, msg 2 hands them the error
                    synchronized (lock) {
                        requestDispatcher.clearAll();
                        sentRequests.clear();
                    }
                    lastActivityTime = 0;
                    // Clears cached and active responses and resets UserSession so nothing from
                    // the lost connection is reused.
                    PacketResponse.clearAll();
                    requestDispatcher.clearActive();
                    UserSession.getInstance().reset();
                    if (networkAvailable && lostConnection != null) {
                        mainConnection = lostConnection;
                        useMainServer = false;
                        setProxy(context, mainConnection);
                        mainConnection.connect(config.primaryHost, config.primaryPort);
                        mainConnection.connect();
                    }
                    break;
                case 7:
                    // Posted once each time the main connection reaches state 2.
                    config.refreshConfig();
                    break;
                case 8:
                    needReconnect = true;
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Routes one request. StringRequests go to the pool. A PacketRequest is first removed from
     * every queue, so resending it leaves no duplicate; it then gets the current sequence as its
     * header and goes to the main path for NORMAL or the trade path for URGENT.
     */
    public void sendRequest(Request packet) {
        if (context == null) {
            return;
        }
        packet.resetResponded();
        if (packet instanceof StringRequest) {
            if (threadPool == null) {
                threadPool = Executors.newFixedThreadPool(2);
            }
            threadPool.execute(new RequestTask((StringRequest) packet));
        } else if (packet instanceof PacketRequest) {
            removeRequest(packet);
            PacketRequest packetRequest = (PacketRequest) packet;
            // Fails only when the flag is false and a fresh check reports disconnected; a result
            // of 0, meaning no network info, lets the request through.
            if (!networkAvailable && checkNetwork() == 2) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = new NetworkException("The network connection exception");
                packetRequest.send(message);
                return;
            }
            // The header is taken before the counter moves, so consecutive requests get
            // consecutive ids, for example -128, then -127.
            packetRequest.setHeader(sequence);
            nextSequence();
            if (packetRequest.getType() == BaseRequest.Priority.NORMAL) {
                // A NORMAL request with no packets (or, for QuoteRequest, no quotePacks) is
                // neither queued nor sent.
                boolean flag = false;
                if (packetRequest instanceof QuoteRequest) {
                    flag = ((QuoteRequest) packetRequest).quotePacks.size() != 0;
                } else {
                    flag = packetRequest.packets.size() != 0;
                }
                // The default socket timeout applies unless the request goes straight onto a
                // connected socket, which uses the request's own timeout.
                long timeout = getSocketTimeout();
                if (flag) {
                    // Only queued requests are tracked for response matching and given a timeout.
                    if (packetRequest.queued) {
                        synchronized (lock) {// 放到通用请求数组中
                            sentRequests.add(packetRequest);
                        }
                    }
                    if (useMainServer) {
                        synchronized (lock) {
                            pendingRequests.add(packetRequest);
                        }
                        if (needReconnect) {
                            connectSockets();
                        }
                    } else {
                        // Direct mode by connection state: no object starts one, state 0
                        // reconnects, state 1 waits, and state 2 hands the request to the
                        // dispatcher at once. Every case but the last queues it in
                        // pendingRequests.
                        if (mainConnection == null) {
                            synchronized (lock) {
                                pendingRequests.add(packetRequest);
                            }
                            startMainConnection();
                        } else if (mainConnection.getState() == 0) {
                            // request not failed, because packet is queued and cached
                            // resend them once the connection is re-established
                            synchronized (lock) {
                                pendingRequests.add(packetRequest);
                            }
                            setProxy(context, mainConnection);
                            mainConnection.connect(config.primaryHost, config.primaryPort);
                            mainConnection.connect();
                        } else if (mainConnection.getState() == 1) {
                            synchronized (lock) {
                                pendingRequests.add(packetRequest);
                            }
                        } else if (mainConnection.getState() == 2) {
                            requestDispatcher.enqueue(packetRequest);
                            scheduleTimeout(0);
                            timeout = packetRequest.getTimeout();
                        }
                    }

                    if (packetRequest.queued) {
                        Message message = Message.obtain();
                        message.what = 0;
                        packetRequest.sendDelayed(message, timeout);
                    }
                }
            } else if (packetRequest.getType() == BaseRequest.Priority.URGENT) {// 交易
                synchronized (lock) {
                    delegateSentRequests.add(packetRequest);
                }
                long timeout = getDelegateTimeout();
                if (delegateAddressEnabled) {
                    // In dispatch mode the request is only tracked, and it triggers a new address
                    // lookup if one is pending.
                    if (delegateAddressPending)
                        connectDelegate();
                } else {
                    if (delegateConnection == null) {
                        synchronized (lock) {
                            delegatePendingRequests.add(packetRequest);
                        }
                        // Created on the first direct URGENT request; its listener and receive
                        // callback are attached before connect.
                        delegateConnection = new SocketConnection(config.delegateHost, config.delegatePort);
                        setProxy(context, delegateConnection);
                        delegateConnection.connectionListener = new ConnectionListener() {

                            @Override
                            public void onState(int state) {
                                // On state 2 every waiting request is encoded and written in
                                // order. Requests that encode to null are still removed, and
                                // queued ones get a new timeout from now.
                                if (state == 2) {
                                    synchronized (lock) {
                                        while (!delegatePendingRequests.isEmpty()) {
                                            PacketRequest request = delegatePendingRequests.get(0);
                                            byte[] data = request.encode();
                                            if (data != null) {
                                                delegateConnection.send(data);
                                                trafficStats.addSentBytes(data.length);
                                            }
                                            request.cancel();
                                            delegatePendingRequests.remove(0);
                                            if (request.queued) {
                                                Message message = Message.obtain();
                                                message.what = 0;
                                                request.sendDelayed(message, request.getTimeout());
                                            }
                                        }
                                    }
                                    // Starts the 30-second delegate heartbeat timer.
                                    scheduleTimeout(1);
                                } else if (state == 0) {
                                    // A drop to state 0 while the network is still up posts
                                    // message 3, which runs onConnectionLost(3).
                                    checkNetwork();
                                    if (networkAvailable) {
                                        handler.sendEmptyMessage(3);
                                    }
                                }

                            }

                            @Override
                            public void onError(Exception e) {
                                // Every tracked trade request gets what 1 with the error, but
                                // stays in delegateSentRequests.
                                synchronized (lock) {
                                    for (PacketRequest request : delegateSentRequests) {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        message.obj = e;
                                        request.send(message);
                                    }
                                }
                            }
                        };
                        delegateConnection.setReceiveCallback(new ReceiveCallback() {

                            @Override
                            protected void onReceive(byte[] data) {
                                trafficStats.addReceivedBytes(data.length);
                                scheduleTimeout(1);
                                List<PacketResponse> responses = TradePackResponse.parseResponses(data);
                                for (PacketResponse response : responses) {
                                    synchronized (lock) {
                                        for (PacketRequest request : delegateSentRequests) {
                                            int requestId = !com.android.dazhihui.util.AppConfig.isNewTradeFlag() && !com.android.dazhihui.util.AppConfig.isCustomFlag()
                                                    ? (int) request.getHeader()
                                                    : request instanceof TradeRequest ? ((TradeRequest) request).seqId : (int) request.getHeader();
                                            int responseId = !com.android.dazhihui.util.AppConfig.isNewTradeFlag() && !com.android.dazhihui.util.AppConfig.isCustomFlag()
                                                    ? (int) response.getSeqId()
                                                    : response instanceof TradePackResponse ? ((TradePackResponse) response).tag : (int) response.getSeqId();
                                            boolean matched = requestId == responseId;
                                            if (matched) {
                                                Message message = Message.obtain();
                                                message.what = 2;
                                                message.obj = response;
                                                request.send(message);
                                                // Removal happens just before the break, so the loop
                                                // never continues over the changed vector.
                                                if (!request.hasPending()) {
                                                    delegateSentRequests.remove(request);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        delegateConnection.connect();
                    } else {
                        // State 0 reconnects to delegateHost and waits, and state 1 only waits;
                        // either way the request is flushed on the next state 2.
                        if (delegateConnection.getState() == 0) {
                            synchronized (lock) {
                                delegatePendingRequests.add(packetRequest);
                            }
                            setProxy(context, delegateConnection);
                            delegateConnection.connect(config.delegateHost, config.delegatePort);
                        } else if (delegateConnection.getState() == 1) {
                            synchronized (lock) {
                                delegatePendingRequests.add(packetRequest);
                            }
                        } else if (delegateConnection.getState() == 2) {
                            synchronized (lock) {
                                // A request that encodes to null is cancelled and returns here
                                // without a timeout, though it stays in delegateSentRequests.
                                byte[] data = packetRequest.encode();
                                if (data == null) {
                                    packetRequest.cancel();
                                    return;
                                }
                                delegateConnection.send(data);
                            }
                            packetRequest.cancel();
                            scheduleTimeout(1);
                            timeout = packetRequest.getTimeout();
                        }
                    }
                }
                // Queued trade requests time out after the delegate timeout, or after their own
                // timeout when sent at once.
                if (packetRequest.queued) {
                    Message message = Message.obtain();
                    message.what = 0;
                    packetRequest.sendDelayed(message, timeout);
                }
            }
        }
    }

    /**
     * Opens a direct main connection to primaryHost:primaryPort with the current proxy. Its
     * listener flushes pendingRequests on connect and escalates errors through handler messages 6
     * and 2. Its receive callback parses responses and routes them.
     */
    public void startMainConnection() {
        mainConnection = new SocketConnection(config.primaryHost,
                config.primaryPort);
        setProxy(context, mainConnection);
        mainConnection.connectionListener = new ConnectionListener() {

            @Override
            public void onState(int state) {
                if (state == 2) {
                    // Collapses repeated connects into one config refresh.
                    handler.removeMessages(7);
                    handler.sendEmptyMessage(7);
                    synchronized (lock) {
                        while (!pendingRequests.isEmpty()) {
                            PacketRequest pendingRequest = pendingRequests
                                    .remove(0);
                            requestDispatcher.enqueue(pendingRequest);
                            if (pendingRequest.queued) {
                                Message message = Message.obtain();
                                message.what = 0;
                                // Any earlier timeout is dropped so each flushed request's timeout
                                // counts from this connect.
                                pendingRequest.cancelMessages(message.what);
                                pendingRequest.sendDelayed(message,
                                        pendingRequest.getTimeout());
                            }
                        }
                    }
                    scheduleTimeout(0);
                    mainConnected = true;
                    lastConnectTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onError(Exception ex) {
                lastActivityTime = 0;
                Message msg = Message.obtain();
                msg.obj = ex;
                if (reconnectPending) {
                    handler.removeMessages(6);
                    if (!handler.hasMessages(2)
                            && !handler.hasMessages(6)) {
                        msg.what = 2;
                        reconnectPending = false;
                        handler.sendMessage(msg);
                    }
                } else if (!handler.hasMessages(2)
                        && !handler.hasMessages(6)) {
                    reconnectPending = true;
                    msg.what = 6;
                    handler.sendMessage(msg);
                }
            }
        };
        mainConnection.setReceiveCallback(new ReceiveCallback() {

            @Override
            protected void onReceive(byte[] data) {
                trafficStats.addReceivedBytes(data.length);
                scheduleTimeout(0);
                List<PacketResponse> parsedResponses = PacketResponse
                        .parse(data);
                for (PacketResponse packetResponse : parsedResponses) {
                    notifyPacket();

                    PushManager pm = PushManager.getInstance();
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = packetResponse;
                    pm.handler.sendMessage(msg);
                    if (packetResponse.handled) {
                        removeSent(RequestManager.this,packetResponse);
                        continue;
                    }
                    if (packetResponse.isPush) {
                        PushManager.getInstance().dispatchResponse(packetResponse);
                        removeSent(RequestManager.this,packetResponse);
                        continue;
                    }
                    synchronized (lock) {
                        for (PacketRequest request : sentRequests) {
                            if (request.getHeader() == packetResponse.getSeqId()) {
                                // Response listeners hear of the request before the response is
                                // delivered as what 2.
                                notifyResponse(request);
                                Message message = Message.obtain();
                                message.what = 2;
                                message.obj = packetResponse;
                                request.send(message);
                                if (!request.hasPending()) {
                                    sentRequests.remove(request);
                                    requestDispatcher.removeActive(request);
                                }
                                packetResponse.handled = true;
                                break;
                            }
                        }
                        if (!packetResponse.handled) {
                            PushManager.getInstance().dispatchResponse(packetResponse);
                            removeSent(RequestManager.this,packetResponse);
                        }
                    }
                }
                // Any received data resets the retry and heartbeat counters and marks activity.
                retryCount = 0;
                heartbeatCount = 0;
                lastActivityTime = System.currentTimeMillis();
            }
        });
        mainConnection.connect();
    }
    /**
     * Lets the first sent request with a matching header record a dispatch, and drops it from
     * sentRequests and the active set once nothing is pending.
     */
    private static void removeSent(RequestManager manager, PacketResponse packetResponse) {
        synchronized (manager.lock) {
            for (PacketRequest request : manager.sentRequests) {
                if (request.getHeader() == packetResponse.getSeqId()) {
                    request.onDispatch();
                    if (!request.hasPending()) {
                        manager.sentRequests.remove(request);
                        manager.requestDispatcher.removeActive(request);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sequence values listed here are skipped by nextSequence.
     */
    private byte[] excludedBytes = new byte[] {};
    /**
     * The rolling header for PacketRequests; being a byte, it gives 256 distinct ids before a
     * value repeats.
     */
    private byte sequence = -128;
    /**
     * Guards the request vectors and the dispatcher calls that touch them.
     */
    private Object lock = new Object();
    /**
     * Holds main requests until hasCapacity allows them. process encodes each one, writes it to
     * mainConnection and counts the bytes, all under lock. hasCapacity also requires the main
     * connection to be in state 2.
     */
    public RequestQueue requestDispatcher = new RequestQueue() {
        @Override
        public void process(PacketRequest pendingRequest) {
            synchronized (lock) {
                notifySent(pendingRequest);
                byte[] requestData = pendingRequest.encode();
                mainConnection.send(requestData);
                trafficStats.addSentBytes(requestData.length);
                pendingRequest.cancel();
            }
        }

        @Override
        public boolean hasCapacity() {
            return isMainConnected() && super.hasCapacity();
        }

        @Override
        public boolean needsTracking(PacketRequest packet) {
            List<RequestPacket> packets = packet.packets;
            if (packets.size() == 0)
                return true;
            for (RequestPacket _packet : packets) {
                if (_packet == null)
                    continue;
                if (_packet.funcId == 2206)
                    return true;
            }
            return false;
        }
    };

    /**
     * Does nothing for non-packet or already cancelled requests. A TradeRequest leaves the
     * delegate vectors; any other request is cancelled in the dispatcher and leaves the main
     * vectors.
     */
    public void removeRequest(Request request) {
        if (!(request instanceof PacketRequest) || request.isCancelled())
            return;
        synchronized (lock) {
            if (request instanceof TradeRequest) {
                if (delegateSentRequests.contains(request))
                    delegateSentRequests.remove(request);
                if (delegatePendingRequests.contains(request))
                    delegatePendingRequests.remove(request);
            } else {
                requestDispatcher.cancel((PacketRequest) request);
                if (sentRequests.contains(request))
                    sentRequests.remove(request);
                if (pendingRequests.contains(request))
                    pendingRequests.remove(request);
            }
        }
    }

    /**
     * State 2 is treated as connected throughout this class.
     */
    public boolean isMainConnected() {
        return mainConnection != null
                && mainConnection.getState() == 2;
    }

    public boolean isDelegateConnected() {
        return delegateConnection != null
                && delegateConnection.getState() == 2;
    }

    /**
     * Closes mainConnection, returns to dispatch mode and empties the dispatcher and main vectors.
     */
    public void resetMainQueues() {
        resetMain();
        synchronized (lock) {
            requestDispatcher.clearAll();
            sentRequests.clear();
            pendingRequests.clear();
        }
    }

    public void resetDelegateQueues() {
        resetDelegate();
        synchronized (lock) {
            delegateSentRequests.clear();
            delegatePendingRequests.clear();
        }
    }

    /**
     * Same effect as resetDelegateQueues.
     */
    public void closeDelegateQueues() {
        if (delegateConnection != null) {
            delegateConnection.close();
            delegateConnection = null;
        }
        synchronized (lock) {
            delegateSentRequests.clear();
            delegatePendingRequests.clear();
        }
    }

    /**
     * Restarts the heartbeat timer, so only the latest activity counts: type 0 waits 60 s, type 1
     * waits 30 s. For example, main data at 0 s and 50 s puts the heartbeat at 110 s.
     */
    private void scheduleTimeout(int typeId) {
        if (typeId == 0) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 60000);
        } else if (typeId == 1) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 30000);
        }
    }

    /**
     * Replaces each match of encodePattern with its URLEncoder form in the given charset and keeps
     * everything else. URLEncoder output never contains '$' or '\', so appendReplacement takes it
     * literally.
     */
    public static String encodeUrl(String url, String enc) throws UnsupportedEncodingException {
        Pattern p = Pattern.compile(encodePattern);
        Matcher m = p.matcher(url);
        StringBuffer sb = new StringBuffer();
        while (m.find())
            m.appendReplacement(sb, URLEncoder.encode(m.group(0), enc));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Advances the shared sequence under the instance monitor, stepping past any excluded value.
     * Java byte arithmetic wraps 127 to -128 on increment.
     */
    private synchronized void nextSequence() {
        sequence++;
        for (int i = 0; i < excludedBytes.length; i++) {
            if (sequence == excludedBytes[i]) {
                sequence++;
            }
        }
        if (sequence > 127)
            sequence = -128;
    }

    /**
     * Null entries in the list are skipped.
     */
    public void notifySent(Request request) {
        for (RequestSentListener connectListener : connectListeners) {
            if (connectListener != null)
                connectListener.onSent(request);
        }
    }

    public void notifyPacket() {
        for (RequestResponseListener dispatchListener : dispatchListeners) {
        }
    }

    public void notifyResponse(Request request) {
        for (RequestResponseListener dispatchListener : dispatchListeners) {
            if (dispatchListener != null)
                dispatchListener.onResponse(request);
        }
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is notified at most once per
     * change.
     */
    public void addStateListener(StateListener listener) {
        if (listener != null && !stateListeners.contains(listener))
            stateListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        if (listener != null && stateListeners.contains(listener))
            stateListeners.remove(listener);
    }

    /**
     * Same rules as addStateListener: null and duplicates are ignored.
     */
    public void addConnectListener(ConnectionCallback listener) {
        if (listener != null && !connectionCallbacks.contains(listener))
            connectionCallbacks.add(listener);
    }

    public void removeConnectListener(ConnectionCallback listener) {
        if (listener != null && connectionCallbacks.contains(listener))
            connectionCallbacks.remove(listener);
    }
}
