/*
 * Wraps the DZH_LOCAL_DATA shared preferences: arrays are written as one comma-joined string and
 * split again on read. Every put and remove goes to one shared editor, so they pile up until
 * commit writes them together and drops the editor. Reads go straight to the preferences and do
 * not see staged values.
 */
package com.android.dazhihui.storage.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.dazhihui.DzhApplication;

/**
 * Local key/value store of the app's own settings. Arrays are kept as comma-joined text; put only
 * stages a value, commit writes the staged values.
 */
public class DataStore {
    private static DataStore instance;
    private final Context context;
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private DataStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("DZH_LOCAL_DATA", Context.MODE_PRIVATE);
    }

    public static synchronized DataStore getInstance() {
        // A new instance is made whenever the application object differs from the one the cached
        // instance was built with.
        if (instance == null || instance.context != DzhApplication.getInstance()) {
            instance = new DataStore(DzhApplication.getInstance());
        }
        return instance;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public DataStore put(String key, String[] values) {
        // A string that contains a comma reads back as two entries.
        edit().putString(key, TextUtils.join(",", values));
        return this;
    }

    public DataStore put(String key, int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // {3, 15, 7} is stored as "3,15,7"; an empty array is stored as "", which getStrings
            // reads back as null.
            sb.append(i == 0 ? "" : ",").append(values[i]);
        }
        edit().putString(key, sb.toString());
        return this;
    }

    public DataStore remove(String key) {
        edit().remove(key);
        return this;
    }

    public void commit() {
        if (editor != null) {
            // commit writes synchronously; clearing the editor lets the next put start a fresh
            // batch.
            editor.commit();
            editor = null;
        }
    }

    public String[] getStrings(String key) {
        String text = prefs.getString(key, null);
        // The -1 limit keeps trailing empty entries, so "a,," gives three entries, the last two
        // empty.
        return TextUtils.isEmpty(text) ? null : text.split(",", -1);
    }

    /** A missing or unreadable entry gives null. */
    public int[] getInts(String key) {
        String[] parts = getStrings(key);
        if (parts == null) {
            return null;
        }
        try {
            int[] values = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                values[i] = Integer.parseInt(parts[i]);
            }
            return values;
        } catch (NumberFormatException e) {
            // A single part that is not a number, such as the empty part of "1,,2", makes the
            // whole result null.
            return null;
        }
    }
}
