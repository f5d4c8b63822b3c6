/*
 * Event carrying a single market string, set by its constructor.
 */
package com.drateto.http.message;

/**
 * 通知推送连接行情服务器
 */
public final class ConnectEvent {
    public String market;

    public ConnectEvent(String market) {
        this.market = market;
    }
}
