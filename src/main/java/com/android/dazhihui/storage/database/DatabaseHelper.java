package com.android.dazhihui.storage.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.dazhihui.DzhApplication;
import com.google.gson.Gson;

/**
 * The user's stored trade data. Each static field is saved under its own id by save(id) and read
 * back when the store is first opened; the column dictionaries of the login reply live in the
 * trade_dict table.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /** Phone login: {phone, communication password}. Saved as 43. */
    public static String[] loginInfo;
    /** Saved trade accounts: {mode, branch code, account, account type, branch name, type name, customer name}. Saved as 39. */
    public static String[][] tradeAccounts;
    /** Online time in minutes chosen at login, 0 = none. Saved as 47. */
    public static int onlineTime;
    /** Broker of the last login. Saved as 34. */
    public static String accountName;
    /** Cached query tables of the trading day. Saved as 49, 50, 51. */
    public static String[][] entrustCache;
    public static String[][] dealCache;
    public static String[][] transferCache;
    /** Shareholder accounts of a phone login: {market, account, branch}. Saved as 25. */
    public static String[][] accountTable;

    private static DatabaseHelper instance;

    /** 1 once the phone login is complete (phone and password stored), else 0. */
    public static int loginFlag() {
        return loginInfo != null && loginInfo.length >= 2 && loginInfo[0] != null && loginInfo[1] != null
                && loginInfo[1].length() > 0 ? 1 : 0;
    }
    public SQLiteDatabase database;
    private final Gson gson = new Gson();

    private DatabaseHelper() {
        super(DzhApplication.getInstance(), "user_store", null, 1);
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
            instance.load();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_data (id INTEGER PRIMARY KEY, data TEXT)");
        db.execSQL("CREATE TABLE trade_dict (trade_mode TEXT, dict_key TEXT, func_id TEXT, field_id TEXT, field_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private Object field(int id) {
        switch (id) {
            case 25: return accountTable;
            case 34: return accountName;
            case 39: return tradeAccounts;
            case 43: return loginInfo;
            case 47: return onlineTime;
            case 49: return entrustCache;
            case 50: return dealCache;
            case 51: return transferCache;
            default: return null;
        }
    }

    private void setField(int id, String json) {
        switch (id) {
            case 25: accountTable = gson.fromJson(json, String[][].class); break;
            case 34: accountName = gson.fromJson(json, String.class); break;
            case 39: tradeAccounts = gson.fromJson(json, String[][].class); break;
            case 43: loginInfo = gson.fromJson(json, String[].class); break;
            case 47: onlineTime = gson.fromJson(json, Integer.class); break;
            case 49: entrustCache = gson.fromJson(json, String[][].class); break;
            case 50: dealCache = gson.fromJson(json, String[][].class); break;
            case 51: transferCache = gson.fromJson(json, String[][].class); break;
            default: break;
        }
    }

    private void load() {
        Cursor cursor = getReadableDatabase().query("user_data", new String[]{"id", "data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if (!cursor.isNull(1)) {
                setField(cursor.getInt(0), cursor.getString(1));
            }
        }
        cursor.close();
    }

    /** Stores the field saved under the id. */
    public void save(int id) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        Object value = field(id);
        values.put("data", value == null ? null : gson.toJson(value));
        getWritableDatabase().replace("user_data", null, values);
    }

    /** The dictionary rows of a trade mode, positioned on the first row. */
    public Cursor queryDict(String tradeMode) {
        Cursor cursor = getReadableDatabase().query("trade_dict", new String[]{"dict_key", "func_id", "field_id", "field_name"},
                "trade_mode=?", new String[]{tradeMode}, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    /** Adds a row to the table; the values go to its columns in order. */
    public void insert(String table, String[] row) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(table, null, null, null, null, null, null, "0");
        String[] columns = cursor.getColumnNames();
        cursor.close();
        ContentValues values = new ContentValues();
        for (int i = 0; i < row.length && i < columns.length; i++) {
            values.put(columns[i], row[i]);
        }
        db.insert(table, null, values);
    }
}
