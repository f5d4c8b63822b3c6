/*
 * Returns every code-table row whose code equals the argument, with the type column as market, or
 * an empty list. search is static and works without the lazily built, synchronized getInstance
 * singleton.
 */
package com.drateto.data;

import android.database.Cursor;

import com.drateto.db.CodeTable;
import com.drateto.db.DbManager;
import com.drateto.quote.db.entity.SecurityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 在 SQLite 代码表中查找证券
 */
public final class SecurityLookup {
    private static SecurityLookup instance;

    public static synchronized SecurityLookup getInstance() {
        if (instance == null) {
            instance = new SecurityLookup();
        }
        return instance;
    }

    public static List<SecurityInfo> search(String code) {
        List<SecurityInfo> list = new ArrayList<>();
        // The code is bound as a selection argument, not concatenated into SQL; finally closes the
        // cursor even when reading fails.
        Cursor cursor = DbManager.getHelper().getReadableDatabase().query(new CodeTable().tableName,
                new String[]{"type", "code"}, "code=?", new String[]{code}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                SecurityInfo info = new SecurityInfo();
                info.market = cursor.getString(0);
                info.code = cursor.getString(1);
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
