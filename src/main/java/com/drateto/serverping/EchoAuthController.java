/*
 * Runs the echo authentication step. When debug mode is on or the stored token is judged stale, it
 * sends one GET to "/v1/service/echo" for each address in the "echo" list of ServerAddressManager.
 * The first successful response posts a code-4 HttpMessage with the server name to
 * ClientInitializer. A shared Counter posts a failure message once every request has failed.
 * Otherwise it reuses the cached token and server list and hands each market group to a
 * PingController in echo mode, whose results reorder or trim the lists. Per-address connection
 * status reported by the requests reorders the shared "echo" and "auth" lists through
 * updateEchoList.
 */
package com.drateto.serverping;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.ParamKeys;
import com.drateto.core.SymbolConfig;
import com.drateto.core.bean.MarketIps;
import com.drateto.data.PreferenceStore;
import com.drateto.core.log.Logger;
import com.drateto.http.message.EventBus;
import com.drateto.http.message.HttpMessage;
import com.drateto.model.BaseModel;
import com.drateto.model.Listener;
import com.drateto.model.ResultHolder;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.api.request.ClientInitializer;
import com.drateto.api.request.ExchangeInfoRequest;
import com.drateto.api.request.ExchangeInfoCallback;
import com.drateto.api.request.PingRequest;
import com.drateto.model2.Counter;
import com.drateto.model2.IpList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 用于Echo认证的控制器。
 */
public class EchoAuthController {

    private final String tag = EchoAuthController.class.getSimpleName();

    public EchoAuthController() {
    }

    public final void runEchoAuth() {
        try {
            // A missing "echo" entry throws a NullPointerException here; the catch at the end
            // reports it with the same failure message as a failed round.
            int authIpSize = ServerAddressManager.getInstance().serverIpMap.get("echo").length;
            // authIps sizes both the request loop and the failure Counter, so one error per
            // address is expected before the round is declared failed.
            int authIps = authIpSize;
            if (AppInfo.debugMode || isAuthStale()) {
                ExchangeInfoRequest exchangeInfoRequest = new ExchangeInfoRequest();
                // The loop reads from a local copy taken at the start, so the addresses it sends
                // to are fixed even if updateEchoList later swaps the map entry.
                String[] serverIps = ServerAddressManager.getInstance().serverIpMap.get("echo").clone();
                int pos = 0;
                while (pos < authIps) {
                    String market = serverIps[pos];
                    // Each address gets its own listener, but all of them share this controller's
                    // finished flag and authCounter, which is how the first success and the last
                    // failure are detected.
                    ExchangeInfoRequest.StatusListener authListener = new ExchangeInfoRequest
                            .StatusListener() {

                        @Override
                        public void onStatus(String market, boolean connected) {
                            // Moves the address to the end of the lists when connected, or drops
                            // it when not.
                            updateEchoList(market, connected);
                        }

                        @Override
                        public void onData(BaseModel scheduledModel) {
                            // This is a double-checked test of finished under the
                            // ClientInitializer.class lock, so only the first successful response
                            // posts the code-4 message and later successes are dropped.
                            if (!finished) {
                                synchronized (ClientInitializer.class) {
                                    if (!finished) {
                                        finished = true;
                                        ResultHolder resultModel = (ResultHolder) scheduledModel;
                                        // The name carried in the response payload is what gets
                                        // reported as the chosen server address.
                                        String serverIp = resultModel.payload.name;
                                        HttpMessage msg = new HttpMessage(4, serverIp);
                                        EventBus.getInstance().post(msg, ClientInitializer.class);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // if all echo requests failed, it means authentication failed.
                            if (!finished) {
                                // The counter is created lazily on the first error, double-checked
                                // under the class lock, so concurrent first failures share one
                                // Counter sized to authIps.
                                if (authCounter == null) {
                                    synchronized (EchoAuthController.class) {
                                        if (authCounter == null) {
                                            authCounter = new Counter(authIps);
                                        }
                                    }
                                }
                                // With 3 addresses the counter starts at 3. The failure message
                                // goes out when countDown() reports true, and clearing the field
                                // lets a later round build a fresh counter.
                                if (authCounter.countDown()) {
                                    HttpMessage msg = new HttpMessage("Echo认证失败");
                                    EventBus.getInstance().post(msg, ClientInitializer.class);
                                    authCounter = null;
                                }
                            }
                        }
                    };
                    ExchangeInfoCallback exchangeEchoCb = new ExchangeInfoCallback(exchangeInfoRequest,
                            authListener, market);

                    // The client secret is sent as the token parameter on every echo request.
                    String[][] param = {
                            {ParamKeys.tokenKey, AppInfo.clientSecret}
                    };
                    exchangeInfoRequest.sendGet(market, "/v1/service/echo", param, exchangeEchoCb);
                    pos++;
                }
            } else {
                // use ip list cached, just do ping-pong.
                AppInfo.clientSecret = PreferenceStore.getInstance().getToken();
                // The serialized server list saved earlier is restored into groups, each pairing
                // one address string with the markets that use it.
                String allServerIp = PreferenceStore.getInstance().getAllServerIp();
                IpList ipList = ServerAddressManager.getInstance().restoreServerIPs(allServerIp);
                PingController pingController = new PingController();
                int n = ipList.size();
                // The ping counter is sized to the number of groups, so finishPing completes the
                // round once every group has reported.
                pingController.pingCounter.setCount(n);
                // In echo mode, finishPing posts the status message and schedules server-list
                // polling instead of messaging EventRegistrar.
                pingController.useEcho = true;
                for (final MarketIps marketIps : ipList) {
                    Logger.log(pingController.tag, "PingController:pingIpFromAuthOrEcho: [market]=" + marketIps.markets + " " + marketIps.ips);
                    if (TextUtils.isEmpty(marketIps.ips)) {
                        pingController.finishPing();
                    }
                    PingRequest pingRequest = new PingRequest();
                    // Each ping outcome goes to pingAuthIps, which reorders or trims that group's
                    // market lists and then counts down.
                    pingRequest.ping(marketIps.ips, new Listener() {
                        @Override
                        public void onData(BaseModel scheduledModel) {
                            pingController.pingAuthIps(marketIps, true);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            pingController.pingAuthIps(marketIps, false);
                        }
                    });
                }

            }
        } catch (Exception e) {
            // post Auth fail msg.
            e.printStackTrace();
            // Any exception thrown while setting up either path ends in the same failure message.
            // The counter is reset so a retry starts clean.
            HttpMessage msg = new HttpMessage("Echo认证失败");
            EventBus.getInstance().post(msg, ClientInitializer.class);
            authCounter = null;
        }
    }

    /**
     * 是否需要先认证：尚未认证成功（未初始化或认证失败）时为 true
     */
    public static boolean isAuthEnabled() {
        // Returns true only while ServerAddressManager.networkType holds -1.
        return ServerAddressManager.networkType == -1;
    }

    /**
     * Shared by all error listeners of one round. It is null before the first error and after a
     * failure has been posted.
     */
    Counter authCounter;
    /**
     * Set by the first successful echo response and never cleared in this class, so later
     * responses on this instance are ignored.
     */
    private boolean finished =false;


    /**
     * 判断token是否过期，false表示未过期，true表示过期。
     */
    public static boolean isAuthStale() {
        // 默认token过期
        boolean isStale = true;
        // Any exception while reading or parsing is swallowed. isStale then keeps its default of
        // true, so the token is treated as stale.
        try {
            String token = PreferenceStore.getInstance().getToken();
            String tokenTime = PreferenceStore.getInstance().getTokenTime();
            // If either the token or its timestamp is missing, the token is stale at once.
            // setTokenValid is called before returning.
            if (TextUtils.isEmpty(tokenTime) || TextUtils.isEmpty(token)) {
                PreferenceStore.getInstance().setTokenValid();
                return isStale;
            }
            // The current time is formatted and parsed back with the same pattern and zone, so
            // both values have whole-second precision in GMT+08. The stored tokenTime must follow
            // "yyyyMMdd HHmmss" or parsing fails.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String now = dateFormat.format(new Date());

            Date nowTime = dateFormat.parse(now);
            Date tokenTimeS = dateFormat.parse(tokenTime);
            long diff = nowTime.getTime() - tokenTimeS.getTime();
            // A 17h05m gap gives days 0 and hours 17, so it is expired. A 16h59m gap gives hours
            // 16, so it is not expired. A 1d02h gap gives days 1, so it is expired. A timestamp in
            // the future gives a negative diff and is not expired.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

            boolean expired = days > 0 || hours > 16;

            // When no symbol config is loaded in memory, the token counts as fresh only if it is
            // unexpired and the stored market info loads without error. Otherwise expiry alone
            // decides.
            if (TextUtils.isEmpty(SymbolConfig.getConfigJson())) {
                // 配置文件为空
                String symbolConfigJson = PreferenceStore.getInstance().getMarketInfo();
                if (!expired && !TextUtils.isEmpty(symbolConfigJson)) {
                    try {
                        SymbolConfig.load(symbolConfigJson);
                        isStale = false;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                isStale = expired;
            }

        } catch (Exception ignore) {
        }
        // Every stale result, including one caused by a swallowed exception, triggers
        // setTokenValid.
        if (isStale) {
            // token有效期失效
            PreferenceStore.getInstance().setTokenValid();
        }

        return isStale;
    }


    /**
     * This method is synchronized on the instance because status callbacks from several requests
     * edit the same map entry. With [a,b,c], a connected b gives [a,c,b] and a failed b gives
     * [a,c]; only the first occurrence is removed. The result is written to both "echo" and
     * "auth".
     */
    private synchronized void updateEchoList(String market, boolean isConnected) {
        String[] _serverIps = ServerAddressManager.getInstance().serverIpMap.get("echo");
        if (_serverIps == null) {
            _serverIps = new String[]{};
        }
        List<String> serverList = new ArrayList<String>(Arrays.<String>asList(_serverIps));
        serverList.remove(market);
        // if connected, add to the end.
        if (isConnected) {
            serverList.add(serverList.size(), market);
        }
        // morph.
        String[] serverIPs = new String[serverList.size()];
        serverList.toArray(serverIPs);
        ServerAddressManager.getInstance().serverIpMap.put("echo", serverIPs);

        ServerAddressManager.getInstance().serverIpMap.put("auth", serverIPs);
    }
}
