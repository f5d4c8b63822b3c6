/*
 * Captioned grid of strings that can travel through Listener.onData.
 */
package com.drateto.model;

public final class Table extends BaseModel {
    public String caption;

    public String[][] cells;
}
