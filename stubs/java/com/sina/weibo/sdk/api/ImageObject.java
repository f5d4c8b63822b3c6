// Stand-in for the Weibo SDK's image object.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
