// Stand-in for the Weibo SDK's single-object message.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public Object mediaObject;
}
