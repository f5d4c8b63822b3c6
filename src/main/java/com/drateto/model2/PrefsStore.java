/*
 * Stores and reads string values in one named SharedPreferences file opened in mode 0, and commits
 * each write synchronously through one shared editor. With a null context nothing is opened, so
 * writes are ignored and reads return an empty string instead of the given default.
 */
package com.drateto.model2;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    public SharedPreferences.Editor editor;

    private SharedPreferences prefs;


    public PrefsStore(Context ctx, String file) {
        if (ctx != null) {
            prefs = ctx.getSharedPreferences(file, 0);
            editor = prefs.edit();
        }
    }

    public final void putValue(String key, String data) {
        if (this.editor != null) {
            this.editor.putString(key, data);
            this.editor.commit();
        }
    }

    public final String getValue(String key, String def) {
        if (this.prefs == null) {
            return "";
        } else {
            return this.prefs.getString(key, def);
        }
    }

}
