// Stand-in for the Weibo SDK's share API: reports that no Weibo app is installed.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareAPIImpl implements IWeiboShareAPI {
    public WeiboShareAPIImpl(Context context, String appKey) {
    }

    @Override
    public boolean checkEnvironment(boolean showDownloadDialog) {
        return false;
    }

    @Override
    public boolean registerApp() {
        return false;
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return false;
    }

    @Override
    public int getWeiboAppSupportAPI() {
        return -1;
    }

    @Override
    public boolean sendRequest(BaseRequest request) {
        return false;
    }
}
