package com.android.dazhihui.network.http;

import com.android.dazhihui.network.StringRequest;

/**
 * HTTP数据请求: 与StringRequest相同, text为地址, 应答为BinaryResponse.
 */
public class HttpDataRequest extends StringRequest {
}
