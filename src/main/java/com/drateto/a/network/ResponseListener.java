package com.drateto.a.network;

/**
 * HttpGetTask calls these on whichever thread runs the task.
 */
public interface ResponseListener {

    /**
     * 请求成功
     *
     * @param response HTTP响应参数
     */
    void onResponse(HttpResponse response);

    /**
     * 请求失败
     *
     * @param response HTTP响应参数
     */
    void onFailure(HttpResponse response);
}
