/*
 * Defines the app's SQLite file with a city table and a movie viewing-record table, and creates or
 * rebuilds them through SQLiteOpenHelper's lifecycle. The table and column name constants are
 * shared with MovieDaoImpl, which builds ContentValues and SQL from them. onCreate runs the first
 * time the file is opened. onUpgrade runs when the stored version is below DATABASE_VERSION; it
 * drops both tables and calls onCreate, so any upgrade discards every stored row.
 */
package cn.com.galvevio.ent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class EntSQLiteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "sina_ent.db";
	/**
	 * Raising this number makes the next open run onUpgrade, which wipes both tables.
	 */
	private static int DATABASE_VERSION = 3;

	/**
	 * 城市信息表
	 */
	public static String TABLE_CITY = "city";
	/**
	 * Declared INTEGER PRIMARY KEY, so SQLite assigns it as the rowid when an insert leaves it
	 * out.
	 */
	public static final String CITY_ROW_KEY = "id";
	public static final String CITY_ROW_IASK = "city_iask";
	public static final String CITY_ROW_ID = "city_id";
	public static final String CITY_ROW_NAME = "city_name";
	public static final String CITY_ROW_TYPE = "city_type";
	public static final String CITY_ROW_PARENT_ID = "city_parent_id";
	public static final String CITY_ROW_PARENT_NAME = "city_parent_name";

	/**
	 * 观影记录
	 */
	public static String TABLE_MOVIE_CUST = "movie_cust";
	public static final String MOVIE_ROW_KEY = "id";
	/**
	 * MovieDaoImpl matches on this column to decide whether a record already exists.
	 */
	public static final String MOVIE_ROW_MD5 = "md5_key";
	public static final String MOVIE_ROW_ID = "film_id";
	public static final String MOVIE_ROW_NAME = "film_name";
	public static final String MOVIE_ROW_CINEMA_NAME = "cinema_name";
	public static final String MOVIE_ROW_CINEMA_ID = "cinema_id";
	public static final String MOVIE_ROW_PUBLIC_DATE = "publish_date";
	public static final String MOVIE_ROW_SHOW_DATE = "show_date";
	public static final String MOVIE_ROW_IMG_URL = "img_url";
	public static final String MOVIE_ROW_SHOW_TIME = "show_time";
	/**
	 * Holds show date and time joined as "date time:00" by MovieDaoImpl; the record list is sorted
	 * on it.
	 */
	public static final String MOVIE_ROW_CUST_DATE = "cust_date_time";

	/**
	 * The version given here is compared with the one stored in the file to choose onCreate,
	 * onUpgrade or neither.
	 */
	public EntSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("sqlite database", "on create tables");
		// Every column except the key is VARCHAR, so dates and ids are stored and compared as
		// text; IF NOT EXISTS lets the same statement run again from onUpgrade.
		String db_str = "CREATE TABLE IF NOT EXISTS " + TABLE_CITY
				+ " (" + CITY_ROW_KEY + " " + "INTEGER PRIMARY KEY" + ","
				+ CITY_ROW_ID + " " + "VARCHAR" + ","
				+ CITY_ROW_NAME + " " + "VARCHAR" + ","
				+ CITY_ROW_IASK + " " + "VARCHAR" + ","
				+ CITY_ROW_TYPE + " " + "VARCHAR" + ","
				+ CITY_ROW_PARENT_ID + " " + "VARCHAR" + ","
				+ CITY_ROW_PARENT_NAME + " " + "VARCHAR" + ")";
		Log.i("db_str", db_str);
		db.execSQL(db_str);

		String db_str2 = "CREATE TABLE IF NOT EXISTS " + TABLE_MOVIE_CUST
				+ " (" + MOVIE_ROW_KEY + " " + "INTEGER PRIMARY KEY" + ","
				+ MOVIE_ROW_ID + " " + "VARCHAR" + ","
				+ MOVIE_ROW_MD5 + " " + "VARCHAR" + ","
				+ MOVIE_ROW_NAME + " " + "VARCHAR" + ","
				+ MOVIE_ROW_PUBLIC_DATE + " " + "VARCHAR" + ","
				+ MOVIE_ROW_CINEMA_NAME + " " + "VARCHAR" + ","
				+ MOVIE_ROW_CINEMA_ID + " " + "VARCHAR" + ","
				+ MOVIE_ROW_SHOW_DATE + " " + "VARCHAR" + ","
				+ MOVIE_ROW_IMG_URL + " " + "VARCHAR" + ","
				+ MOVIE_ROW_SHOW_TIME + " " + "VARCHAR" + ","
				+ MOVIE_ROW_CUST_DATE + " " + "VARCHAR" + ")";
		Log.i("db_str", db_str2);
		db.execSQL(db_str2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("SQLITE UPGRADE", "ON UPGRADE");
		// Both drops run before onCreate so the tables come back with the current columns;
		// oldVersion and newVersion are not consulted.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOVIE_CUST);
		onCreate(db);
	}
}
