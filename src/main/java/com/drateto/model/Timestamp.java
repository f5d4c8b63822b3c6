/*
 * Carries one long time value through Listener.onData.
 */
package com.drateto.model;

public final class Timestamp extends BaseModel {
    public long millis;
}
