/*
 * Initializes and authenticates the client once, then reports the result through a `Listener`.
 * Loading the class loads a native library, and each instance registers itself on `EventBus` so
 * `onEvent` receives the authentication `HttpMessage`. `init` records the client id, level and
 * application context, builds a deduplicated, shuffled server list, stores it under "auth" and
 * "echo", and starts `EchoAuthController`. `onEvent` then sets the shared
 * `ServerAddressManager.networkType` and either releases the waiting requests of `BaseRequest` or
 * reports the error.
 */
package com.drateto.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.serverping.EchoAuthController;
import com.drateto.data.PreferenceStore;
import com.drateto.http.message.EventBus;
import com.drateto.http.message.HttpMessage;
import com.drateto.market.hk.HkMarketHelper;
import com.drateto.model.Listener;
import com.drateto.model.StatusFlag;
import com.drateto.a.network.NetworkManager;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.core.log.Logger;

import java.util.HashSet;
import java.util.Set;

public class ClientInitializer
{
    static
    {
        System.loadLibrary("JNI_TripleDES");
    }

    private final String logTag = ClientInitializer.class.getSimpleName();

    Listener               callback;

    /**
     * Registration happens in the constructor, so an instance is already subscribed before `init`
     * triggers authentication.
     */
    public ClientInitializer()
    {
        EventBus.getInstance().register(this);
    }

    /**
     * 初始化／认证客户端
     *
     * @param clientSecret 客户端标识
     * @param level        行情级别
     * @param context      应用环境
     * @param callback     回调接口
     */
    public final void init(String clientSecret, String level,
            Context context, final Listener callback)
    {
        // The callback is replaced even when the guard below skips initialization, so a second
        // caller during init receives the pending result.
        this.callback = callback;

        // The class lock together with `networkType == 1` lets only one thread start init; once
        // the result sets 0 or -1, `init` can run again.
        synchronized(ClientInitializer.class)
        {
            if(ServerAddressManager.networkType != 1) // 防止重复INIT
            {
                ServerAddressManager.networkType = 1;

                AppInfo.clientId = clientSecret;
                AppInfo.setLevel(level);

                ServerAddressManager.getInstance();
                ServerAddressManager.appContext = context.getApplicationContext();

                ServerAddressManager srvManager = ServerAddressManager.getInstance();

                String authServerIP = PreferenceStore.getInstance().getAuth();

                Logger.log(srvManager.tag, "Network:getAuthServerIP: [aaaaa]= " + authServerIP);

                String urls;
                // The stored auth address is put in front of the defaults. For example, stored "a"
                // with defaults "a,b" gives "a,a,b", and deduplication below reduces that to {a,
                // b}.
                if(TextUtils.isEmpty(authServerIP))
                {
                    urls = ServerAddressManager.getInstance().getDefaultHttpUrls();
                }
                else
                {
                    urls = authServerIP + ","
                            + ServerAddressManager.getInstance()
                                    .getDefaultHttpUrls();
                }

                // Debug mode replaces the whole list, stored address included, with
                // `ServerAddressManager.serverUrl`.
                if(AppInfo.debugMode)
                {
                    urls = ServerAddressManager.serverUrl;
                }

                if(urls != null && urls.length() != 0)
                {
                    // 根据配置的服务器地址构造去重后的地址表
                    String[] strArrays = urls.split(",");
                    Set<String> set = new HashSet<String>();
                    for(String url : strArrays)
                    {
                        // Empty entries from doubled or trailing commas are skipped, so "a,,b,"
                        // yields only a and b.
                        if(!url.equals(""))
                        {
                            set.add(url);
                        }
                    }
                    String[] newStrArrays = new String[set.size()];
                    Object[] objects = set.toArray();
                    for(int i = 0; i < objects.length; i++)
                    {
                        newStrArrays[i] = (String)objects[i];
                    }

                    // The deduplicated addresses are shuffled before use, so their order does not
                    // follow the configuration order.
                    newStrArrays = ServerAddressManager.shuffleArray(newStrArrays);
                    // 添加权限的地址
                    srvManager.addServerIP("auth", newStrArrays);

                    // 添加echo的地址
                    srvManager.addServerIP("echo", newStrArrays);
                }

                // 加载设备信息
                AppInfo.loadDeviceInfo();

                // 触发认证处理
                new EchoAuthController().runEchoAuth();

                // 初始化默认权限
                HkMarketHelper.getInstance()
                        .addPermission("hk1")
                        .addPermission("szhk1");
            }
        }
    }

    /**
     * 认证结果：成功则放行挂起的请求并回调 onData，失败回调 onError
     */
    public final void onEvent(HttpMessage msg)
    {
        if(msg.success)
        {
            // State 0 is set before waiting tasks are released, so requests issued from now on go
            // directly to the pool instead of being marked as waiting.
            ServerAddressManager.networkType = 0;
            NetworkManager.getInstance().runWaitingTasks();
            if(callback != null)
            {
                StatusFlag flag = new StatusFlag();
                flag.enabled = true;
                callback.onData(flag);
            }
        }
        else
        {
            // State -1 leaves already waiting tasks unreleased and lets a later `init` call run
            // again.
            ServerAddressManager.networkType = -1;
            if(callback != null)
            {
                callback.onError(msg.code, msg.description);
            }
        }
    }

}
