/*
 * Singleton that fetches the app's server address table from "/service/getAppServerIP" on the "pb"
 * server and decides what to ping. In debug mode, on request error, or when the returned version
 * name matches the stored one, it pings the markets in marketPingStatus using the saved lists. A
 * new version instead has its "auth" row applied, is saved and serialized to preferences, and is
 * pinged group by group with forced notification. Each round uses a fresh PingController whose
 * failCallback clears refreshing, the flag PingController's polling task checks before starting
 * another request.
 */
package com.drateto.serverping;

import com.drateto.core.AppInfo;
import com.drateto.core.ParamKeys;
import com.drateto.core.bean.MarketIps;
import com.drateto.data.PreferenceStore;
import com.drateto.core.log.Logger;
import com.drateto.model.BaseModel;
import com.drateto.model.Listener;
import com.drateto.model.TableData;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.api.request.ServerListRequest;
import com.drateto.api.request.ServerListCallback;
import com.drateto.model2.IpList;
import com.drateto.model2.PrefsStore;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过quote获取服务器的ip列表，从quote获取到的ip可能比较多，也可能已有的不可用，需要对这些ip进行ping处理。
 */
public class ServerIpController {


    /**
     * Set by the polling task before a request and cleared by failCallback when a ping round ends
     * or no round can start.
     */
    boolean refreshing;
    final String tag = ServerIpController.class.getSimpleName();


    ServerListRequest requester = new ServerListRequest();

    /**
     * The response listener is built once on first use and reused by every later request.
     */
    void requestServerIps() {
        if(callback == null) {
            callback = new Listener() {
                @Override
                public void onData(BaseModel scheduledModel) {

                    if (AppInfo.debugMode) {
                        pingGetServerIp();
                    } else {
                        final TableData tableData = (TableData) scheduledModel;
                        final String serverIPVersion = PreferenceStore.getInstance().getServerIp(ServerAddressManager.appContext);
                        try {
                            Logger.log(tag, "GetServerIpController: callback: [quotehhh66666]= " + serverIPVersion + " " + tableData.name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A missing name or an unchanged version means the server sent nothing
                        // new, so the existing lists are re-pinged.
                        if (tableData == null || tableData.name == null || serverIPVersion.equals(tableData.name)) {//服务端没下发数据或者 目前使用的就是最新的数据 ping所有ip
                            Logger.log(tag, "GetServerIpController: callback: [quote====]=");
                            pingGetServerIp();
                        } else {
                            try {
                                Logger.log(tag, "GetServerIpController: callback: [quotehhhsssz]=" + ServerAddressManager.getInstance().marketPingStatus.size() + "  ttt  " + serverIPVersion.equals(tableData.name));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            final Hashtable<String, String[]> authservers = ((TableData) scheduledModel).rowsByKey;
                            // The "auth" row is applied as soon as it is present, before the rest
                            // of the table is checked.
                            String[] _authservers = authservers != null ? authservers.get("auth") : null;
                            if (_authservers != null) {
                                ServerAddressManager.getInstance().updateAuthServers(_authservers);
                            }
                            // A new table replaces the saved version name and the serialized
                            // lists. It is pinged with forceCb true, so the round always ends with
                            // a ConnectEvent.
                            if (scheduledModel != null && authservers != null && !authservers.isEmpty()) {
                                PreferenceStore.getInstance().saveServerIp(ServerAddressManager.appContext, tableData.name);
                                String ips = ServerAddressManager.getInstance().serializeServerIPs(authservers);
                                Logger.info(PreferenceStore.getInstance().tag, "putAllServerIp: [context, ipsquote===]=" + ips);
                                final PrefsStore store = new PrefsStore(ServerAddressManager.appContext, "All_ServerIP");
                                store.putValue("All_ServerIP", ips);
                                IpList ipList = ServerAddressManager.getInstance().restoreServerIPs(ips);
                                PingController pingController = new PingController();
                                pingController.callback = failCallback;
                                pingController.initGetServerPingIp(ipList.size(), true);
                                for (MarketIps marketIps : ipList) {
                                    pingController.pingGetServerIp(marketIps);
                                }

                            } else {
                                // A response without rows starts no ping round, so refreshing is
                                // cleared directly.
                                failCallback.onFinish();
                            }
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // A failed request falls back to pinging the saved lists. If that throws, the
                    // round ends and refreshing is cleared.
                    try {
                        pingGetServerIp();
                    } catch (Exception e) {
                        e.printStackTrace();
                        failCallback.onFinish();
                    }
                }
            };
        }
        ServerListCallback cb = new ServerListCallback(requester, callback);
        String[][] param = {
                {ParamKeys.tokenKey, AppInfo.clientSecret},
                {ParamKeys.paramKey, "90006" + "_" + AppInfo.platform + "_" + AppInfo.packageName},
        };
        requester.sendGet("pb", "/service/getAppServerIP", param, cb);
    }


    // region 私有化的单例构造

    private static volatile ServerIpController instance;

    private ServerIpController() {
    }

    /**
     * Double-checked locking on a volatile field creates only one instance even when first calls
     * race.
     */
    public static ServerIpController getInstance() {
        if (instance == null) {
            synchronized (ServerIpController.class) {
                if (instance == null) {
                    instance = new ServerIpController();
                }
            }
        }
        return instance;
    }

    // endregion 私有化的单例构造

    void initLevel(String market, IpList ipList, ConcurrentHashMap<String, String> map) {
        // A null or empty status map adds nothing, so pingGetServerIp ends the round at once.
        // Otherwise each key with a non-empty value has "tcp" stripped and its addresses are
        // parsed from the saved server string. Non-empty results are added as groups.
        if (map == null || map.isEmpty()) {
        } else {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getValue() == null || entry.getValue().equals("")) {
                } else {
                    String serverType = entry.getKey();
                    if (serverType.contains("tcp")) {
                        serverType = serverType.replace("tcp", "");
                    }
                    String[] serverIPs = ServerAddressManager.getInstance().parseServerIPs(serverType, market);
                    if (serverIPs != null&&serverIPs.length>0) {
                        ipList.put(serverType, serverIPs);
                    }
                    try {
                        Logger.log(tag, "GetServerIpController:initLevel: [ips, map, size, infoLevelStatusMap]=" + map.size() + " " + entry.getValue() + "  " + entry.getKey() + "  " + AppInfo.getLevel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

     /**
      * Pings the saved lists for every market in marketPingStatus without forcing a ConnectEvent.
      * If no group is found, refreshing is cleared immediately.
      */
     void pingGetServerIp() {
        final String serverIPVersion = PreferenceStore.getInstance().getAllServerIp();
        Logger.log(tag, "GetServerIpController:pingGetServerIp: [lllll]=" + AppInfo.getLevel());
        IpList ipList = new IpList();
        initLevel(serverIPVersion, ipList, ServerAddressManager.getInstance().marketPingStatus);
        Logger.log(tag, "GetServerIpControll[per:pingGetServerIp: [1111]=" + ipList.size());
        if(ipList.size()>0) {
            Logger.log(tag, "GetServerIpController:pingGetServerIp: [222]=" + ipList.size());
            PingController pingController = new PingController();
            pingController.callback = failCallback;
            pingController.initGetServerPingIp(ipList.size(), false);
            for (final MarketIps marketIps : ipList) {
                pingController.pingGetServerIp(marketIps);
            }
        }else {
            failCallback.onFinish();
        }
    }




    /**
     * The shared response listener for requestServerIps, created lazily on its first call.
     */
    Listener callback;


    /**
     * Handed to every PingController this class creates and also called directly on early exits,
     * so refreshing is cleared on each path that ends a round.
     */
    PingController.PingCallback failCallback = new PingController.PingCallback() {
        @Override
        public void onFinish() {
            refreshing = false;
        }
    };
}
