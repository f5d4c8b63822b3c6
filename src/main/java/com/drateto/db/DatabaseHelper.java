/*
 * Opens the app's SQLite database at fixed schema version 22. On first creation it runs the shared
 * table script and then adds a two-column text table named by CodeTable. On upgrade it drops two
 * tables and rebuilds through onCreate. Each schema statement goes through DbManager.execSql, so
 * each runs in its own transaction.
 */
package com.drateto.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	private String dbName;
	private int version;
	
	public DatabaseHelper(Context context, String decompress) {
		super(context, decompress, null, 22);
		this.dbName = decompress;
		this.version = 22;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
        DbManager.execSql(db, TableScripts.createTableSql());
        CodeTable codeTable = new CodeTable();
        DbManager.execSql(db, "CREATE TABLE IF NOT EXISTS " + codeTable.tableName + " (type TEXT , code TEXT);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only these two tables are dropped before onCreate runs again; the code table is created
		// with IF NOT EXISTS, so it is kept if it already exists.
		DbManager.execSql(db, "DROP TABLE IF EXISTS Company");
		DbManager.execSql(db, "DROP TABLE IF EXISTS HkCodes");
		onCreate(db);
	}

	@Override
	public final synchronized void close() {
		super.close();
	}

	@Override
	public final synchronized SQLiteDatabase getReadableDatabase() {
		return super.getReadableDatabase();
	}

	@Override
	public final synchronized SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}

	@Override
	public final void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
}
