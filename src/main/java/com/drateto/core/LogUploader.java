/*
 * Buffers request logs in logFile and uploads them in batches. recordLog appends one JSON object
 * per request, followed by "|", to logStream. run, while running is true, wakes every 30 seconds
 * and calls sendLogs once the newest log is more than sendInterval ms newer than the last send.
 * sendLogs reads the file, keeps at most the last 100 entries and posts them as {"actions": [...]}
 * to the "log" host on RequestThreadPool. logFile, logStream and running are set from outside this
 * class.
 */
package com.drateto.core;

import android.text.TextUtils;

import com.drateto.data.PreferenceStore;
import com.drateto.core.log.Logger;
import com.drateto.model.BaseModel;
import com.drateto.model.Listener;
import com.drateto.a.network.HttpPostTask;
import com.drateto.a.network.HttpRequest;
import com.drateto.a.network.NetworkManager;
import com.drateto.a.network.ServerFailoverListener;
import com.drateto.a.network.RequestThreadPool;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.api.request.SessionRequest;
import com.drateto.api.request.SessionCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader implements Runnable {

    public static File logFile;

    private static LogUploader instance;

    public boolean running;

    /**
     * Set on first getInstance, so the first upload waits a full interval after the uploader is
     * created.
     */
    private static long lastSendTime;

    private static long lastLogTime;

    public FileOutputStream logStream;

    private int sendInterval = 120000;

    private LogUploader() {
    }

    public static LogUploader getInstance() {
        if (instance == null) {
            instance = new LogUploader();
            lastSendTime = System.currentTimeMillis();
        }
        return instance;
    }

    @Override
    public void run() {
        while (running) {
            // The check compares the newest log time with the last send, not with the clock, so
            // nothing is sent while no new entries arrive. For example, a send at T followed by a
            // log at T+150000 passes, because 150000 > 120000.
            if (lastLogTime - lastSendTime > sendInterval) {
                // The send time is updated before sending, so a failed send still waits a full
                // interval before the next attempt.
                lastSendTime = System.currentTimeMillis();
                try {
                    sendLogs();
                    Logger.log("Logs", "***** Send Logs Data *****");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Because of the 30-second poll, an upload can start up to 30 s after it becomes
                // due.
                TimeUnit.SECONDS.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method and recordLog are synchronized on the same instance, so reading the file never
     * overlaps with writing an entry.
     */
    private synchronized void sendLogs() throws JSONException {

        if (logFile != null) {
            logFile.mkdir();
            try {
                FileInputStream logInput = new FileInputStream(logFile);

                // The buffer is sized from available(). For an empty file that size is 0: read
                // returns 0, the loop ends, and the empty text leads to no request.
                byte[] buffer = new byte[logInput.available()];
                StringBuilder sb = new StringBuilder();

                while (logInput.read(buffer) > 0) {
                    sb.append(new String(buffer));
                }

                String logs = sb.toString();
                // The pipe is escaped because split takes a regex. Trailing empty pieces are
                // dropped by split, and any other empty pieces are skipped below.
                String[] logGroup = logs.split("\\|");
                JSONArray dataArr = new JSONArray();

                // 每次发送日志只取最后100个
                String[] sendGroup = logGroup.length > 100 ? takeLastEntries(logGroup) : logGroup;

                for (int i = 0; i < sendGroup.length; i++) {
                    if (sendGroup[i].equals("")) {
                        continue;
                    }
                    // An entry that is not valid JSON throws JSONException out of sendLogs. run
                    // catches it, and nothing from this batch is sent.
                    JSONObject log = new JSONObject(sendGroup[i]);
                    dataArr.put(log);
                }

                // 执行发送日志请求
                try {
                    if (dataArr.length() > 0) {
                        SessionRequest request = new SessionRequest();
                        // On success, the stream is reopened over logFile, which truncates the
                        // file so sent entries are not uploaded again. On error the file is kept,
                        // so the next send includes those entries along with newer ones.
                        Listener listener = new Listener() {
                            @Override
                            public void onData(BaseModel model) {
                                try {
                                    logStream = new FileOutputStream(logFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Logger.log("Logs",
                                        "***** Send Logs Data Callback Success*****");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                Logger.log("Logs",
                                        "***** Send Logs Data Exception *****");
                            }
                        };
                        SessionCallback callback = new SessionCallback(request, listener);

                        String host = "log";
                        // The default log host is used while no "log" pool is known.
                        ServerAddressManager.getInstance().serverIpMap.putIfAbsent(host, new String[]{"http://203.0.113.10:22012"});
                        String[][] headers = {{ParamKeys.dealerIdKey, "YOUR_DEALER_ID"}};
                        JSONObject json = new JSONObject();
                        try {
                            json.put("actions", dataArr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        byte[] body = json.toString().getBytes();
                        HttpRequest httpRequest = new HttpRequest();
                        httpRequest.headers = headers;
                        httpRequest.host = host;
                        httpRequest.path = "/logs/";
                        httpRequest.servicePrefix = "v1";
                        httpRequest.retryCount = 1;
                        httpRequest.responseType = 2;
                        httpRequest.body = body;
                        // Any mode other than 0 (form params) and 1 (multipart) sends the JSON body as is.
                        httpRequest.timeout = 2;
                        httpRequest.errorListener = callback;
                        NetworkManager manager = NetworkManager.getInstance();
                        ServerAddressManager addressManager = ServerAddressManager.getInstance();
                        // If there is no address for the host, the saved server list is restored
                        // for that host and the lookup is tried once more.
                        String url = addressManager.getServerAddress(httpRequest.host, httpRequest.servicePrefix);
                        // 没有站点地址时从本地保存的配置重新加载
                        if (TextUtils.isEmpty(url)) {
                            String serverInfo = PreferenceStore.getInstance().getAllServerIp();
                            ServerAddressManager.getInstance().restoreSiteByMarket(httpRequest.host, serverInfo);
                            url = addressManager.getServerAddress(httpRequest.host, httpRequest.servicePrefix);
                        }
                        String serverUrl;
                        // With no address at all, the callback gets error -1006 and no task is
                        // started.
                        if (url == null) {
                            httpRequest.errorListener.onError(-1006, "未获取到站点信息");
                            serverUrl = null;
                        } else {
                            HttpPostTask task = new HttpPostTask(httpRequest);
                            // The url and the failover listener are set before the task is handed
                            // to the pool, so both are in place whenever the task runs.
                            httpRequest.url = url;
                            httpRequest.listener = new ServerFailoverListener(manager, task, httpRequest);
                            RequestThreadPool.execute(task);
                            serverUrl = task.toString();
                        }
                        request.serverUrl = serverUrl;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void recordLog(HttpRequest request, int error_code) {
        JSONObject logEntry = new JSONObject();
        try {
            lastLogTime = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            // Formatting and then parsing with the same GMT+08 formatter drops the milliseconds,
            // so dt is the current Unix time in whole seconds.
            Date date = sdf.parse(sdf.format(new Date()));
            long dt = date.getTime() / 1000;

            long rtt = request.endTime - request.startTime;
            String ip = request.url;
            // A trailing service prefix is cut so only the base address is logged. For example,
            // "…/v2" becomes "…/".
            if (ip.endsWith("v1") || ip.endsWith("v2") || ip.endsWith("v3")) {
                ip = ip.substring(0, ip.length() - 2);
            }
            logEntry.put("t", 0);
            logEntry.put("rtt", rtt);// rtt
            logEntry.put("q", request.path);// api
            logEntry.put("m", request.host);
            logEntry.put("ec", error_code);// 错误码
            // "c" is the number of known addresses for the host. If the host is missing from
            // serverIpMap, the NullPointerException is caught and no entry is written, although
            // lastLogTime has already been updated.
            logEntry.put(
                    "c",
                    ServerAddressManager.getInstance().serverIpMap.get(
                            request.host).length > 0 ? ServerAddressManager
                            .getInstance().serverIpMap.get(request.host).length
                            : 0);
            logEntry.put("dt", dt);// time
            logEntry.put("msg", "");
            logEntry.put("v", AppInfo.sdkVersion);
            logEntry.put("ip", ip);// ip
            // The trailing "|" is the separator that sendLogs splits on.
            String log = logEntry.toString() + "|";
            // If logStream is null, the exception is caught and the entry is lost.
            logStream.write(log.getBytes());

            Logger.log("Logs", "setLogsData: " + dt + " api: " + request.path
                    + " ip size: "
                    + ServerAddressManager.getInstance().serverIpMap.get(request.host).length);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取数组的后100个值
    private static String[] takeLastEntries(String entryStr[]) {
        // The input must have at least 100 entries, and order is preserved. For example, with
        // length 250, index i=249 goes to slot 99 and i=150 goes to slot 0.
        String[] temp = new String[100];
        for (int i = entryStr.length - 1; i >= entryStr.length - 100; i--) {
            temp[100 - (entryStr.length - i)] = entryStr[i];
        }
        return temp;
    }
}
