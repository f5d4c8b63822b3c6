package com.drateto.core;

import android.support.v4.util.LruCache;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Min15ChartCache {
    public static Min15ChartCache instance;

    public LruCache<String, CopyOnWriteArrayList<CacheEntry>> cache;

    /**
     * Capacity is one-eighth of the heap ceiling in kilobytes. A 256 MB ceiling gives 32768.
     */
    public Min15ChartCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;

        cache = new LruCache<String, CopyOnWriteArrayList<CacheEntry>>(cacheSize) {
            @Override
            protected int sizeOf(String key, CopyOnWriteArrayList<CacheEntry> value) {
                // a bar's fifteen short strings take under a kilobyte, so each bar counts as one
                return value.size();
            }
        };
    }
}
