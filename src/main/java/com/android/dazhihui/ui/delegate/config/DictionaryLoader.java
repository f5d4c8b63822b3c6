/*
 * Reads a trade dictionary from the local trade_dict table, filtered by the current trade type
 * name and the given function id. It turns the stored comma-separated name and id strings into two
 * parallel arrays, so entry i of the names matches entry i of the codes.
 */
package com.android.dazhihui.ui.delegate.config;

import android.database.Cursor;

import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;

/**
 * 字典加载类
 * 
 */
public final class DictionaryLoader
{
    
    /** 读取交易字典,返回[名称列表, 代码列表] **/
    public static String[][] loadDictionary(String dict)
    {
        String[] data = null;
        DatabaseHelper appconfig = DatabaseHelper.getInstance();
        Cursor cursor = null;
        
        String tp = RequestBuilder.tradeTypeName;
        appconfig.database = appconfig.getReadableDatabase();
        cursor = appconfig.database
                .query("trade_dict", new String[] {"field_id", "field_name" },
                        "trade_mode=? and func_id=?",
                        new String[] {tp, dict }, null,
                        null, null);
        if (cursor != null)
        {
            cursor.moveToFirst();
            if (cursor.getCount() > 0)
            {
                String[] row = new String[2];
                int namePos = cursor.getColumnIndex("field_name");
                int idPos = cursor.getColumnIndex("field_id");
                if ((idPos >= 0) && (namePos >= 0))
                {
                    while (!cursor.isAfterLast())
                    {
                        row[1] = cursor.getString(idPos);
                        row[0] = cursor.getString(namePos);
                        
                        cursor.moveToNext();
                    }
                    data = row;
                    cursor.close();
                    appconfig.close();
                }
            }
            else
            {
                cursor.close();
                appconfig.close();
            }
        }
        else
        {
            cursor.close();
            appconfig.close();
        }
        String[] des;
        String[] codes;
        // With no row read, each array holds a single empty entry, so callers get length-1 arrays
        // instead of null.
        if (data == null)
        {
            des = new String[] {"" };
            codes = new String[] {"" };
        }
        else
        {
            // Both columns are comma-separated lists split into parallel arrays: a field_name of
            // "Buy,Sell" with a field_id of "1,2" gives names [Buy, Sell] and codes [1, 2].
            des = data[0].split(",");
            codes = data[1].split(",");
        }
        // Index 0 is the name list and index 1 the code list.
        String[][] result = new String[2][];
        result[0] = des;
        result[1] = codes;
        return result;
    }
}
