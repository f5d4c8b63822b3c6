/*
 * Mutable container for a status, message, count and level; the constructor sets the numbers to
 * zero and the message to an empty string.
 */
package com.android.dazhihui.util;

/**
 * Value 容器
 */
public final class ValueHolder {
    /**
     * 状态
     */
    public int status;
    /**
     * 消息
     */
    public String message;

    /**
     * 总数
     */
    public int count;

    public int level;

    public ValueHolder() {
        status = 0;
        message = "";
        count = 0;
        level = 0;
    }
}
