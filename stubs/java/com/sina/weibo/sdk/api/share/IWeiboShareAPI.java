// Stand-in for the Weibo SDK's share API handle; no Weibo app is reachable.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    boolean checkEnvironment(boolean showDownloadDialog);

    boolean registerApp();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean sendRequest(BaseRequest request);
}
