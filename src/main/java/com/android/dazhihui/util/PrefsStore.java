/*
 * Keeps one shared wrapper around the private "YYZ_PLUS" SharedPreferences file. Every read and
 * write locks on the prefs object. Reads fall back to "" or false for absent keys, and lists are
 * stored as Gson JSON strings that getList turns back into FunctionItemInfo lists.
 */
package com.android.dazhihui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.dazhihui.ui.model.stock.FunctionItemInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PrefsStore {
    private static PrefsStore instance;
    public SharedPreferences prefs;

    private PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("YYZ_PLUS", 0);
    }

    /**
     * Built from the application context, so the singleton does not hold on to the Activity that
     * first asked for it.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                instance = new PrefsStore(context.getApplicationContext());
            }
        }
        return instance;
    }

    public final void putString2(String key, String value) {
        synchronized (this.prefs) {
            // commit() writes to storage before returning, so the value can be read back
            // immediately afterward.
            this.prefs.edit().putString(key, value).commit();
        }
    }

    public final String getString(String key) {
        synchronized (this.prefs) {
            return this.prefs.getString(key, "");
        }
    }

    public final boolean getBoolean(String key) {
        synchronized (this.prefs) {
            return this.prefs.getBoolean(key, false);
        }
    }

    /**
     * Always parses as List<FunctionItemInfo>, whatever T the caller names; an absent key, empty
     * string or unparsable JSON gives a new empty ArrayList instead of null.
     */
    public final <T> List<T> getList(String key) {
        List list = null;
        synchronized (this.prefs) {
            String json = this.prefs.getString(key, "");

            if (!TextUtils.isEmpty(json)) {
                try {
                    Gson gson = new Gson();
                    list = (List) gson.fromJson(json, new TypeToken<List<FunctionItemInfo>>() {
                    }.getType());
                } catch (Exception ignored) {

                }
            }

            if (list == null) {
                return new ArrayList();
            }
        }
        return list;
    }

    public final <T> void putList(String key, List<T> value) {
        synchronized (this.prefs) {

            Gson gson = new Gson();
            // Serializes the list to JSON under the key that getList reads back.
            this.prefs.edit().putString(key, gson.toJson(value)).commit();
        }
    }
}
