/*
 * Keeps the app's local SQLite data behind one lazily created singleton: a table of watch-list
 * stocks grouped by a self-type value, three tables of received push messages, and a key/value
 * table used as a small settings cache. Every public method follows the same cycle: ask the inner
 * helper for a readable or writable database, store it in the shared db field, run one query or
 * write, then call closeResources, which closes that database and any cursor left in the cursor
 * field. The helper creates the schema on first open and migrates older schema versions, using the
 * CREATE TABLE strings and column-name holder classes declared at the end. Row readers map columns
 * by fixed position, so the column order in those CREATE strings and the cursor indices in the
 * loaders must change together.
 */
package com.android.dazhihui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.message.PushManager.PushPublic;
import com.android.dazhihui.message.PushManager.PushTemplate;
import com.android.dazhihui.message.PushManager.PushWarn;
import com.android.dazhihui.ui.model.stock.SelfStock;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 应用数据库管理器
 *
 */
public final class DatabaseManager {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static DatabaseManager instance;
	private Context context;
	/**
	 * Opens, creates and upgrades the database file; every method asks it for a database handle on
	 * entry.
	 */
	public DatabaseHelper helper;
	/**
	 * Reassigned at the start of every method and closed by closeResources, so it refers to an
	 * open database only between those two points within one call.
	 */
	public SQLiteDatabase db;
	/**
	 * Set only by the key/value readers; the stock and push loaders use their own local cursors
	 * and close those directly.
	 */
	private Cursor cursor;

	/**
	 * 获取数据库管理器单例
	 * 
	 * @return 数据库管理器实体
	 */
	public static synchronized DatabaseManager getInstance() {
		// The method is synchronized, so concurrent first calls still build only one manager.
		if (instance == null) {
			// The application context is used rather than a caller's context, because the
			// singleton outlives any single screen.
			instance = new DatabaseManager(DzhApplication.getInstance().getApplicationContext());
		}
		return instance;
	}

	/**
	 * 获取数据库管理器
	 * 
	 */
	private DatabaseManager(Context context) {
		this.context = context;
		helper = new DatabaseHelper(this.context);
	}

	/**
	 * 存储自选股
	 * 
	 * @param self
	 *            自选股实体
	 */
	public final void insertStock(SelfStock self) {
		// No duplicate check is made; inserting the same code and self type twice leaves two rows,
		// and deleteStock then removes both.
		this.db = helper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("name", self.getName());
		values.put("code", self.getCode());
		values.put("type", self.getType());
		values.put("decf_len", self.getDecLen());
		values.put("close_price", self.getClosePrice());
		values.put("latest_price", self.getLatestPrice());
		// A boolean in ContentValues is stored by SQLite as 1 or 0 in this INTEGER column, which
		// loadStocks turns back into a boolean with getInt(7) != 0.
		values.put("loan", self.isLoan());
		values.put("bulletin", self.getBulletin());
		values.put("self_type", self.getSelfType());
		values.put("trade_volumn", self.getTradeVolumn());
		values.put("trade_numbers", self.getTradeNumbers());
		values.put("ping_top", self.getPingTop());

		this.db.insert(TableSelfStock.SELF_STOCK, null, values);

		closeResources();
	}

	/**
	 * 更新自选股
	 * 
	 * @param self
	 *            自选股实体
	 */
	public final void updateStock(SelfStock self) {
		this.db = helper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("name", self.getName());
		values.put("type", self.getType());
		values.put("decf_len", self.getDecLen());
		values.put("close_price", self.getClosePrice());
		values.put("latest_price", self.getLatestPrice());
		values.put("loan", self.isLoan());
		values.put("bulletin", self.getBulletin());
		values.put("trade_volumn", self.getTradeVolumn());
		values.put("trade_numbers", self.getTradeNumbers());
		values.put("ping_top", self.getPingTop());
		// Rows are matched on code alone, so every row with this code is rewritten in every
		// self-type group; self_type is not among the values and keeps its stored value.
		String[] args = {self.getCode()};

		this.db.update(TableSelfStock.SELF_STOCK, values, "code = ?", args);

		closeResources();
	}

	/**
	 * 删除自选股
	 * 
	 */
	public final void deleteStock(String code, String self_type) {
		this.db = helper.getWritableDatabase();

		String[] args = { code, self_type };

		// Both code and self type must match, so the same stock kept in another group is left in
		// place.
		this.db.delete(TableSelfStock.SELF_STOCK, "code = ? and self_type = ?", args);

		closeResources();

	}
	
	/**
	 * 删除自选股按琢自选股
	 * 
	 */
	public final void deleteStocksByType(String type) {
		this.db = helper.getWritableDatabase();

		String[] args = { type };

		// Removes a whole group at once, for example every row whose self_type is "0".
		this.db.delete(TableSelfStock.SELF_STOCK, "self_type = ?", args);
		closeResources();

	}

	/**
	 * 加载自选股
	 * 
	 * @return 自选股列表
	 */
	public final Vector<SelfStock> loadStocks(String self_stock_type) {
		this.db = helper.getReadableDatabase();

		String order = null;
		// Only group "0" is sorted by ping_top; other groups come back in whatever order SQLite
		// returns without an ORDER BY.
		if ("0".equals(self_stock_type)) {
			order = "ping_top ASC";
		}
		String[] args = {self_stock_type};
		Vector<SelfStock> list = new Vector<SelfStock>();
		Cursor cursor = this.db.query(TableSelfStock.SELF_STOCK, null,
				"self_type = ?", args, null, null, order, null);
		if (cursor != null) {
			boolean result = cursor.moveToFirst();
			while (result) {
				// Column 0 is self_stock_id and is skipped; indices 1 to 12 follow the column
				// order of TABLE_SELF from name to ping_top, and the constructor takes them in
				// that order.
				SelfStock self = new SelfStock(cursor.getString(1), cursor.getString(2),
						cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6),
						cursor.getInt(7) != 0, cursor.getInt(8), cursor.getInt(9),
						cursor.getInt(10), cursor.getInt(11), cursor.getInt(12) != 0);
				// Each row goes to the front, so the returned vector is the query order reversed:
				// ping_top values 0, 0, 1 in the query come out as 1, 0, 0, putting the highest
				// ping_top first.
				list.add(0, self);
				result = cursor.moveToNext();
			}
		}
		// This cursor is a local that hides the field, so closeResources would not reach it; it is
		// closed here first.
		if (cursor != null) {
			cursor.close();
		}

		closeResources();
		return list;

	}

	/**
	 * 查询所有的公共推送信息
	 * 
	 * @return 公共推送信息列表
	 */
	public final List<PushPublic> loadPublicMessages() {
		this.db = helper.getReadableDatabase();

		// public_push_time is a TEXT column, so this sort compares strings; it follows numeric
		// order only while every stored time has the same number of digits.
		String order = "public_push_time DESC";
		List<PushPublic> list = new ArrayList<PushPublic>();
		Cursor cursor = this.db.query(TablePushPublic.T_PUSH_PUBLIC, null,
				null, null, null, null, order);
		if (cursor != null) {
			boolean result = cursor.moveToFirst();
			while (result) {
				PushPublic publicPush = new PushPublic();
				// Indices skip column 0, public_id, and follow TABLE_PUSH_PUBLIC: message id,
				// name, code, type, param, message, push time.
				publicPush.messageId = cursor.getInt(1);
				publicPush.name = cursor.getString(2);
				publicPush.code = cursor.getString(3);
				publicPush.type = (byte)cursor.getInt(4);
				publicPush.param = cursor.getString(5);
				publicPush.message = cursor.getString(6);
				// The time is stored as text and parsed back here; a null or non-numeric value
				// makes Long.parseLong throw NumberFormatException out of this method.
				publicPush.time = Long.parseLong(cursor.getString(7));
				list.add(publicPush);
				result = cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		closeResources();
		return list;

	}

	/**
	 * 查询最近推送的一条公共推送消息
	 * 
	 * @return 最近一条公共推送消息，无记录时为null
	 */
	public final PushPublic loadLatestPublicMessage() {
		this.db = helper.getReadableDatabase();

		String order = "public_push_time DESC";
		PushPublic publicPush = null;
		// Runs the same full, ordered query as loadPublicMessages but reads only the first row.
		Cursor cursor = this.db.query(TablePushPublic.T_PUSH_PUBLIC, null,
				null, null, null, null, order);
		// moveToFirst is false for an empty table; both branches close the cursor and database,
		// and null is returned in that case.
		if (cursor != null && cursor.moveToFirst()) {
			publicPush = new PushPublic();
			publicPush.messageId = cursor.getInt(1);
			publicPush.name = cursor.getString(2);
			publicPush.code = cursor.getString(3);
			publicPush.type = (byte)cursor.getInt(4);
			publicPush.param = cursor.getString(5);
			publicPush.message = cursor.getString(6);
			publicPush.time = Long.parseLong(cursor.getString(7));
			if (cursor != null) {
				cursor.close();
			}
			closeResources();
		}else{
			if (cursor != null) {
				cursor.close();
			}
			closeResources();

		}
		return publicPush;

	}

	/**
	 * 查询所有的智能预警推送信息
	 * 
	 * @return 智能预警推送信息列表
	 */
	public final List<PushWarn> loadWarnMessages() {
		this.db = helper.getReadableDatabase();

		// Newest first by warn_time, which is declared TEXT and so is sorted as strings.
		String order = "warn_time DESC";
		List<PushWarn> list = new ArrayList<PushWarn>();
		Cursor cursor = this.db.query(TablePushWarn.T_PUSH_WARN, null,
				null, null, null, null, order);
		if (cursor != null) {
			boolean result = cursor.moveToFirst();
			while (result) {
				PushWarn warnPush = new PushWarn();
				// Column 0 is warn_id; indices 1 to 5 follow TABLE_PUSH_WARN: message id, name,
				// code, message, time.
				warnPush.messageId = cursor.getInt(1);
				warnPush.name = cursor.getString(2);
				warnPush.code = cursor.getString(3);
				warnPush.message = cursor.getString(4);
				warnPush.time = Long.parseLong(cursor.getString(5));
				list.add(warnPush);
				result = cursor.moveToNext();
			}
			// The local cursor is closed inside the null check, before closeResources closes the
			// database.
			cursor.close();
		}
		closeResources();
		return list;

	}

	/**
	 * 查询最近一条智能预警推送信息
	 * 
	 * @return 最近一条智能预警推送信息，无记录时为null
	 */
	public final PushWarn loadLatestWarnMessage() {
		this.db = helper.getReadableDatabase();

		String order = "warn_time DESC";
		PushWarn warnPush = null;
		Cursor cursor = this.db.query(TablePushWarn.T_PUSH_WARN, null,
				null, null, null, null, order);
		// Only the first row of the descending query is read; an empty table leaves warnPush null.
		if (cursor != null && cursor.moveToFirst()) {
			warnPush = new PushWarn();
			warnPush.messageId = cursor.getInt(1);
			warnPush.name = cursor.getString(2);
			warnPush.code = cursor.getString(3);
			warnPush.message = cursor.getString(4);
			warnPush.time = Long.parseLong(cursor.getString(5));
			if (cursor != null) {
				cursor.close();
			}
			closeResources();
		}else{
			if (cursor != null) {
				cursor.close();
			}
			closeResources();
		}
		return warnPush;

	}

	/**
	 * 查询最近一条跳转推送信息
	 * 
	 * @return 最近一条跳转推送信息，无记录时为null
	 */
	public final PushTemplate loadLatestTemplateMessage() {
		this.db = helper.getReadableDatabase();

		String order = "template_time DESC";
		// The message type column is INTEGER, so SQLite converts the bound text "0" to the integer
		// 0 before comparing, and only rows of type 0 match.
		String[] args = {TablePushTemplate.T_PUSH};
		PushTemplate templatePush = null;
		Cursor cursor = this.db.query(TablePushTemplate.T_PUSH_TEMPLATE, null,
				TablePushTemplate.T_MESSAGE_TYPE + " = ?", args, null, null, order);
		if (cursor != null && cursor.moveToFirst()) {
			templatePush = new PushTemplate();
			// Indices 1 to 8 follow TABLE_PUSH_TEMPLATE after template_id: message id, redirect,
			// type, url, code, message, message type, time.
			templatePush.messageId = cursor.getInt(1);
			templatePush.redirect = cursor.getString(2);
			// template_type is declared TEXT but read with getInt, so SQLite converts the stored
			// text to a number.
			templatePush.type = cursor.getInt(3);
			templatePush.url = cursor.getString(4);
			templatePush.code = cursor.getString(5);
			templatePush.message = cursor.getString(6);
			templatePush.messageType = cursor.getInt(7);
			templatePush.time = Long.parseLong(cursor.getString(8));
			if (cursor != null) {
				cursor.close();
			}
			closeResources();
		}else{
			if (cursor != null) {
				cursor.close();
			}
			closeResources();
		}

		return templatePush;

	}

	/**
	 * 将Integer内容写入缓存
	 * 
	 * @param key
	 *            关键字
	 * @param value
	 *            内容数据
	 */
	public final void putInt(String key, int value) {
		this.db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		String[] args = { key };
		cv.put(DatabaseHelper.T_KEY, key);
		// The data column has TEXT affinity, so the integer is stored as its text form and getInt
		// converts it back.
		cv.put(DatabaseHelper.T_DATA, value);

		// The key column is not unique in the schema, so updating first and inserting only when no
		// row changed is what keeps one row per key; for a new key update returns 0 and the insert
		// adds it.
		int act = this.db.update(DatabaseHelper.TABLE_CONF, cv, "key = ?", args);
		if (act == 0) {
			this.db.insert(DatabaseHelper.TABLE_CONF, null, cv);
		}
		closeResources();
	}

	/**
	 * 将Long内容写入缓存
	 * 
	 * @param key
	 *            关键字
	 * @param value
	 *            内容数据
	 */
	public final void putLong(String key, long value) {
		this.db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		String[] args = { key };
		cv.put(DatabaseHelper.T_KEY, key);
		cv.put(DatabaseHelper.T_DATA, value);

		// Same update-then-insert as putInt, here with a long value stored as text.
		int act = this.db.update(DatabaseHelper.TABLE_CONF, cv, "key = ?", args);
		if (act == 0) {
			this.db.insert(DatabaseHelper.TABLE_CONF, null, cv);
		}
		closeResources();
	}

	/**
	 * 将String内容写入缓存
	 * 
	 * @param key
	 *            关键字
	 * @param value
	 *            内容数据
	 */
	public final void putString(String key, String value) {
		this.db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		String[] args = { key };
		cv.put(DatabaseHelper.T_KEY, key);
		cv.put(DatabaseHelper.T_DATA, value);

		// Same update-then-insert as putInt; the data column is NOT NULL, so a null value cannot
		// be stored.
		int act = this.db.update(DatabaseHelper.TABLE_CONF, cv, "key = ?", args);
		if (act == 0) {
			this.db.insert(DatabaseHelper.TABLE_CONF, null, cv);
		}
		closeResources();
	}

	/**
	 * 将StringArray内容写入缓存
	 * 
	 * @param key
	 *            关键字
	 * @param value
	 *            内容数据
	 */
	public final void putStringArray(String key, String value[]) {
		this.db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Encodes the array as one string: {"a", "b", "c"} becomes "a|b|c$" and a one-element
		// array {"a"} becomes "a$".
		StringBuffer sb = new StringBuffer();
		// 元素之间以'|'分隔，末尾以'$'结束
		for (int i = 0; i < value.length; i++) {
			// Elements are appended unescaped, so one containing '|' or '$' will not split back
			// into the same array in getStringArray.
			sb.append(value[i]);
			if (i == value.length - 1) {
				sb.append('$');
			} else {
				sb.append('|');
			}
		}
		// An empty array skips the loop and stores an empty string, which getStringArray cannot
		// parse and so reports as null.
		String data = sb.toString();
		String[] args = { key };
		cv.put(DatabaseHelper.T_KEY, key);
		cv.put(DatabaseHelper.T_DATA, data);

		int act = this.db.update(DatabaseHelper.TABLE_CONF, cv, "key = ?", args);
		if (act == 0) {
			this.db.insert(DatabaseHelper.TABLE_CONF, null, cv);
		}
		closeResources();
	}

	/**
	 * 从缓存中读取字符串
	 * 
	 * @param key
	 *            关键字
	 * @return 返回字符串
	 */
	public final String getString(String key) {
		String data = null;
		try {
			this.db = helper.getReadableDatabase();
			// Only the data column is used; _id and key are selected but not read.
			this.cursor = this.db.query(DatabaseHelper.TABLE_CONF, new String[] {
					DatabaseHelper.T_ID, DatabaseHelper.T_KEY, DatabaseHelper.T_DATA },
					DatabaseHelper.T_KEY + "=?", new String[] { String.valueOf(key) }, null, null, null);

			int index = cursor.getColumnIndex(DatabaseHelper.T_DATA);
			cursor.moveToFirst();
			// A missing key gives an empty cursor and returns null without reading a row.
			if (cursor.getCount() == 0) {
				return null;
			}
			data = cursor.getString(index);
		} catch (Exception e) {
			// Any exception from opening, querying or reading is swallowed, and the method returns
			// data as it stood, null unless the read had already set it.
			e.toString();
		}
		closeResources();
		return data;
	}

	/**
	 * 从缓存中读取整型
	 * 
	 * @param key
	 *            关键字
	 * @param defaultData
	 *            默认值
	 * @return 返回整型
	 */
	public final int getInt(String key, int defaultData) {
		// The default is returned both for a missing key and when any step throws.
		int data = defaultData;
		try {
			this.db = helper.getReadableDatabase();
			this.cursor = this.db.query(DatabaseHelper.TABLE_CONF, new String[] {
					DatabaseHelper.T_ID, DatabaseHelper.T_KEY, DatabaseHelper.T_DATA },
					DatabaseHelper.T_KEY + "=?", new String[] { String.valueOf(key) }, null, null, null);
			
			int index = cursor.getColumnIndex(DatabaseHelper.T_DATA);
			cursor.moveToFirst();
			if (cursor.getCount() == 0) {
				return data;
			}
			// The text stored by putInt is converted back to an int by SQLite.
			data = cursor.getInt(index);
		} catch (Exception e) {
			e.toString();
		}
		closeResources();
		return data;
	}

	/**
	 * 从缓存中读取字节数组
	 * 
	 * @param key
	 *            关键字
	 * @return 返回字节数组
	 */
	public final byte[] getBytes(String key) {
		// Returns null for a missing key or when any step throws.
		byte[] data = null;

		try {
			this.db = helper.getReadableDatabase();
			this.cursor = this.db.query(DatabaseHelper.TABLE_CONF, new String[] {
					DatabaseHelper.T_ID, DatabaseHelper.T_KEY, DatabaseHelper.T_DATA },
					DatabaseHelper.T_KEY + "=?", new String[] { String.valueOf(key) }, null, null, null);
			int index = cursor.getColumnIndex(DatabaseHelper.T_DATA);
			cursor.moveToFirst();
			if (cursor.getCount() == 0) {
				return null;
			}
			data = cursor.getBlob(index);
		} catch (Exception e) {
			e.toString();
		}
		closeResources();
		return data;
	}

	/**
	 * 从缓存中读取字符串数组
	 * 
	 * @param key
	 *            关键字
	 * @return 返回字符串数组
	 */
	public final String[] getStringArray(String key) {
		String[] data = null;
		try {
			this.db = helper.getReadableDatabase();
			this.cursor = this.db.query(DatabaseHelper.TABLE_CONF, new String[] {
					DatabaseHelper.T_ID, DatabaseHelper.T_KEY, DatabaseHelper.T_DATA },
					DatabaseHelper.T_KEY + "=?", new String[] { String.valueOf(key) }, null, null, null);
			int index = cursor.getColumnIndex(DatabaseHelper.T_DATA);
			cursor.moveToFirst();
			if (cursor.getCount() == 0) {
				return null;
			}
			String value = cursor.getString(index);
			Vector<String> list = new Vector<String>();
			StringBuffer sb = new StringBuffer();
			// Scans characters up to the first '$', cutting at each '|': "a|b$" adds "a" at the
			// '|' and "b" after the loop. A value with no '$' runs past its end and throws, which
			// the catch turns into a null result.
			for (int i = 0; value.charAt(i) != '$'; i++) {
				char c = value.charAt(i);
				if (c == '|') {
					list.addElement(sb.toString());
					sb = new StringBuffer();
				} else {
					sb.append(value.charAt(i));
				}
			}
			// The last element has no trailing '|', so it is added once '$' ends the loop; "a||b$"
			// yields three elements, the middle one empty.
			list.addElement(sb.toString());
			data = new String[list.size()];
			list.toArray(data);
		} catch (Exception e) {
			e.toString();
		}
		closeResources();
		return data;
	}

	/**
	 * Closes the shared database handle and then the field cursor, whichever is set; every public
	 * method calls it as its last step, after all reading is done.
	 */
	public final void closeResources(){
		if (this.db != null) {
			this.db.close();
		}
		if (this.cursor != null) {
			this.cursor.deactivate();
			this.cursor.close();
		}
	}

	/**
	 * 应用数据库辅助器
	 * 
	 */
	public final class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * File name handed to SQLiteOpenHelper; a different name opens a different, new database.
		 */
		private static final String DATABASE_NAME = "AJZQDAZHIHUI";
		/**
		 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs; onUpgrade has
		 * migration paths only for targets 2, 3 and 4.
		 */
		private static final int DATABASE_VERSION = 4;
		/**
		 * Key/value table read and written by the put and get methods.
		 */
		private static final String TABLE_CONF = "dzh_table";
		private static final String T_ID = "_id";
		private static final String T_KEY = "key";
		private static final String T_DATA = "data";
		/**
		 * Created by the helper but not read or written by any method of this class.
		 */
		private static final String TABLE_READ_MARKS = "read_marks";
		private static final String NEWS_TYPE = "news_type";
		private static final String ITEM_ID = "item_id";
		private static final String TIME = "time";

		/**
		 * 构造数据库辅助器
		 * 
		 * @param context
		 *            当前上下文
		 */
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * 数据库建表
		 */
		@Override
		public final void onCreate(SQLiteDatabase database) {
			// Runs when the database file is new; every statement uses IF NOT EXISTS, so
			// onUpgrade's fallback branch can rerun it without failing on tables that remain.
			database.execSQL("create table if not exists " + TABLE_CONF + " ("
					+ T_ID + " integer primary key autoincrement, " + T_KEY
					+ " text not null, " + T_DATA + " text not null);");
			database.execSQL("create table if not exists " + TABLE_READ_MARKS
					+ " (" + T_ID + " integer primary key autoincrement, "
					+ NEWS_TYPE + " integer, " + ITEM_ID + " text, " + TIME + " integer );");
			// The four tables below come from the outer class's static CREATE strings.
			database.execSQL(TABLE_SELF);
			database.execSQL(TABLE_PUSH_PUBLIC);
			database.execSQL(TABLE_PUSH_WARN);
			database.execSQL(TABLE_PUSH_TEMPLATE);
		}

		/**
		 * @param database
		 *            IN 数据库
		 * @param oldVersion
		 *            IN 就版本
		 * @param newVersion
		 *            IN 新版本
		 */
		@Override
		public final void onUpgrade(SQLiteDatabase database, int oldVersion,
	             int newVersion) {
			// Branches are chosen by target version and then by starting version; a starting
			// version with no branch under its target changes nothing.
			if (newVersion == 4) {
				if (oldVersion == 1) {
					database.execSQL("create table if not exists " + TABLE_READ_MARKS
							+ " (" + T_ID + " integer primary key autoincrement, "
							+ NEWS_TYPE + " integer, " + ITEM_ID + " text, " + TIME + " integer );");
					// TABLE_SELF already includes ping_top, so databases coming from version 1 or
					// 2 get that column without the rebuild used for version 3.
					database.execSQL(TABLE_SELF);
					database.execSQL(TABLE_PUSH_PUBLIC);
					database.execSQL(TABLE_PUSH_WARN);
					database.execSQL(TABLE_PUSH_TEMPLATE);
				} else if (oldVersion == 2) {
					database.execSQL(TABLE_SELF);
					database.execSQL(TABLE_PUSH_PUBLIC);
					database.execSQL(TABLE_PUSH_WARN);
					database.execSQL(TABLE_PUSH_TEMPLATE);
				} else if (oldVersion == 3) {
					// 重建自选股表，为旧数据补上置顶列
					database.execSQL("ALTER TABLE self_stock RENAME TO self_stock_temp");
					// The old rows were moved aside first so that the new table can take the
					// self_stock name.
					database.execSQL(TABLE_SELF);
					// SELECT *, 0 copies every old column in order and appends 0 as ping_top, so
					// it depends on the version 3 table having exactly the TABLE_SELF columns
					// minus ping_top, in the same order.
					database.execSQL("INSERT INTO self_stock SELECT *, 0 from self_stock_temp");
					database.execSQL("DROP TABLE self_stock_temp");
				}
			} else if (newVersion == 3) {
				if (oldVersion == 1) {
					database.execSQL("create table if not exists " + TABLE_READ_MARKS
							+ " (" + T_ID + " integer primary key autoincrement, "
							+ NEWS_TYPE + " integer, " + ITEM_ID + " text, " + TIME + " integer );");
					database.execSQL(TABLE_SELF);
					database.execSQL(TABLE_PUSH_PUBLIC);
					database.execSQL(TABLE_PUSH_WARN);
					database.execSQL(TABLE_PUSH_TEMPLATE);
				} else if (oldVersion == 2) {
					database.execSQL(TABLE_SELF);
					database.execSQL(TABLE_PUSH_PUBLIC);
					database.execSQL(TABLE_PUSH_WARN);
					database.execSQL(TABLE_PUSH_TEMPLATE);
				}
			} else if (newVersion == 2) {
				if (oldVersion == 1) {
					database.execSQL("create table if not exists " + TABLE_READ_MARKS
							+ " (" + T_ID + " integer primary key autoincrement, "
							+ NEWS_TYPE + " integer, " + ITEM_ID + " text, " + TIME + " integer );");
				}
			} else {
				// Any other target, for example version 1 or 5, drops only the key/value table and
				// reruns onCreate; the other tables survive because their CREATE statements use IF
				// NOT EXISTS.
				database.execSQL("DROP TABLE IF EXISTS " + TABLE_CONF);
				onCreate(database);
			}
		}

	}

	/**
	 * Column order here fixes the cursor indices read in loadStocks and the column list the
	 * version 3 migration appends to, so ping_top must stay last.
	 */
	public static final String TABLE_SELF = "create table IF NOT EXISTS "
			+ TableSelfStock.SELF_STOCK
			+ "("
			+ TableSelfStock.SELF_STOCK_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ TableSelfStock.T_NAME
			+ " TEXT,"
			+ TableSelfStock.T_CODE
			+ " TEXT NOT NULL,"
			+ TableSelfStock.T_TYPE
			+ " INTEGER,"
			+ TableSelfStock.T_DECFLEN
			+ " INTEGER,"
			+ TableSelfStock.T_CLOSE_PRICE
			+ " INTEGER,"
			+ TableSelfStock.T_LATEST_PRICE
			+ " INTEGER,"
			+ TableSelfStock.T_LOAN
			+ " INTEGER,"
			+ TableSelfStock.T_BULLETIN
			+ " INTEGER,"
			+ TableSelfStock.T_SELFTYPE
			+ " INTEGER,"
			+ TableSelfStock.T_TRADEVOLUMN
			+ " INTEGER,"
			+ TableSelfStock.T_TRADENUMBERS
			+ " INTEGER,"
			+ TableSelfStock.T_PINGTOP + " INTEGER)";
	/**
	 * Column-name constants for self_stock; insertStock and updateStock repeat these names as
	 * literals, so renaming one here means editing those methods too.
	 */
	final class TableSelfStock {

		static final String SELF_STOCK = "self_stock";

		/** 自选股id */
		static final String SELF_STOCK_ID = "self_stock_id";

		/** 股票名称 */
		static final String T_NAME = "name";

		/** 股票代码 */
		static final String T_CODE = "code";

		/** 证券类型 */
		static final String T_TYPE = "type";

		/** 小数位数 */
		static final String T_DECFLEN = "decf_len";
		
		/** 昨收价 */
		static final String T_CLOSE_PRICE = "close_price";
		
		/** 最新价 */
		static final String T_LATEST_PRICE = "latest_price";
		
		/** 是否融资融券标的 */
		static final String T_LOAN = "loan";
		
		/** 是否有最新消息 */
		static final String T_BULLETIN = "bulletin";
		
		/** 自选股类型 */
		static final String T_SELFTYPE = "self_type";

		/** 成交量 */
		static final String T_TRADEVOLUMN = "trade_volumn";

		/** 成交笔数 */
		static final String T_TRADENUMBERS = "trade_numbers";

		/** 置顶 */
		static final String T_PINGTOP = "ping_top";
		
	}

	/**
	 * Column order here gives the indices 1 to 7 read by both public message loaders.
	 */
	public static final String TABLE_PUSH_PUBLIC = "create table IF NOT EXISTS "
			+ TablePushPublic.T_PUSH_PUBLIC
			+ "("
			+ TablePushPublic.T_PUBLIC_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ TablePushPublic.T_MESSAGE_ID
			+ " INTEGER NOT NULL,"
			+ TablePushPublic.T_NAME
			+ " TEXT,"
			+ TablePushPublic.T_CODE
			+ " TEXT,"
			+ TablePushPublic.T_TYPE
			+ " INTEGER,"
			+ TablePushPublic.T_PARAM
			+ " TEXT,"
			+ TablePushPublic.T_MESSAGE
			+ " TEXT,"
			+ TablePushPublic.T_PUSH_TIME
			+ " TEXT)";
	final class TablePushPublic {

		/** 公共推送表 */
		static final String T_PUSH_PUBLIC = "push_public_table";

		/** 公共推送表Id */
		static final String T_PUBLIC_ID = "public_id";

		/** 消息Id */
		static final String T_MESSAGE_ID = "public_message_id";

		/** 股票名称 */
		static final String T_NAME = "public_name";

		/** 股票代码 */
		static final String T_CODE = "public_code";

		/** 消息类型 */
		static final String T_TYPE = "public_type";

		/** 扩展参数 */
		static final String T_PARAM = "public_param";

		/** 信息内容 */
		static final String T_MESSAGE = "pubic_message";

		/** 推送时间 */
		static final String T_PUSH_TIME = "public_push_time";
		
	}

	/**
	 * Column order here gives the indices 1 to 5 read by both warning loaders.
	 */
	public static final String TABLE_PUSH_WARN = "create table IF NOT EXISTS "
			+ TablePushWarn.T_PUSH_WARN
			+ "("
			+ TablePushWarn.T_WARN_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ TablePushWarn.T_MESSAGE_ID
			+ " INTEGER NOT NULL,"
			+ TablePushWarn.T_NAME
			+ " TEXT,"
			+ TablePushWarn.T_CODE
			+ " TEXT,"
			+ TablePushWarn.T_MESSAGE
			+ " TEXT,"
			+ TablePushWarn.T_WARN_TIME
			+ " TEXT)";
		final class TablePushWarn {

			/** 智能预警表 */
			static final String T_PUSH_WARN = "push_warn_table";

			/** 智能预警表Id */
			static final String T_WARN_ID = "warn_id";

			/** 消息Id */
			static final String T_MESSAGE_ID = "warn_message_id";

			/** 股票名称 */
			static final String T_NAME = "warn_name";

			/** 股票代码 */
			static final String T_CODE = "warn_code";

			/** 预警条件 */
			static final String T_MESSAGE = "warn_message";

			/** 接收时间 */
			static final String T_WARN_TIME = "warn_time";
			
		}


	/**
	 * Column order here gives the indices 1 to 8 read by loadLatestTemplateMessage; template_type
	 * is declared TEXT although that loader reads it as an int.
	 */
	public static final String TABLE_PUSH_TEMPLATE = "create table IF NOT EXISTS "
			+ TablePushTemplate.T_PUSH_TEMPLATE
			+ "("
			+ TablePushTemplate.T_TEMPLATE_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ TablePushTemplate.T_MESSAGE_ID
			+ " INTEGER,"
			+ TablePushTemplate.T_REDIRECT
			+ " TEXT,"
			+ TablePushTemplate.T_TYPE
			+ " TEXT,"
			+ TablePushTemplate.T_URL
			+ " TEXT,"
			+ TablePushTemplate.T_CODE
			+ " TEXT,"
			+ TablePushTemplate.T_MESSAGE
			+ " TEXT,"
			+ TablePushTemplate.T_MESSAGE_TYPE
			+ " INTEGER,"
			+ TablePushTemplate.T_TEMPLATE_TIME
			+ " TEXT)";
		/**
		 * Holds the template table's column names and the value "0" that loadLatestTemplateMessage
		 * binds to select messages of the push type.
		 */
		final class TablePushTemplate {

			/** 跳转推送表 */
			static final String T_PUSH_TEMPLATE = "push_template_table";

			/** 跳转推送表Id */
			static final String T_TEMPLATE_ID = "template_id";

			/** 消息Id */
			static final String T_MESSAGE_ID = "template_message_id";

			/** 消息重定向 */
			static final String T_REDIRECT = "template_redirect";

			/** 跳转类型 */
			static final String T_TYPE = "template_type";

			/** 跳转链接 */
			static final String T_URL = "template_url";

			/** 跳转代码 */
			static final String T_CODE = "template_code";

			/** 信息内容 */
			static final String T_MESSAGE = "template_message";

			/** 信息类型 */
			static final String T_MESSAGE_TYPE = "template_message_type";

			/** 接收时间 */
			static final String T_TEMPLATE_TIME = "template_time";
			
			/** 消息类型：推送 */
			static final String T_PUSH = "0";
		}

}
