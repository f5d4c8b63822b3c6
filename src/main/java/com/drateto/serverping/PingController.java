/*
 * Pings groups of server addresses and rewrites the per-market lists in ServerAddressManager from
 * the results. A reachable address moves to the end of each list, and an unreachable one is
 * removed, with fallbacks when a list would become empty. A Counter sized to the number of groups
 * is counted down once per group. pingServerIps ends in connectTcpAfterSendIp, which on the last
 * count marks each market "pingfinish", may post a ConnectEvent and calls the PingCallback.
 * pingAuthIps ends in finishPing, which in echo mode posts a status message and schedules
 * server-list polling, and otherwise posts to EventRegistrar. The count must be set before any
 * ping result arrives.
 */
package com.drateto.serverping;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.MarketIps;
import com.drateto.data.PreferenceStore;
import com.drateto.core.log.Logger;
import com.drateto.http.message.ConnectEvent;
import com.drateto.http.message.EventBus;
import com.drateto.http.message.HttpMessage;
import com.drateto.model.BaseModel;
import com.drateto.model.Listener;
import com.drateto.model.StatusFlag;
import com.drateto.a.network.PushDispatcher;
import com.drateto.a.network.RequestScheduler;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.api.request.ClientInitializer;
import com.drateto.api.request.PingRequest;
import com.drateto.model2.Counter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用于认证阶段的ping。
 */
public class PingController {
    final String tag = PingController.class.getSimpleName();
    /**
     * connectTcp sets this to null, so one instance serves a single ping round and later callbacks
     * are ignored by connectTcpAfterSendIp.
     */
    Counter pingCounter;
    /**
     * When true, connectTcp posts a ConnectEvent even if no level-2 list is usable.
     */
    boolean forceNotify;


    /**
     * Chooses which completion branch finishPing takes.
     */
    boolean useEcho;

    public interface PingCallback {
        void onFinish();
    }

    /**
     * Called after connectTcp when the last group of a round is counted; ServerIpController uses
     * it to clear its refreshing flag.
     */
    PingCallback callback;

    public PingController() {
        pingCounter = new Counter();
    }

    /**
     * The count should equal the number of groups later passed to pingGetServerIp, or the round
     * never completes or completes early.
     */
    public final void initGetServerPingIp(int count, boolean forceCb) {
        Logger.log(tag, "PingController:initGetServerPingIp: [count]=" + count);
        pingCounter.setCount(count);
        forceNotify = forceCb;
    }

    public final void pingGetServerIp(final MarketIps marketIps) {
        Logger.log(tag, "PingController:pingGetServerIp: [market, ips]=" + marketIps.markets + " " + marketIps.ips);
        // An empty group is not pinged and is counted through connectTcpAfterSendIp.
        if (TextUtils.isEmpty(marketIps.ips)) {
            connectTcpAfterSendIp();
        } else {
            PingRequest pingRequest = new PingRequest();
            // pingServerIps is synchronized, so results from separate ping callbacks update lists
            // and the counter one at a time.
            pingRequest.ping(marketIps.ips, new Listener() {
                @Override
                public void onData(BaseModel scheduledModel) {
                    pingServerIps(marketIps, true);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    pingServerIps(marketIps, false);
                }
            });
        }
    }

    private void connectTcpAfterSendIp() {
        try {
            Logger.log(tag, "PingController:connettcpAfterSendIp: [------]=");
            // Skipped when the counter is gone or already at zero, so a group reporting after the
            // round has ended does not reconnect again.
            if (pingCounter != null && pingCounter.count > 0) {
                if (pingCounter.countDown()) {
                    Logger.log(tag, "PingController:connettcpAfterSendIp: [*******]=");
                    connectTcp();
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            connectTcp();
            pingCounter = null;
        }
    }

    /**
     * 启动tcp握手并连接行情服务器。
     */
    private void connectTcp() {
        try {
            Logger.log(tag, "PingController:connectTcp: []= " + ServerAddressManager.getInstance().marketPingStatus.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // flak becomes true only when the user level is "2" and some status key containing "l2"
        // maps, with "tcp" stripped, to a non-empty address list.
        boolean flak = false;
        Iterator<Map.Entry<String, String>> stringStringIterator = ServerAddressManager.getInstance().marketPingStatus.entrySet().iterator();
        while (stringStringIterator.hasNext()) {
            Map.Entry<String, String> entry = stringStringIterator.next();
            String type = entry.getKey();
            if (type.contains("l2") && "2".equals(AppInfo.getLevel())) {
                Logger.log(tag, "PingController:connectTcp: [ggggggg]= " + type);
                final String[] quoteL2 = ServerAddressManager.getInstance().serverIpMap.get(type.replace("tcp", ""));
                if (quoteL2 != null && quoteL2.length > 0) {
                    flak = true;
                }
            }
            // Every market in marketPingStatus is marked "pingfinish", whether or not it is
            // level-2.
            ServerAddressManager.getInstance().changeMarketTypeAsync(type, "pingfinish");
            try {
                Logger.log(tag, ": connetTcpAfterSendIp: [quoteffff1111]Ds2=" + entry.getValue() + "  " + entry.getKey() + "  " + AppInfo.getLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.log(tag, "PingController:connectTcp: [nnnnnn]= " + flak + " " + forceNotify);
        // The ConnectEvent for PushDispatcher is posted if a usable level-2 list exists or the
        // caller forced notification.
        if (flak || forceNotify) {
            EventBus.getInstance().post(new ConnectEvent(""), PushDispatcher.class);
        }
        pingCounter = null;
    }

    /**
     * Synchronized like pingServerIps. The result is applied to every market sharing this address,
     * and then the group is counted through finishPing.
     */
    synchronized void pingAuthIps(MarketIps marketIps, boolean pingSureccess) {
        Logger.log(tag, "PingController:getAuthPingIP2: [SiteFilterBeanping]= " + pingSureccess + " " + marketIps.markets + " " + marketIps.ips + " " + pingCounter.count);
        if (pingSureccess) {
            for (String market : marketIps.markets) {
                final String[] _serverIPs = ServerAddressManager.getInstance().serverIpMap.get(market);
                moveIpToEnd(market, _serverIPs, marketIps.ips);//ping成功的ip放到最后
            }
        } else {
            for (String market : marketIps.markets) {
                removeIpIndex(marketIps.ips, market);//ping失败就删除
            }
        }
        finishPing();
    }

    /**
     * In echo mode the last count posts a code-5 HttpMessage with an enabled StatusFlag to
     * ClientInitializer. It then registers the server-list polling task under a fixed key only if
     * none exists, so repeated rounds do not stack tasks.
     */
    final void finishPing() {
        if (pingCounter.countDown()) {
            if (useEcho){
                StatusFlag statusFlag = new StatusFlag();
                statusFlag.enabled = true;
                EventBus.getInstance().post(new HttpMessage(5, statusFlag), ClientInitializer.class);
                final ServerIpController serverIpController = ServerIpController.getInstance();
                final RequestScheduler requestScheduler = RequestScheduler.getInstance();
                Logger.log(serverIpController.tag, "GetServerIpController:checkServerIP: []=");
                if (!requestScheduler.tasks.containsKey("Polling_GetServerIPRequest")) {
                    RequestScheduler.ScheduledTask task = new RequestScheduler.ScheduledTask() {

                        @Override
                        public void execute() {
                            Logger.log(serverIpController.tag, "GetServerIpController:refresh: [rrrrrrrrr]=");
                            // refreshing stops a new server-list request from starting while one
                            // is still running; ServerIpController's failCallback clears it.
                            if (!serverIpController.refreshing) {
                                serverIpController.refreshing = true;
                                serverIpController.requestServerIps();
                            }
                        }
                    };
                    requestScheduler.tasks.put("Polling_GetServerIPRequest", task);
                }
            }else {
                // Outside echo mode the round ends with an empty HttpMessage posted to
                // EventRegistrar.
                EventBus.getInstance().post(new  HttpMessage(),EventRegistrar.class);
            }

        }
    }

    /**
     * The finally block counts the group even when a list update throws, so one bad market cannot
     * stall the round.
     */
    synchronized void pingServerIps(MarketIps marketIps, boolean pingSureccess) {
        Logger.info(tag, "PingController:getServerPingIP2: [SiteFilterBeanping]= " + pingSureccess + " " + marketIps.markets + " " + marketIps.ips + " " + (pingCounter != null ? String.valueOf(pingCounter.count) : "null"));
        try {
            if (pingSureccess) {
                for (String market : marketIps.markets) {
                    final String[] _serverIPs = ServerAddressManager.getInstance().serverIpMap.get(market);
                    moveIpToEnd(market, _serverIPs, marketIps.ips);//ping成功的ip放到最后
                }
            } else {
                for (String market : marketIps.markets) {
                    removeIpIndex(marketIps.ips, market);//ping失败就删除
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(tag, "PingController:getServerPingIP2: [m555555]=" + e);
        } finally {
            Logger.log(tag, "PingController:getServerPingIP2: [999999");
            connectTcpAfterSendIp();
        }
    }

    /**
     * Four cases decide the new list. For an "l2" key the address is removed, and if that empties
     * the list, the "tcp" list is emptied and the market marked "pingfail". For any other key, an
     * empty list is restored from the saved server list and cut to its first address. A single
     * remaining entry equal to the failed address is kept and marked "pingfail". Otherwise the
     * address is removed, e.g. [a,b] losing a gives [b]. A missing list throws, is caught, and
     * leaves the map unchanged.
     */
    private String[] removeIpIndex(String ip, String type) {
        String[] serverIPs = null;
        try {
            String[] quoteL1 = ServerAddressManager.getInstance().serverIpMap.get(type);
            List<String> serverList = new ArrayList<String>(Arrays.<String>asList(quoteL1));
            try {
                Logger.log(tag, "PingController:removeIPIndex: []=" + type + " " + ip + " " + serverList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (type.contains("l2")) {
                serverList.remove(ip);
                serverIPs = new String[serverList.size()];
                serverList.toArray(serverIPs);
                if (serverList.isEmpty()) {
                    ServerAddressManager.getInstance().serverIpMap.put("tcp" + type, new String[]{});
                    ServerAddressManager.getInstance().changeMarketTypeAsync(type, "pingfail");
                }
            } else if (serverList.size() == 0) {
                final String versionServerIp = PreferenceStore.getInstance().getAllServerIp();
                ServerAddressManager.getInstance().restoreSiteByMarket(type, versionServerIp);
                quoteL1 = ServerAddressManager.getInstance().serverIpMap.get(type);
                if (quoteL1 != null && quoteL1.length > 0) {
                    serverIPs = new String[]{quoteL1[0]};
                } else {
                    serverIPs = new String[]{};
                    Logger.log(tag, "PingController:removeIPIndex: [nnnnnn]=" + type + " " + ip);
                }
            } else if (serverList.size() == 1 && serverList.contains(ip)) {//单独的只有一个的时候 ，不删除，
                Logger.log(tag, "PingController:removeIPIndex: [3333333]=" + type + " " + ip);
                ServerAddressManager.getInstance().changeMarketTypeAsync(type, "pingfail");
                serverIPs = serverList.toArray(new String[serverList.size()]);
            } else {
                serverList.remove(ip);
                serverIPs = serverList.toArray(new String[serverList.size()]);
            }
            ServerAddressManager.getInstance().serverIpMap.put(type, serverIPs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverIPs;
    }

    /**
     * A missing list counts as empty, so the address becomes its only entry. With [a,b,c] and a,
     * the result is [b,c,a]. The market is then marked "pingsuccess".
     */
    private void moveIpToEnd(String type, String[] serverIPs, String ipHost) {
        String[] _serverIPs = (serverIPs == null) ? new String[]{} : serverIPs;
        List<String> serverList = new ArrayList<String>(Arrays.<String>asList(_serverIPs));
        serverList.remove(ipHost);
        serverList.add(serverList.size(), ipHost);
        String[] randomIP = serverList.toArray(new String[serverList.size()]);
        Logger.log(tag, "PingController:findIPIndex: [market, ip, randomIP]= " + type + " " + serverList);
        ServerAddressManager.getInstance().serverIpMap.put(type, randomIP);
        ServerAddressManager.getInstance().changeMarketTypeAsync(type, "pingsuccess");
    }

    public static boolean isValidMarket(String type) {
        // Valid means non-empty and free of "tcp", which marks connection-status keys rather than
        // address-list keys.
        final boolean valid = TextUtils.isEmpty(type) == false && !type.contains("tcp");
        return valid;
    }

    public static boolean isPingableKey(String key) {
        // The auth and echo lists and any "tcp" key are excluded from pinging; a null key throws.
        return !key.contains("tcp") &&
                !key.equals("auth") && !key.equals("echo");
    }

}
