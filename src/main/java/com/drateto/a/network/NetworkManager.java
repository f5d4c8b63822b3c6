/*
 * Lazily created singleton that holds request state: the pending task map used by the response
 * listeners, the subscribed codes, and a quote level ("level1" or "level2") for the "sh" and "sz"
 * markets. getInstance() must run first, because it creates pendingTasks and subscribedCodes and
 * starts the file logger. Configuration is requested through ClientInitializer whenever
 * networkType is not 1, either on demand or after a 401 through reconnect(). runWaitingTasks()
 * then submits the tasks that were waiting for authentication. Static helpers check connectivity
 * and inspect a request's symbol header.
 */
package com.drateto.a.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.drateto.core.AppInfo;
import com.drateto.core.KLineQuery;
import com.drateto.core.LogUploader;
import com.drateto.core.ParamKeys;
import com.drateto.data.PreferenceStore;
import com.drateto.http.message.EventBus;
import com.drateto.core.log.Logger;
import com.drateto.model.BaseModel;
import com.drateto.model.Listener;
import com.drateto.model.Snapshot;
import com.drateto.api.request.ClientInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class NetworkManager {

    /**
     * Controls only the Log.e push traces in pushHandler.
     */
    private static boolean debugEnabled = true;
    public final String TAG = NetworkManager.class.getSimpleName();

    /**
     * NetworkManager
     */
    private static volatile NetworkManager instance;
    /**
     * 等待中的请求任务，键为请求标识
     */
    public ConcurrentHashMap<String, Runnable> pendingTasks;
    /**
     * 已订阅 code
     */
    public static ConcurrentMap<String, String> subscribedCodes;

    /**
     * 推送
     */
    private static PushListener pushListener;

    /**
     * Set in getInstance. ManagerResponseListener checks it for null before recording a failed
     * request.
     */
    static LogUploader fileLogger;

    //锁对象
    private static Object lock = new Object();
    /**
     * 行情等级变化监听
     */
    private static LevelChangeListener levelListener;

    /**
     * Keyed by market. The constructor sets the first values; refreshLevels and setLevel change
     * them later.
     */
    private static ConcurrentMap<String, String> levelStatus = new ConcurrentHashMap<String, String>();

    private NetworkManager() {
        EventBus.getInstance().register(this);
        // An AppInfo level of "2" starts both markets at level2; any other value starts them at
        // level1.
        if ("2".equals(AppInfo.getLevel())) {
            levelStatus.put("sh", "level2");
            levelStatus.put("sz", "level2");
        } else {
            levelStatus.put("sh", "level1");
            levelStatus.put("sz", "level1");
        }
    }
    public static String getLevel(String market) {
        return levelStatus.get(market);
    }
    /**
     * In level-2 mode this only upgrades: a market moves to level2 when its "shl2" or "szl2" IP
     * list is non-empty, and otherwise keeps its value. Outside that mode both markets are forced
     * to level1.
     */
    public static void refreshLevels() {
        if ("2".equals(AppInfo.getLevel())) {
            String[] shL2IPs = ServerAddressManager.getInstance().serverIpMap.get("shl2");
            if (shL2IPs != null && shL2IPs.length > 0) {
                levelStatus.put("sh", "level2");
            }
            String[] szL2IPs = ServerAddressManager.getInstance().serverIpMap.get("szl2");
            if (szL2IPs != null && szL2IPs.length > 0) {
                levelStatus.put("sz", "level2");
            }
        } else {
            levelStatus.put("sh", "level1");
            levelStatus.put("sz", "level1");
        }

    }
    public final void setLevel(String market,String level) {
        if(!"2".equals(AppInfo.getLevel())){
            // Outside level-2 mode a requested "level2" is stored as "level1".
            level = level.replace("level2","level1");
        }
        // The listener fires only when the stored value is empty or different, so setting the same
        // level again is silent. A null level throws at equals.
        if (levelStatus != null
                && (TextUtils.isEmpty(levelStatus.get(market)) || !level.equals(levelStatus.get(market)))) {
            levelStatus.put(market,level);
            if (levelListener != null) {
                try {
                    Logger.info(TAG,	"NetworkManager:SetInfoLevelStatusMap: [0000000]= " + market + " " + getLevel(market));
                    levelListener.onLevelChanged(market,level);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.log(TAG,	"NetworkManager:SetInfoLevelStatusMap: [httplevel-----]= " + market + " " + getLevel(market));
    }

    public static void setLevelListener(LevelChangeListener levelListeners) {
        levelListener = levelListeners;
    }


    /**
     * Double-checked locking on the volatile instance. The maps are filled before instance is
     * assigned, so any thread that sees a non-null instance also sees pendingTasks.
     */
    public static NetworkManager getInstance() {
        //双重检查机制创建单例
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    NetworkManager manager = new NetworkManager();
                    subscribedCodes = new ConcurrentHashMap<String, String>();
                    manager.pendingTasks = new ConcurrentHashMap<String, Runnable>();
                    instance = manager;
                    //启动日志线程
                    fileLogger = LogUploader.getInstance();
                    fileLogger.running = true;
                    RequestThreadPool.execute(fileLogger);
                    //log日志创建
                    LogUploader.logFile = new File(Environment.getExternalStorageDirectory(), "DratetoLogs.txt");
                    try {
                        // If the stream cannot be opened, the error is printed and logStream stays
                        // unset; the singleton is still created.
                        fileLogger.logStream = new FileOutputStream(LogUploader.logFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return instance;
    }

    /**
     * 推送消息处理
     */
    public Handler pushHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // what 1 carries a PushDispatcher.PushData and 3 a Snapshot. 2 is ignored, and every
            // case then reaches super.handleMessage.
            if (msg.what == 1) {// rise
                PushDispatcher.PushData pushData = (PushDispatcher.PushData) msg.obj;
                KLineQuery item = pushData.item;
                if (pushListener != null) {
                    // Logs the buy-price depth only when debugEnabled is set. If item is null, the
                    // logged code is null.
                    if (item != null && item.code != null && item.buyPrices != null && item.buyPrices.size() > 0) {
                        if (debugEnabled) {
                            Log.e("TCPLog", "PUSH!!!!!!:" + item.code + ":买十档长度"
                                    + item.buyPrices.size());
                        }
                    } else {
                        if (debugEnabled) {
                            Log.e("TCPLog", "PUSH!!!!!!:" + (item != null ? item.code : null) + ":买十档长度0");
                        }
                    }
                    PushListener listener = pushListener;
                }
            } else if (msg.what == 2) {// hidden：不做处理
            } else if (msg.what == 3) { //补静态栏位
                Snapshot snapshotPush = (Snapshot) msg.obj;
                if (pushListener != null) {
                    PushListener listener = pushListener;
                }
                if (debugEnabled) {
                    try {
                        // The try keeps a null snapshot or a null stocks list from throwing out of
                        // handleMessage.
                        Log.e(TAG, "PUSH!!!!!!: Http:补静态栏位!!!"
                                + " quotesize:" + snapshotPush.stocks.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    public static interface PushListener {
    }


    public static interface LevelChangeListener {
        void onLevelChanged(String source,String level);
    }

    /**
     * 未连接服务器时拉取配置
     */
    public final synchronized void connectIfNeeded() {
        // A networkType of 1 skips the fetch; any other value requests configuration.
        if (ServerAddressManager.networkType != 1) {
            requestConfig();
        }
    }


    /**
     * 连接服务器、拉取配置
     */
    private void requestConfig() {
        // Both callbacks are empty, so the method returns without reacting to the result.
        ClientInitializer initializer = new ClientInitializer();
        initializer.init(AppInfo.clientId, AppInfo.getLevel(), ServerAddressManager.appContext,
                new Listener() {
                    @Override
                    public void onData(BaseModel data) {
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
    }


    /**
     * 认证完成后执行挂起的请求；挂起时尚无地址的按 host 取址
     */
    public final void runWaitingTasks() {
        // Locking pendingTasks keeps two callers from walking the map at once. Entries stay in the
        // map. waitingAuth is cleared before submitting, so a second call skips tasks already
        // sent.
        synchronized (pendingTasks) {
            for (Runnable runnable : pendingTasks.values()) {
                HttpGetTask task = (HttpGetTask) runnable;
                if (task.waitingAuth) {
                    task.waitingAuth = false;
                    if (task.request.url == null) {
                        // A task queued before any address existed gets one built from its host
                        // and servicePrefix.
                        task.request.url = ServerAddressManager.getInstance().getServerAddress(task.request.host, task.request.servicePrefix);
                    }
                    RequestThreadPool.execute(task);
                }
            }
        }
    }

    /**
     * 重置连接状态、清除 token 时间并重新拉取配置
     */
    final synchronized void reconnect() {
        if (ServerAddressManager.networkType != 1) {
            // 重新初始化网络请求机制
            ServerAddressManager.networkType = -1;
            PreferenceStore.getInstance();
            // The saved token time is cleared before requestConfig runs.
            PreferenceStore.clearTokenTime();
            requestConfig();
        }
    }

    /**
     * 网络请求状态
     *
     * @param context
     * @return true：OK;false：NG 断网
     */
    public static boolean isNetworkAvailable(Context context) {

        // A null context counts as no network.
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null) {
                // The network must be both available and connected.
                if (true == networkInfo.isAvailable() && true == networkInfo.isConnected()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 是否是订阅请求
     *
     * @param request
     * @return
     */
    public static boolean isSubscribed(HttpRequest request) {
        String[] codes = null;
        boolean isSubscribed = false;
        try {
            // At least two header rows are needed. The last row whose key is ParamKeys.symbolKey
            // wins, and its value is split on commas. For example, "600000.sh,000001.sz" gives two
            // codes, and the request counts if either code is a key in subscribedCodes.
            if (request.headers != null && request.headers.length > 1 && subscribedCodes != null) {
                // request's queries
                for (int i = 0; i < request.headers.length; i++) {
                    codes = request.headers[i][0].equals(ParamKeys.symbolKey) ?
                            request.headers[i][1].split(",") : codes;
                }
                if (codes != null) {
                    for (int i = 0; i < codes.length; i++) {
                        // Every entry is scanned, and a single match makes the result true.
                        for (Map.Entry<String, String> entry : subscribedCodes.entrySet()) {
                            isSubscribed = codes[i].equals(entry.getKey()) ?
                                    true : isSubscribed;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSubscribed;
    }

    /**
     * 判断是否为SH的指数请求
     *
     * @param request
     * @return
     */
    public static boolean hasShIndex(HttpRequest request) {
        String[] codes = null;
        boolean isSubscribed = false;
        try {
            if (request.headers != null && request.headers.length > 1) {
                for (int i = 0; i < request.headers.length; i++) {
                    codes = request.headers[i][0].equals(ParamKeys.symbolKey) ?
                            request.headers[i][1].split(",") : codes;
                }
                if (codes != null) {
                    for (int i = 0; i < codes.length; i++) {
                        // A code counts when it starts with "1000", ends with ".sh" and has 11
                        // characters, as in "10000001.sh".
                        isSubscribed = (codes[i].startsWith("1000") && codes[i].endsWith(".sh") && codes[i].length() == 11) ?
                                true : isSubscribed;
                    }
                }
            }
        } catch (Exception e) {
            // A malformed header row throws before any code is checked, so the result is false.
            e.printStackTrace();
        }
        return isSubscribed;
    }
}
