/*
 * Keeps an in-memory pool of server addresses per market key, fills it from a serialized string of
 * the form key;addr,addr,@key;addr,@, and hands out the first entry of a pool as the current
 * address. Entries containing "tcp" are stored under the key prefixed with "tcp" and the rest
 * under the plain key, while keys containing "l2" hold a second pool that getServerAddress tries
 * before the plain one. restoreServerIPs, addServerIP, updateAuthServers and restoreSiteByMarket
 * fill the pools, and an empty pool is reloaded from the string kept in PreferenceStore. When a
 * request fails, changeServerIP removes the failed addresses and, once a pool runs out, queues an
 * "httpfail" event. changeMarketTypeAsync handles these events and ping results one at a time on a
 * background thread, records them in marketPingStatus and sets the market's level through
 * NetworkManager.
 */
package com.drateto.a.network;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.log.Logger;
import com.drateto.model2.IpList;
import com.drateto.data.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Used as a singleton through getInstance. Both maps are ConcurrentHashMap, so the calling threads
 * and the executor thread can read and write them without an extra lock.
 */
public class ServerAddressManager {

    public final String tag = ServerAddressManager.class.getSimpleName();

    /**
     * Declared volatile so that a thread which sees a non-null value in getInstance also sees the
     * fully constructed object.
     */
    private static volatile ServerAddressManager instance;
    /**
     * With a single thread, the events queued by changeMarketTypeAsync run in submission order and
     * never overlap.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Maps a market key to an ordered address list, and index 0 is what getServerAddress returns.
     * The keys it holds are the market, "tcp"+market, variants containing "l2", and "auth"/"echo".
     */
    public ConcurrentHashMap<String, String[]> serverIpMap = new ConcurrentHashMap<>();
    /**
     * The value is either the key itself, written by getServerAddress after a reload, or a ping
     * result such as "pingsuccess" or "pingfail". changeMarketTypeAsync branches on whether a
     * key's value is empty.
     */
    public ConcurrentHashMap<String, String> marketPingStatus = new ConcurrentHashMap<>();
    public static int networkType = -1;
    public static String serverUrl = "";
    public static String fallbackUrl = "";
    public static Context appContext;

    private ServerAddressManager() {

    }


    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check stops two racing threads from each creating an instance.
     */
    public static ServerAddressManager getInstance() {
        if (instance == null) {
            synchronized (ServerAddressManager.class) {
                if (instance == null) {
                    instance = new ServerAddressManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the length of the pool for key, or 0 when the key is absent. A null key makes
     * containsKey throw, the catch swallows it, and the result is 0.
     */
    public final int getServerCount(String key) {
        int serverCount = 0;
        try {
            if (serverIpMap != null && serverIpMap.containsKey(key)) {
                String[] ips = serverIpMap.get(key);
                serverCount = ips.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverCount;
    }

    /**
     * 獲取當前請求的server IP
     *
     * @param marketType 對应的市場類型
     */
    public final String getServerAddress(String marketType, String basePath) {
        String serverAddress = null;
        if (serverIpMap == null) {
            return null;
        }
        if (TextUtils.isEmpty(basePath)) {
            basePath = "v1";
        }
        // marketType must not be null: both the map lookup and contains would throw, and nothing
        // here catches it.
        String serverArray[] = serverIpMap.get(marketType);
        // An l2 key with a non-empty pool is served from that pool directly. An l2 key with a
        // missing or empty pool falls through to the plain market below.
        if (marketType.contains("l2") && serverArray != null && serverArray.length > 0) {
            if (marketType.contains("tcp")) {
                serverAddress = serverArray[0];
            } else {
                serverAddress = serverArray[0] + "/" + basePath;
            }
        } else {
            // Strips "l2" so that, for example, "tcphkl2" falls back to the "tcphk" pool.
            marketType = marketType.replace("l2", "");
            serverArray = serverIpMap.get(marketType);//尝试从内存中读取对应市场的ip
            if (serverArray == null || serverArray.length == 0) {
                // When the pool is absent or empty in memory, it is rebuilt from the persisted
                // string. restoreSiteByMarket filters the string by tcp or non-tcp and stores the
                // result under marketType.
                String ipData = PreferenceStore.getInstance().getAllServerIp();
                Logger.log(tag, "Network:getServerIP: =*************");
                restoreSiteByMarket(marketType, ipData);
                serverArray = serverIpMap.get(marketType);
                // Marks the key with its own name, so its status is non-empty and a later ping
                // result for it is recorded even when it is "pingsuccess".
                marketPingStatus.put(marketType, marketType);
                // Still empty after the reload means the persisted string has no usable entry for
                // this market, so the caller gets null.
                if (serverArray == null || serverArray.length == 0) {
                    return null;
                }
            }

            if (marketType.contains("tcp")) {
                serverAddress = serverArray[0];
            } else {
                serverAddress = serverArray[0] + "/" + basePath;
            }
        }

        return serverAddress;
    }


    /**
     * 將 Hashtable 轉換成字串，每一筆 key 是 market type，
     * value 是 IP 陣列
     */
    public final String serializeServerIPs(final Hashtable<String, String[]> ips) {
        // Each key becomes "key;" followed by every address with a trailing comma, then "@". For
        // example, hk=[a,b] gives "hk;a,b,@". Key order follows Hashtable enumeration, not
        // insertion order.
        StringBuffer ipData = new StringBuffer();
        try {
            Enumeration<String> it = ips.keys();
            while (it.hasMoreElements()) {
                String key = it.nextElement();
                String[] tempIps = ips.get(key);
                // Keys with an empty array are left out entirely, so restoreServerIPs never sees a
                // record without a ";" part from this method.
                if (tempIps.length == 0) {
                    continue;
                }
                ipData.append(key).append(";");
                String[] tmpDataArray = ips.get(key);
                for (int i = 0; i < tmpDataArray.length; i++) {
                    ipData.append(tmpDataArray[i]).append(",");
                }
                ipData.append("@");
            }
            Logger.log(tag, "Network: getAllServerIP: [ppppp]=" + ipData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipData.toString();
    }


    /**
     * 將 IP 字串分析完成後存於 serverIpMap 中，最後回傳一份不含 auth、echo 的 IP 資料
     */
    public final IpList restoreServerIPs(String ipData) {
        IpList ipList = new IpList();
        Logger.log(tag, "Network: restoreAllServerIP: [ppppp]=" + ipData);
        try {
            if (!TextUtils.isEmpty(ipData)) {
                // String.split drops trailing empty strings, so the final "@" and each list's
                // final "," add no empty records or addresses.
                String[] array = ipData.split("@");
                final int size = array.length;
                // The whole map is cleared before parsing, so keys missing from ipData, including
                // "auth" and "echo", disappear from memory.
                serverIpMap.clear();
                for (int i = 0; i < size; i++) {
                    final String[] source = array[i].split(";");
                    List<String> ipTcp = new ArrayList<>();
                    List<String> ipHttp = new ArrayList<>();
                    try {
                        // A record with no ";" part throws here. The inner catch leaves both lists
                        // empty, so the key gets no map entry, but it still goes into the returned
                        // IpList.
                        String[] serverIpArray = source[1].split(",");
                        for (String ip : serverIpArray) {
                            if (ip.contains("tcp")) {
                                ipTcp.add(ip);
                            } else {
                                ipHttp.add(ip);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.log(tag, "Network:restoreAllServerIP: [src]= " + source[0] + " tcp= " + ipTcp + " http= " + ipHttp);

                    if (ipTcp.size() > 0) {
                        if (source[0].contains("tcp")) {
                            serverIpMap.put(source[0], ipTcp.toArray(new String[ipTcp.size()]));
                        } else {
                            serverIpMap.put("tcp" + source[0], ipTcp.toArray(new String[ipTcp.size()]));
                        }
                    }

                    String[] array1 = new String[ipHttp.size()];
                    ipHttp.toArray(array1);
                    String src = source[0];
                    // auth and echo stay in serverIpMap but are left out of the returned IpList.
                    // Other keys go into the IpList even when their http list is empty.
                    boolean flag = !(src.equals("auth") || src.equals("echo") || false);
                    if (flag) {
                        ipList.put(source[0], array1);
                    }
                    // A key whose record holds only tcp addresses gets no plain entry in the map.
                    if (array1.length > 0) {
                        serverIpMap.put(source[0], array1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipList;
    }

    /**
     * 從 IP 字串中取出指定來源的 IP 陣列，找不到時回傳 null
     */
    public static String[] parseServerIPs(String source, String ipData) {
        // Reads only the string and leaves serverIpMap untouched. It returns an empty array when
        // the key matches but has no addresses of the needed kind, and null when the key is not
        // found.
        String[] strings = null;
        try {
            if (!TextUtils.isEmpty(ipData) && !TextUtils.isEmpty(source)) {
                String[] array = ipData.split("@");
                for (String sr : array) {
                    String[] template = sr.split(";");
                    // A record without ";" throws here, and the outer catch ends the whole search,
                    // so the result stays null even if a later record matches.
                    String[] ips = template[1].split(",");
                    if (source.equals(template[0])) {
                        List<String> ipData1 = new ArrayList<>();
                        // A tcp key keeps only addresses containing "tcp", and any other key keeps
                        // only those without it. The break means the first matching record wins.
                        if (source.contains("tcp")) {
                            for (String ip : ips) {
                                if (ip.contains("tcp")) {
                                    ipData1.add(ip);
                                }
                            }
                        } else {
                            for (String ip : ips) {
                                if (!ip.contains("tcp")) {
                                    ipData1.add(ip);
                                }
                            }
                        }
                        strings = ipData1.toArray(new String[ipData1.size()]);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    /**
     * Rebuilds a single pool from the serialized string and returns its first address before any
     * shuffling, or "" when nothing matched.
     */
    public final String restoreSiteByMarket(String source, String ipData) {
        String objectSite = "";
        Logger.log(tag, "Network: restoreSiteByMarketquoteDs2: [type, src]=" + source + " " + ipData);
        try {
            if (!TextUtils.isEmpty(ipData)) {
                String[] array = ipData.split("@");
                // There is no break, so every record with this key is processed and the last one
                // decides the stored pool.
                for (int m = 0; m < array.length; m++) {
                    String[] temp = array[m].split(";");
                    String[] serverIpArray = temp[1].split(",");
                    if (source.equals(temp[0])) {
                        if (serverIpMap != null) {
                            List<String> ipList = new ArrayList<>();
                            if (source.contains("tcp")) {
                                for (String ip : serverIpArray) {
                                    if (ip.contains("tcp")) {
                                        ipList.add(ip);
                                    }
                                }
                            } else {
                                for (String ip : serverIpArray) {
                                    if (!ip.contains("tcp")) {
                                        ipList.add(ip);
                                    }
                                }
                            }

                            String[] result = new String[ipList.size()];
                            ipList.toArray(result);
                            // An empty filtered list is still stored for a non-tcp key, leaving an
                            // empty array under that key.
                            if (result.length > 0) {
                                objectSite = result[0];
                            }
                            // A tcp pool is reordered at random, so the stored index 0 can differ
                            // from the returned objectSite. An empty tcp list makes shuffleArray
                            // throw, and the outer catch then skips the put, so the key keeps its
                            // previous pool.
                            if (source.contains("tcp")) {
                                //重新排序TCP server列表
                                result = shuffleArray(result);
                            }
                            serverIpMap.put(source, result);
                            try {
                                Logger.log(tag, "Network: restoreSiteByMarket: [type]=quoteDs2 " + source + " ipData= " + objectSite + "  " + ipList.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectSite;
    }


    /**
     * Builds a comma-joined list of four fixed addresses. updateAuthServers splits it and treats
     * these entries as the local defaults.
     */
    public static String getDefaultHttpUrls() {
        StringBuilder builder = new StringBuilder();
        builder.append("http://203.0.113.10:22016");
        builder.append(",");
        builder.append("http://203.0.113.10:22016");
        builder.append(",");
        builder.append("http://203.0.113.10:22016");
        builder.append(",");
        builder.append("http://203.0.113.10:22016");
        return builder.toString();
    }

    public final void updateAuthServers(String[] newAuthServers) {
        // Null or empty input returns early and leaves both the map and the stored value
        // untouched.
        if (newAuthServers == null || newAuthServers.length == 0) {
            return;
        }
        //去除和本地配置重复的ip地址，避免重复请求
        List<String> excludeServers = new ArrayList<>();
        StringBuilder excludeAuthServers = new StringBuilder();
        String[] localAuthServers = getDefaultHttpUrls().split(",");
        if (newAuthServers != null && newAuthServers.length > 0) {
            // Keeps, in the given order, every new address that equals none of the defaults.
            // Duplicates within newAuthServers are not removed.
            A:
            for (String str : newAuthServers) {
                boolean skip = false;
                for (String auth : localAuthServers) {
                    if (auth.equals(str)) {
                        skip = true;
                        break;
                    }
                }
                if (skip) {
                    continue A;
                }
                excludeServers.add(str);
                excludeAuthServers.append(str).append(",");
            }
        }
        // The defaults go after the new addresses, so a new server, when there is one, sits at
        // index 0. For example, [x, default] gives [x, d, d, d, d], and "x" is saved.
        excludeServers.addAll(Arrays.asList(localAuthServers));
        String serverAddress = excludeAuthServers.toString();
        // Removes the trailing comma. If every new address was a default, the saved string is ""
        // while the map still holds the defaults.
        if (TextUtils.isEmpty(serverAddress) == false && serverAddress.length() > 1) {
            serverAddress = serverAddress.substring(0, serverAddress.length() - 1);
        }
        //AuthServer 不能為空
        String[] result = new String[excludeServers.size()];
        excludeServers.toArray(result);
        // The same array object is stored under both keys, so a later in-place change to one is
        // seen through the other.
        ServerAddressManager.getInstance().serverIpMap.put("auth", result);
        ServerAddressManager.getInstance().serverIpMap.put("echo", result);//echo 与auth list保持一致

        //缓存
        PreferenceStore.getInstance().saveAuth(serverAddress);
    }

    /**
     * Builds a random order by repeatedly drawing from the shrinking unused prefix of ar. For
     * example, [a,b,c] with draws 1, 0, 0 gives [b,a,c]. ar itself is overwritten along the way,
     * and an empty array reaches nextInt(0), which throws IllegalArgumentException.
     */
    public static String[] shuffleArray(String[] ar) {
        String shuffleAr[] = new String[ar.length];
        int count = 0;
        while (true) {
            Random rand = new Random();
            int s = ar.length - count;
            int n = rand.nextInt(s);    // 隨機產生亂數指標
            shuffleAr[count] = ar[n];   // 將來源陣列產生亂數指標的值放至目標陣列現在的位置
            count++;
            // Moving the last unused value into the drawn slot keeps every value not yet taken
            // inside ar[0..s-2] for the next draw.
            ar[n] = ar[s - 1];        // 將來源陣列尚未取用的最後一個值放至原本產生亂數的指標位置
            if (count >= ar.length)     // 離開無限迴圈
                break;
        }
        return shuffleAr;
    }

    public final void addServerIP(String market, String[] ips) {
        Logger.log(tag, "Network:addServerIP: [name, ips]=" + market + " ");
        // A null array is treated as empty, so nothing is stored.
        if (ips == null) {
            ips = new String[]{};
        }
        List<String> httpList = new ArrayList<>();
        List<String> tcpList = null;
        for (String ip : ips) {
            Logger.log(tag, "Network:addServerIP: [name, ips]=  " + market + " " + ip);
            try {
                // A null element throws here, and the per-element catch skips just that one.
                if (ip.contains("tcp")) {
                    if (tcpList == null) {
                        tcpList = new ArrayList<>();
                    }
                    tcpList.add(ip);
                } else {
                    httpList.add(ip);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tcpList != null) {
            //重新排序TCP server列表
            Logger.log(tag, "Network:addServerIP: [name,tcccc]=" + market + " " + tcpList);
            String[] tcpIps = tcpList.toArray(new String[tcpList.size()]);
            tcpIps = shuffleArray(tcpIps);
            //直接放入 Hashmap 中代表它可以使用
            serverIpMap.put("tcp" + market, tcpIps);
        }
        String[] serverIpArray = httpList.toArray(new String[httpList.size()]);
        Logger.log(tag, "Network:addServerIP: [name, httttt]= " + market + " " + httpList);
        // With no http addresses, any existing plain pool for this market stays as it was.
        if (serverIpArray.length > 0) {//目前請求ip為空的部分不能放入池中
            //直接放入 Hashmap 中代表它可以使用
            serverIpMap.put(market, serverIpArray);
        }
    }

    /**
     * Once the entry is removed, the key's status is empty again, so later ping results for it
     * follow the "pingfail only" path in changeMarketTypeAsync.
     */
    private void clearMarketType(String type) {
        Logger.log(tag, "Network:restoreMarketType: [type-----]=" + type);
        //將ping節點（l2）的市場類型還原
        marketPingStatus.remove(type);
    }

    /**
     * 非同步處理 ping 結果與 http 失敗
     *
     * @param type
     * @param pingResult pingsuccess、pingfail、pingfinish 或 httpfail
     */
    public final void changeMarketTypeAsync(final String type, final String pingResult) {
        // The caller returns immediately, and the work runs later on the single executor thread.
        // Any exception is caught inside, so it never reaches the caller.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Logger.log(tag, "Network:changeMarketType: [SetInfoLevelListener]= " + type + " " + pingResult);
                try {
                    if (pingResult.contains("pingfail") || pingResult.contains("pingsuccess")) {
                        boolean update = true;
                        // If getServerAddress or an earlier event already gave this key, or its
                        // tcp twin, a non-empty status, the result is recorded there instead.
                        if (!TextUtils.isEmpty(marketPingStatus.get(type))) {//l2 Ip的ping结果
                            marketPingStatus.put(type, pingResult);
                            update = false;
                        }
                        if (!TextUtils.isEmpty(marketPingStatus.get("tcp" + type))) {
                            marketPingStatus.put("tcp" + type, pingResult);
                            update = false;
                        }
                        if (update && pingResult.contains("pingfail")) {//ping 失败才更新，ping成功的不能缓存结果
                            Logger.log(tag, "Network:changeMarketType: [11111]= " + type + " " + pingResult);
                            marketPingStatus.put(type, pingResult);
                        }
                    } else if ("pingfinish".equals(pingResult)) {
                        Logger.log(tag, "Network:pingFinish: [00000]= " + type + " " + pingResult);
                        //ping结束后需要做的处理
                        String market = type.replace("l2", "").replace("tcp", "");
                        String tempType = type.replace("tcp", "");
                        String ipData = marketPingStatus.get(tempType);
                        // With no recorded status, the finish only removes the entry and changes
                        // no level.
                        if (TextUtils.isEmpty(ipData)) {
                            marketPingStatus.remove(tempType);
                        } else {
                            Logger.log(tag, "Network:pingFinish: [market, ipdata]=" + ipData + " " + type + " " + pingResult);
                            // An l2 key changes the level only when AppInfo.getLevel() is "2".
                            // Success reloads the tcp pool and sets level2, and a failure demotes
                            // level2 to level1. A status that is just the key-name marker matches
                            // neither case.
                            if (type.contains("l2")) {
                                Logger.log(tag, "Network:pingFinish: [1111111]=" + ipData + " " + type + " " + pingResult);

                                if ("2".equals(AppInfo.getLevel())) {
                                    if ("pingsuccess".equals(ipData)) {
                                        clearMarketType(tempType);
                                        clearMarketType("tcp" + tempType);

                                        String serverIp = PreferenceStore.getInstance().getAllServerIp();
                                        restoreSiteByMarket("tcp" + tempType, serverIp);
                                        Logger.log(tag, "Network:pingFinish: [2222222]=" + ipData + " " + type + " " + pingResult);
                                        NetworkManager.getInstance().setLevel(market, "level2");
                                    } else if ("pingfail".equals(ipData)) {
                                        String marketLevel = NetworkManager.getInstance().getLevel(market);
                                        Logger.log(tag, "Network:pingFinish: [333333]=" + ipData + " " + type + " " + pingResult+" "+marketLevel);
                                        if ("level2".equals(marketLevel)) {
                                            Logger.log(tag, "Network:pingFinish: [44444]=" + ipData + " " + type + " " + pingResult);
                                            NetworkManager.getInstance().setLevel(market, "level1");
                                        }
                                    }
                                }
                            } else {
                                // A plain key checks whether the market also has a non-empty l2
                                // pool, which decides between level2 and level1 on success.
                                String[] ips = serverIpMap.get(market + "l2");
                                if ("pingsuccess".equals(ipData)) {
                                    clearMarketType(tempType);
                                    clearMarketType("tcp" + tempType);
                                    String serverIp = PreferenceStore.getInstance().getAllServerIp();
                                    restoreSiteByMarket("tcp" + tempType, serverIp);
                                    if (ips != null && ips.length > 0 && "2".equals(AppInfo.getLevel())) {
                                        clearMarketType(tempType + "l2");
                                        clearMarketType("tcp" + tempType + "l2");
                                        //前台设置为2，并且还有l2类型的ip,ping成功后直接使用
                                        restoreSiteByMarket("tcp" + tempType + "l2", serverIp);
                                        NetworkManager.getInstance().setLevel(market, "level2");
                                    } else {
                                        NetworkManager.getInstance().setLevel(market, "level1");
                                    }
                                } else if ("pingfail".equals(ipData)) {
                                    if ("1".equals(AppInfo.getLevel()) || ips == null || ips.length == 0) {
                                        NetworkManager.getInstance().setLevel(market, "none");
                                    }
                                }
                            }
                        }
                    } else {
                        try {
                            // For example, "tcphk" becomes "hk". The status is written as
                            // "pingfail" under that key before the level is decided.
                            String market = type.replace("tcp", "");
                            //http 请求连接失败情况
                            marketPingStatus.put(market, "pingfail");//用于ping结果的比对
                            Logger.log(tag, "Network:httpFailChangeLevel: []= " + market + " " + pingResult);
                            if (!TextUtils.isEmpty(market)) {
                                // A failed l2 address drops a market running at level "2" back to
                                // level1, and with any other level setting nothing more happens.
                                if (market.contains("l2")) {//market当前是 l2 类型
                                    Logger.log(tag, "Network:httpFailChangeLevel: [llll2222]= " + market + " " + pingResult);
                                    if ("2".equals(AppInfo.getLevel())) {
                                        market = market.replace("l2", "");
                                        NetworkManager.getInstance().setLevel(market, "level1");
                                    }
                                } else {//market是普通类型，尝试从内存中读取对应市场的 l2 类型ip
                                    // A plain market at level "2" keeps its level while a
                                    // non-empty l2 pool exists, and without one it becomes "none".
                                    // At any other level setting it becomes "none" directly, and a
                                    // tcp type first reloads its pool from storage.
                                    String[] ips = serverIpMap.get(market + "l2");
                                    if ("2".equals(AppInfo.getLevel())) {
                                        Logger.log(tag, "Network:httpFailChangeLevel: [lll222lllll]=" + type + " " + pingResult);
                                        if (ips == null || ips.length == 0) {
                                            Logger.log(tag, "Network:httpFailChangeLevel: [lll222nnnnnnn]=" + market + " " + pingResult);
                                            if (type.contains("tcp")) {
                                                String ipData = PreferenceStore.getInstance().getAllServerIp();
                                                restoreSiteByMarket(type, ipData);
                                            }
                                            NetworkManager.getInstance().setLevel(market, "none");
                                        }
                                    } else {
                                        Logger.log(tag, "Network:httpFailChangeLevel: [lll111nooooo]=" + type + " " + pingResult);
                                        if (type.contains("tcp")) {
                                            String ipData = PreferenceStore.getInstance().getAllServerIp();
                                            restoreSiteByMarket(type, ipData);
                                        }
                                        NetworkManager.getInstance().setLevel(market, "none");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void changeServerIP(String source, String httpData) {
        // Locking on the class object makes concurrent failure reports edit the pools one at a
        // time. getInstance uses the same lock.
        synchronized (ServerAddressManager.class) {
            try {
                String type = source;
                // For example, "hkINDEX" becomes "hkl2" and "hkOPTION" becomes "hk".
                if (source.contains("INDEX")) {
                    type = source.replace("INDEX", "") + "l2";
                } else if (source.contains("OPTION")) {
                    type = source.replace("OPTION", "");
                }
                String[] ipData = serverIpMap.get(type);
                try {
                    // For a missing pool, Arrays.asList(null) throws here. Only the log line is
                    // skipped.
                    Logger.log(tag, "Network:changeServerIP: [ttttt]=" + Arrays.asList(ipData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (type.contains("l2") && ipData != null && ipData.length > 0) {
                    // Removing the last l2 address clears both the http and tcp l2 pools and
                    // queues "httpfail", which at level "2" moves the market to level1. When
                    // httpData does not mention that address, nothing changes.
                    if (ipData.length == 1) {
                        if (httpData.contains(ipData[0])) {
                            /**
                             * 对应的l2 ip池也应清空。
                             * TCP 和 Http 都有
                             */
                            serverIpMap.put(type, new String[]{});
                            serverIpMap.put("tcp" + type, new String[]{});
                            changeMarketTypeAsync(type, "httpfail");//通知ping失败，切换为l1
                        } else {
                            Logger.log(tag, "Network:changeServerIP: [type, ipdata, httpData]=" + type + " " + httpData + " 00= " + ipData[0]);
                            return;
                        }
                    } else {
                        //去除终止的ip
                        String[] others = excludeServerIPs(httpData, ipData);
                        serverIpMap.put(type, others);
                    }
                } else {
                    //获取L1的ip
                    if (type.contains("l2")) {
                        type = type.replace("l2", "");
                        ipData = serverIpMap.get(type);
                    }
                    if (ipData != null && ipData.length > 0) {
                        // The plain pool keeps its last address, and only the "httpfail" event is
                        // queued, which can set the market to "none".
                        if (ipData.length == 1) {
                            if (httpData.contains(ipData[0])) {
                                Logger.log(tag, "Network:changeServerIP: [defaultttt6666]=" + type);
                                changeMarketTypeAsync(type, "httpfail");//切换为无网络
                            } else {
                                Logger.log(tag, "Network:changeServerIP: [type, ipdata, httpData]=" + type + " " + httpData + " 00= " + ipData[0]);
                                return;
                            }
                        } else {
                            //去除终止的ip
                            String[] others = excludeServerIPs(httpData, ipData);
                            serverIpMap.put(type, others);
                        }
                    } else {
                        // With no plain pool at all, the failure goes straight to
                        // changeMarketTypeAsync.
                        changeMarketTypeAsync(type, "httpfail");//切换为无网络
                    }
                }

                Logger.log(tag, "Network:changeServerIP: [type, ipdata, httpData]=" + type + " " + httpData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 默认后面的ip是正确的，前半段是需要排除的。
     */
    private static String[] excludeServerIPs(String httpData, String[] ipData) {
        try {
            // It acts only when httpData names the current first address. Otherwise the array is
            // returned as is, so a report about an address no longer first is ignored.
            if (httpData.contains(ipData[0])) {
                // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside the
                // loop does not disturb the iteration.
                CopyOnWriteArrayList<String> oldIPs = new CopyOnWriteArrayList<>(Arrays.asList(ipData));
                for (String ip : oldIPs) {
                    try {
                        // Every address named in httpData is removed except the last survivor. For
                        // example, [a,b,c] with a and b named gives [c], and with all three named
                        // it still gives [c].
                        if (httpData.contains(ip) && oldIPs.size() > 1) {
                            oldIPs.remove(ip);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String[] otherIps = new String[oldIPs.size()];
                oldIPs.toArray(otherIps);
                // A new array is returned and the caller's array is left unmodified.
                ipData = otherIps;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipData;
    }

}
