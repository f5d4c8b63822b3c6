/*
 * Holds process-wide quote and trade server settings and drives trade dispatch against a list of
 * dispatch servers. setServerList stores the list and asks RequestManager to connect in dispatch
 * mode. Replies arrive in handleResponse, which reads quote and trade server arrays from packets
 * of type 1000 or 10001. It writes the chosen trade host and port into AppConfig, clears retry
 * counts and notifies the one-shot ConnectCallback. Network errors and timeouts raise a per-key
 * retry count and post a reconnect to the main thread.
 */
package com.android.dazhihui.ui.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.ServerAddressUtils;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.ui.screen.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自适应IP地址和参数管理器
 */
public final class ServerListManager implements ResponseListener {
    private static ServerListManager instance = null;

    public String host; // 行情服务器
    public int port = -1; // 行情端口
    public String region = null;
    public String token = null;

    public int errorCode = -1;

    public String tradeAddress;
    public String tradeHost;
    public String quoteAddress;
    public String quoteHost;
    public String pushHost;

    private int retryLimit = 14;
    private boolean finished = false;
    private List<WeakReference<BaseActivity>> activities = new ArrayList<WeakReference<BaseActivity>>();
    public String extra = "";
    /**
     * Failure counts per currentKey, kept as decimal strings; cleared only after a successful
     * dispatch reply.
     */
    public Map<String, String> retryCounts = new HashMap<String, String>();// 重试列表
    public String currentKey = "";

    public Bundle extras = null;
    /** Stock handed to the new-stock entrust page, filled in when its table answers. */
    public String pendingCode;
    public String pendingName;
    public String pendingPrice;

    public PacketRequest netClient = null;
    public String[] serverList = null; // 交易调度服务器列表

    public interface ConnectCallback {
        void onSuccess2();

        void onFailure2();
    }

    public ConnectCallback listener; // 成功/失败回调

    private ServerListManager() {
    }

    /**
     * Creates the single instance on first call; later calls return that same object.
     */
    public static ServerListManager getInstance() {
        if (null == instance)
            instance = new ServerListManager();
        return instance;
    }

    /**
     * Bound to the main looper, so reconnects posted from network callbacks run on the UI thread;
     * nothing happens while RequestManager reports no network.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (RequestManager.getInstance().networkAvailable)
                RequestManager.getInstance().connectDelegate();// 尝试连接
        }
    };

    @Override
    public void handleResponse(Request request, Response response) {
        // 服务器列表
        if (response instanceof PacketResponse) {
            PacketResponse.PacketHeader h = ((PacketResponse) response).header;
            // Packets without a header or payload are ignored.
            if (h == null || h.data == null)
                return;
            int cmd = h.type;
            if (cmd != 1000 && cmd != 10001)
                return;
            byte[] b = h.data;
            // The payload is read in order: the quote server array first, then the trade server
            // array.
            ByteReader reader = new ByteReader(b);
            String[] serverList = reader.readStringArray();// 行情服务器
            if (serverList.length > 0) {
                // Only the first quote entry is used, and its port part must parse as an integer
                // or parseInt throws.
                String[] server = StringUtils.parseHostPort(serverList[0]);
                host = server[0];
                port = Integer.parseInt(server[1]);
            } else {
                // An empty quote list leaves the same state that resetServer produces.
                host = null;
                port = -1;
            }
            serverList = reader.readStringArray();// 交易服务器
            // With no trade servers, the listener is told of failure and this returns before
            // retry counts are cleared.
            if (serverList.length == 0) {
                if (this.listener != null) {
                    this.listener.onFailure2();
                    this.listener = null;
                }
                return;
            }
            String address;
            // For this app flag the address comes from an asset file instead of the received list;
            // an empty file returns without notifying the listener.
            if (com.android.dazhihui.util.AppConfig.getAppFlag() == 8671) {
                address = AccountMasker
                        .readAssetFile("tradeserver_list.txt");
                if (TextUtils.isEmpty(address))
                    return;
            } else {
                address = ServerAddressUtils
                        .selectAddress(serverList);
            }
            // A non-empty tradeHostOverride replaces whichever address was picked above.
            if (!TextUtils.isEmpty(AppConfig.getInstance().tradeHostOverride)) {
                address = AppConfig.getInstance().tradeHostOverride;
            }
            String[] server = StringUtils.parseHostPort(address);
            AppConfig.getInstance().setTradeHost(server[0]);
            AppConfig.getInstance().setTradePort(
                    Integer.parseInt(server[1]));
            // Dispatch is done, so this leaves the dispatch mode that setServerList switched on.
            RequestManager.getInstance().setDelegateDispatch(false);
            // An optional third field sets the custom flag, true only for "1", and is also kept as
            // tradeExtra.
            if (server.length > 2 && !TextUtils.isEmpty(server[2])) {
                com.android.dazhihui.util.AppConfig.setCustomFlag("1"
                        .equals(server[2]));
                AppConfig.getInstance().tradeExtra = server[2];
            }
            clearRetryCounts();
            // The listener is told once and then dropped, so a later reply reaches no callback
            // until setListener is called again.
            if (this.listener != null) {
                this.listener.onSuccess2();
                this.listener = null;
            }
            reader.close();
        }
    }

    @Override
    public void netException(Request request, Exception ex) {
        incrementRetry();
    }

    @Override
    public void handleTimeout(Request request) {
        incrementRetry();
    }

    /**
     * 请求次数记录
     */
    private void incrementRetry() {
        // A missing count becomes "1", an existing "1" becomes "2", and so on.
        String value = retryCounts.get(currentKey);
        if (value != null) {
            int count = Integer.parseInt(value);
            retryCounts.put(currentKey, String.valueOf(count + 1));
        } else
            retryCounts.put(currentKey, "1");
        // Each failure posts message 0, which makes the handler retry the dispatch connection if
        // the network is up.
        handler.sendEmptyMessage(0);
    }

    public void clearRetryCounts() {
        retryCounts.clear();
    }

    public void resetServer() {
        host = null;
        port = -1;
    }

    /**
     * Finishes every registered activity that is still reachable, skipping null or cleared
     * references, then empties the list.
     */
    public void finishActivities() {
        finished = true;
        for (int i = 0; i < activities.size(); i++) {
            WeakReference<BaseActivity> ref = activities.get(i);
            if (ref == null)
                continue;
            if (ref.get() != null)
                ref.get().finish();
        }
        activities.clear();
    }

    /**
     * 记下调度服务器列表并开始交易调度, 应答到达时通知listener.
     */
    public void setServerList(String[] list) {
        serverList = list;
        // Dispatch mode must be on before connectDelegate so the resulting reply is handled as a
        // server list.
        RequestManager.getInstance().setDelegateDispatch(true);
        RequestManager.getInstance().connectDelegate();
    }

    /**
     * With no network the new listener fails at once and is discarded, so it never waits for a
     * reply.
     */
    public void setListener(ConnectCallback l) {
        this.listener = l;
        if (!RequestManager.getInstance().networkAvailable
                && this.listener != null) {
            this.listener.onFailure2();
            this.listener = null;
        }
    }
}
