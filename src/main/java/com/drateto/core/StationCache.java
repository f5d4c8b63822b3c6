/*
 * Lazily created singleton holding an LruCache of CacheEntry lists. Its capacity is one eighth of
 * the maximum heap in KiB, counted in entries because sizeOf is not overridden.
 */
package com.drateto.core;

import android.support.v4.util.LruCache;

import java.util.concurrent.CopyOnWriteArrayList;

public final class StationCache {
    public LruCache<String, CopyOnWriteArrayList<CacheEntry>> cache;

    private StationCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;

        // For example, a 256 MiB heap gives room for 32768 keys.
        cache = new LruCache<String, CopyOnWriteArrayList<CacheEntry>>(cacheSize);
    }

    private static StationCache instance;

    public static StationCache getInstance() {
        if (instance == null)
            instance = new StationCache();
        return instance;
    }
}
