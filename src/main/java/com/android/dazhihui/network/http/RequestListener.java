package com.android.dazhihui.network.http;

import com.android.dazhihui.network.ResponseListener;

/**
 * HTTP请求的回调, 与ResponseListener相同.
 */
public interface RequestListener extends ResponseListener {
}
