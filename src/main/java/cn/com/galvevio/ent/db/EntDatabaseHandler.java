/*
 * Static gateway that runs insert, update, delete and query calls against whichever
 * EntSQLiteHelper the caller passes in. Each synchronized method first stores that helper in the
 * shared static field, then opens a writable or readable database from it. closeDatabase closes
 * only the helper stored by the latest call. The synchronized methods lock on the class, so only
 * one of them runs at a time, but closeDatabase takes no lock, and returned Cursors are read after
 * the lock is released.
 */
package cn.com.galvevio.ent.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class EntDatabaseHandler {

	/**
	 * Helper from the most recent call, shared by all methods; closeDatabase acts on this one, not
	 * on earlier helpers.
	 */
	static EntSQLiteHelper UFHelper;

	// 插入数据
	synchronized public static void insertRecords(EntSQLiteHelper UFHelper,
			String tableName, ContentValues values) {
		EntDatabaseHandler.UFHelper = UFHelper;
		SQLiteDatabase db = EntDatabaseHandler.UFHelper.getWritableDatabase();
		// The row id that insert returns (-1 on error) is not passed back to the caller.
		db.insert(tableName, null, values);
	}

	// 更新数据
	synchronized public static void updateRecords(EntSQLiteHelper UFHelper,
			String tableName, ContentValues values, String whereClause,
			String[] whereArgs) {
		EntDatabaseHandler.UFHelper = UFHelper;
		SQLiteDatabase db = EntDatabaseHandler.UFHelper.getWritableDatabase();
		db.update(tableName, values, whereClause, whereArgs);
	}

	// 删除数据
	synchronized public static void deleteRecords(EntSQLiteHelper UFHelper,
			String tableName, String whereClause, String[] whereArgs) {
		EntDatabaseHandler.UFHelper = UFHelper;
		SQLiteDatabase db = EntDatabaseHandler.UFHelper.getWritableDatabase();
		db.delete(tableName, whereClause, whereArgs);
	}

	// SQL游标查询
	synchronized public static Cursor getCursor(EntSQLiteHelper UFHelper,
			String tableName, boolean distinct, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit) {
		EntDatabaseHandler.UFHelper = UFHelper;
		SQLiteDatabase db = EntDatabaseHandler.UFHelper.getReadableDatabase();
		// The Cursor comes back open and tied to this helper's database; the caller must close it.
		return db.query(distinct, tableName, columns, selection,
				selectionArgs, groupBy, having, orderBy, limit);
	}

	// SQL游标查询
	synchronized public static Cursor getCursorBySql(EntSQLiteHelper UFHelper,
			String sql, String[] selectionArgs) {
		EntDatabaseHandler.UFHelper = UFHelper;
		SQLiteDatabase db = EntDatabaseHandler.UFHelper.getReadableDatabase();
		return db.rawQuery(sql, selectionArgs);
	}

	/**
	 * 关闭数据库
	 */
	public static void closeDatabase() {
		// Stays null until one of the other methods has run, so an early close does nothing.
		if (UFHelper != null) {
			UFHelper.close();
		}
	}

}
