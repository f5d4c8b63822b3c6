/*
 * Subscription record with a topic, a qos level, a copy-on-write CacheEntry list and start and end
 * times.
 */
package com.drateto.model;

import com.drateto.core.CacheEntry;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Subscription extends BaseModel {
    public String topic;

    public int qos;

    public CopyOnWriteArrayList<CacheEntry> listeners;

    public long startTime;
    public long endTime;
}
