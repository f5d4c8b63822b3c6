// Stand-in for the WeChat SDK's send-message request.
package com.tencent.mm.sdk.modelmsg;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
