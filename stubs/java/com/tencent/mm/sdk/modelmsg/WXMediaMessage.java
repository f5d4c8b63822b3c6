// Stand-in for the WeChat SDK's media message.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public Object mediaObject;
    public byte[] thumbData;
}
