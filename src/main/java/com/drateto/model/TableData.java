/*
 * In keyMap the keys are String arrays, which Hashtable matches by identity, so a lookup needs the
 * same array instance.
 */
package com.drateto.model;

import java.util.Hashtable;

public final class TableData extends BaseModel {
    public String name;

    public Hashtable<String, String[]> rowsByKey;
    public Hashtable<String[], String[]> keyMap;
}
