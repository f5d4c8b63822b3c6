/*
 * Keeps one shared helper and one shared open database for the app. A counter makes nested
 * open/close pairs close the database only when the last caller releases it. query opens the
 * database if needed and copies a table into a list of maps from column name to string. execSql
 * runs one statement in its own transaction for the schema code.
 */
package com.drateto.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drateto.a.network.ServerAddressManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

public class DbManager {
	/**
	 * Counts open() calls not yet matched by close(); the database is closed only when this drops
	 * to zero.
	 */
	private static AtomicInteger openCount = new AtomicInteger();
	private static SQLiteDatabase database;
	private static DatabaseHelper helper;
	
	public static DatabaseHelper getHelper() {
		if (helper == null) {
			synchronized (DbManager.class) {
				// 入口再次判断 如果等于null进入创建
				if (helper == null) {
					helper = new DatabaseHelper(ServerAddressManager.appContext, "drateto.sse.sqlite.db");
				}
			}
		}
		return helper;
	}
	
	/**
	 * 打开数据库
	 */
	public static synchronized void open() {
		openCount.incrementAndGet();
		database = getHelper().getReadableDatabase();
	}
	
	/**
	 * 关闭数据库
	 */
	public static synchronized void close() {
		try {
			// Example: open, open, close leaves the count at 1 and the database open; the next
			// close brings it to 0 and closes it.
			boolean closeFlag = openCount.decrementAndGet() == 0;
			if (closeFlag && database != null && database.isOpen()) {
				database.close();
				database = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取数据库内容
	 * 
	 * @param table
	 *            表名
	 * @param siql
	 *            查询条件
	 * @return 数据集，无数据时为 null
	 */
	public static ArrayList<Hashtable<String, String>> query(String table, String siql) {
		ArrayList<Hashtable<String, String>> resList = null;
		Cursor cursor = null;
		try {
			// 为了数据库及时被打开，避免下面程序忘记加入该代码
			if (database == null) {
				// This implicit open increments openCount just as an explicit open() does.
				open();
			}
			//查询返回游标
			cursor = database.query(table, null, siql,
					null, null, null, null);

			// An empty result gives null rather than an empty list, and so does an exception
			// thrown before this point, so callers must check for null.
			if (cursor == null || cursor.getCount() == 0) {
				return null;
			}

			resList = new ArrayList<Hashtable<String, String>>();
			if (!cursor.isFirst()) {
				cursor.moveToFirst();
			}
			for (int i = 0; i < cursor.getCount(); i++) {
				Hashtable<String, String> hashtable = new Hashtable<String, String>(cursor.getColumnCount());
				for (int j = 0; j < cursor.getColumnCount(); j++) {
					// SQL NULL is stored as an empty string, so callers cannot tell the two apart;
					// a repeated column name overwrites the earlier value.
					String value = cursor.getString(j) == null ? "" : cursor.getString(j);
					hashtable.put(cursor.getColumnName(j), value);
				}
				cursor.moveToNext();
				resList.add(hashtable);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		// If copying fails partway, the rows added so far are still returned.
		return resList;
	}

	/**
	 * If execSQL throws, setTransactionSuccessful is skipped, so endTransaction rolls the
	 * statement back and the exception reaches the caller.
	 */
	public static void execSql(SQLiteDatabase db, String sql) {
		db.beginTransaction();
		try {
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
