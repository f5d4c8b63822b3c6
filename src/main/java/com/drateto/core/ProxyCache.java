package com.drateto.core;

import android.support.v4.c.e;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ProxyCache {

    public static ProxyCache instance;

    public e<String, CopyOnWriteArrayList<CacheEntry>> cache;

    /**
     * Capacity is one-eighth of the heap ceiling in kilobytes. A 256 MB ceiling gives 32768.
     */
    public ProxyCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;

        cache = new e<String, CopyOnWriteArrayList<CacheEntry>>(cacheSize);
    }
}
