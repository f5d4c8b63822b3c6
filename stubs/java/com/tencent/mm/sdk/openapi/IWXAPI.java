// Stand-in for the WeChat SDK's API handle: no WeChat app is reachable, so requests are dropped.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);

    boolean openWXApp();
}
