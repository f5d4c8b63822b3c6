/*
 * Wraps a single boolean so it can travel through Listener.onData.
 */
package com.drateto.model;

public final class StatusFlag extends BaseModel {
    public boolean enabled;
}
