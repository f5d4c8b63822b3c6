/*
 * Sends versioned HTTP GET requests through the shared network layer and decides whether each
 * request runs now, waits for authentication, or fails. `sendGetVersioned` puts the request fields
 * into an `HttpRequest` and wraps it in an `HttpGetTask`. It registers the task in
 * `NetworkManager.pendingTasks` under `task.toString()`, then branches on the static
 * `ServerAddressManager.networkType`. That value is shared with `ClientInitializer`, which sets it
 * to 1 while init runs, 0 after authentication succeeds and -1 after it fails. A waiting task
 * stays registered so `NetworkManager` can release it later. A ready task gets a resolved server
 * address and is handed to `RequestThreadPool`.
 */
package com.drateto.api.request;

import android.text.TextUtils;

import com.drateto.serverping.EchoAuthController;
import com.drateto.a.network.ErrorListener;
import com.drateto.a.network.HttpGetTask;
import com.drateto.a.network.HttpRequest;
import com.drateto.a.network.NetworkManager;
import com.drateto.a.network.ManagerResponseListener;
import com.drateto.a.network.RequestThreadPool;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.core.log.Logger;

public class BaseRequest
{

    private final String logTag = BaseRequest.class.getSimpleName();

    public String        serverUrl;
    public String        apiVersion = "v2";

    /**
     * Shortcut that always uses the "v1" service prefix; the `apiVersion` field is not consulted
     * here.
     */
    public final void sendGet(String market, String api, String[][] headers,
            ErrorListener errorListener)
    {
        sendGetVersioned(market, api, headers, errorListener, "v1");
    }

    public final void sendGetVersioned(String market, String api,
            String[][] headers, ErrorListener errorListener, String version)
    {
        String url = null;
        // An empty market fails fast with code -2, before any task is built or registered, so
        // `serverUrl` keeps its value from the previous call.
        if(TextUtils.isEmpty(market))
        {
            if(errorListener != null)
            {
                errorListener.onError(-2, "市场为空");
            }
            return;
        }

        HttpRequest tmpHttpRequest = new HttpRequest();
        tmpHttpRequest.host = market;
        tmpHttpRequest.headers = headers;
        tmpHttpRequest.path = api;
        tmpHttpRequest.timeout = 0;
        tmpHttpRequest.responseType = 2;
        tmpHttpRequest.errorListener = errorListener;
        tmpHttpRequest.servicePrefix = version;

        NetworkManager networkMgr = NetworkManager.getInstance();
        ServerAddressManager serverAddressMgr = ServerAddressManager.getInstance();

        HttpGetTask task = new HttpGetTask(tmpHttpRequest);
        // The response listener is attached after the task is built and before it is registered or
        // executed, so every path that runs the task sees it.
        tmpHttpRequest.listener = new ManagerResponseListener(networkMgr, tmpHttpRequest);
        // The task is registered before the branch below, so it is already in the map if it gets
        // marked as waiting.
        networkMgr.pendingTasks.put(task.toString(), task);
        Logger.log(networkMgr.TAG, "NetworkManager:authProtectedGet: [000000]= "
                + ServerAddressManager.networkType + " " + tmpHttpRequest.path);

        // 需要认证时，除 ping/echo/marketinfo 外的请求先挂起等待认证
        if(!tmpHttpRequest.path.equals("/v1/service/ping")
                && !tmpHttpRequest.path.equals("/v1/service/echo")
                && !tmpHttpRequest.path.equals("/service/marketinfo")
                && (EchoAuthController.isAuthEnabled() && ServerAddressManager.networkType != 1
                        || ServerAddressManager.networkType == 2))
        {
            Logger.info(networkMgr.TAG, "NetworkManager:authProtectedGet: [111111]= "
                    + ServerAddressManager.networkType + " " + tmpHttpRequest.path + " ");
            // With no connectivity, the request fails with -3 and its task is removed from the
            // map, so nothing can run it later.
            if(!NetworkManager.isNetworkAvailable(ServerAddressManager.appContext))
            {
                if(tmpHttpRequest.errorListener != null)
                {
                    tmpHttpRequest.errorListener.onError(-3, "网络连接失败");
                }
                networkMgr.pendingTasks.remove(task.toString(), task);
            }
            else
            {
                // The task is only marked as waiting and is not executed here. When `networkType`
                // is 1 (init in progress) no connection is started and `url` stays null.
                task.waitingAuth = true;
                if(ServerAddressManager.networkType != 1)
                {
                    networkMgr.connectIfNeeded();
                    url = task.toString();
                }
            }
        }
        else
        {
            String serverAddress;
            // Ping and echo use the host string itself as the address, with no lookup; every other
            // path is resolved through `ServerAddressManager` with the service prefix.
            if(!tmpHttpRequest.path.equals("/v1/service/ping")
                    && !tmpHttpRequest.path.equals("/v1/service/echo"))
            {
                // "sh" requests are rerouted to "shl2" when `hasShIndex` accepts them, and "shl2"
                // requests go back to "sh" when `isSubscribed` accepts them. The host field is
                // rewritten too, so later code sees the new market.
                if("sh".equals(tmpHttpRequest.host) && NetworkManager.hasShIndex(tmpHttpRequest))
                {
                    tmpHttpRequest.host = "shl2";
                    serverAddress = serverAddressMgr.getServerAddress("shl2", tmpHttpRequest.servicePrefix);
                }
                else if("shl2".equals(tmpHttpRequest.host) && NetworkManager.isSubscribed(tmpHttpRequest))
                {
                    tmpHttpRequest.host = "sh";
                    serverAddress = serverAddressMgr.getServerAddress("sh", tmpHttpRequest.servicePrefix);
                }
                else
                {
                    serverAddress = serverAddressMgr.getServerAddress(tmpHttpRequest.host, tmpHttpRequest.servicePrefix);
                }
            }
            else
            {
                serverAddress = tmpHttpRequest.host;
            }

            // When no address is known for the market and prefix, the caller gets -1006 and
            // `serverUrl` ends up null.
            if(serverAddress == null)
            {
                if(tmpHttpRequest.errorListener != null)
                {
                    tmpHttpRequest.errorListener.onError(-1006, "未获取到站点信息");
                }
            }
            else
            {
                tmpHttpRequest.url = serverAddress;
                // When networkType is not 0, non-exempt requests are only marked as waiting. Here
                // echo is matched by contains, while the check above uses equals.
                // Decided under the lock that runWaitingTasks takes.
                synchronized(networkMgr.pendingTasks)
                {
                    if(ServerAddressManager.networkType != 0
                            && !"/v1/service/ping".equals(tmpHttpRequest.path)
                            && !tmpHttpRequest.path.contains("/v1/service/echo")
                            && !"/service/marketinfo".equals(tmpHttpRequest.path))
                    {
                        Logger.info(networkMgr.TAG, "NetworkManager:authProtectedGet: [4444444]= "
                                + ServerAddressManager.networkType + " " + tmpHttpRequest.path);
                        task.waitingAuth = true;
                    }
                    else
                    {
                        // Only reached when `networkType` is 0 or the path is exempt, so a ping
                        // goes straight to the thread pool.
                        RequestThreadPool.execute(task);
                        Logger.log(networkMgr.TAG, "NetworkManager:authProtectedGet: [333333]= "
                                + ServerAddressManager.networkType + " " + tmpHttpRequest.path);
                    }
                }
                url = task.toString();
            }
        }

        // Holds the pending-task key for a task that was dispatched or marked waiting, and null
        // when the network check or address lookup failed.
        serverUrl = url;
        Logger.log(logTag, "Request:get: [1111] type= " + market + " api= " + api
                + " version= " + version);
    }

}
