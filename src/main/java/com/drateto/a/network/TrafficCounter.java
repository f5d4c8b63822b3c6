/*
 * One shared counter; record parses a decimal byte count and adds it atomically, so concurrent
 * calls lose nothing; non-numeric text throws NumberFormatException.
 */
package com.drateto.a.network;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 累计收到的应答字节数
 */
public final class TrafficCounter {
    private static final TrafficCounter instance = new TrafficCounter();

    public final AtomicLong total = new AtomicLong();

    public static TrafficCounter getInstance() {
        return instance;
    }

    public void record(String bytes) {
        total.addAndGet(Long.parseLong(bytes));
    }
}
