/*
 * Stores and reads a user's movie viewing records in the movie_cust table. Each public method
 * creates its own EntSQLiteHelper from the Context and hands it to EntDatabaseHandler. The list,
 * delete and existence methods close that helper when they finish; insertMovie leaves it open.
 * getMovieConentValues maps a MovieTimeItem to columns and getMovieByCursor maps a row back, and
 * insertion also writes a derived cust_date_time text that the list query sorts on.
 */
package cn.com.galvevio.ent.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.db.EntDatabaseHandler;
import cn.com.galvevio.ent.db.EntSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieDaoImpl {

	/**
	 * 观影记录名称
	 * 
	 * @param item
	 */
	public static void insertMovie(Context context, MovieTimeItem item) {

		// This helper is not closed here; EntDatabaseHandler keeps it in its static field until
		// closeDatabase is called.
		EntSQLiteHelper helper = new EntSQLiteHelper(context);
		ContentValues values = getMovieConentValues(item);
		EntDatabaseHandler.insertRecords(helper, EntSQLiteHelper.TABLE_MOVIE_CUST,
				values);
	}

	/**
	 * Copies each stored field except the integer key, which SQLite assigns; cust_date_time is
	 * computed, not read from the item.
	 */
	private static ContentValues getMovieConentValues(MovieTimeItem item) {
		ContentValues values = new ContentValues();
		values.put(EntSQLiteHelper.MOVIE_ROW_ID, item.filmId);
		values.put(EntSQLiteHelper.MOVIE_ROW_MD5, item.md5Key);
		values.put(EntSQLiteHelper.MOVIE_ROW_CINEMA_ID, item.cinemaId);
		values.put(EntSQLiteHelper.MOVIE_ROW_CINEMA_NAME, item.cinemaName);

		values.put(EntSQLiteHelper.MOVIE_ROW_IMG_URL, item.imgUrl);
		values.put(EntSQLiteHelper.MOVIE_ROW_NAME, item.filmName);
		values.put(EntSQLiteHelper.MOVIE_ROW_PUBLIC_DATE, item.publishDate);
		values.put(EntSQLiteHelper.MOVIE_ROW_SHOW_DATE, item.showDate);
		values.put(EntSQLiteHelper.MOVIE_ROW_SHOW_TIME, item.showTime);
		values.put(EntSQLiteHelper.MOVIE_ROW_CUST_DATE,
				getMovieCustDate(item));

		return values;
	}

	/**
	 * Joins showDate and showTime and adds seconds: showTime "19:30" gives "<showDate> 19:30:00".
	 * A null field is appended as the text "null".
	 */
	private static String getMovieCustDate(MovieTimeItem item) {
		StringBuffer sb = new StringBuffer();
		sb.append(item.showDate);
		sb.append(" ");
		sb.append(item.showTime);
		sb.append(":00");
		return sb.toString();
	}

	public static List<MovieTimeItem> getMovieCustList(Context context) {
		EntSQLiteHelper helper = new EntSQLiteHelper(context);
		// SQLite compares these VARCHAR values as strings, so the order is chronological only if
		// every date and time uses the same zero-padded format.
		String sql = "select * from " + EntSQLiteHelper.TABLE_MOVIE_CUST
				+ " order by cust_date_time asc";
		Cursor cursor = null;
		List<MovieTimeItem> adviceList = new ArrayList<MovieTimeItem>();
		try {
			cursor = EntDatabaseHandler.getCursorBySql(helper, sql, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// moveToFirst followed by getCount steps of moveToNext visits each row exactly
				// once.
				for (int i = 0; i < cursor.getCount(); i++) {
					MovieTimeItem item = getMovieByCursor(cursor);
					// getMovieByCursor always returns a new item, so this check never drops a row.
					if (item != null) {
						adviceList.add(item);
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			// An exception stops the loop, and the list is still returned with the rows read so
			// far, possibly none.
			Log.e("getMovieCustList", e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return adviceList;
	}

	/**
	 * Columns are found by name with getColumnIndex, so their order in the table does not matter.
	 */
	private static MovieTimeItem getMovieByCursor(Cursor cursor) {
		MovieTimeItem item = new MovieTimeItem();
		item.setCinemaId(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_CINEMA_ID)));
		item.setCinemaName(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_CINEMA_NAME)));

		item.setFilmId(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_ID)));
		item.setMd5Key(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_MD5)));
		item.setFilmName(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_NAME)));
		item.setImgUrl(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_IMG_URL)));

		item.setPublishDate(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_PUBLIC_DATE)));
		item.setShowDate(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_SHOW_DATE)));
		item.setShowTime(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_SHOW_TIME)));
		item.setCustDate(cursor.getString(cursor
				.getColumnIndex(EntSQLiteHelper.MOVIE_ROW_CUST_DATE)));
		return item;
	}

	public static void deleteMovieCustById(Context context, String filmId,
			String showTime) {
		EntSQLiteHelper helper = new EntSQLiteHelper(context);
		// Both values are bound as ? arguments; every row matching film id and show time is
		// removed, including duplicates.
		String whereStr = EntSQLiteHelper.MOVIE_ROW_ID + "=? and " +EntSQLiteHelper.MOVIE_ROW_SHOW_TIME + "=?";
		EntDatabaseHandler.deleteRecords(helper, EntSQLiteHelper.TABLE_MOVIE_CUST,
				whereStr, new String[] { filmId, showTime });
		if (helper != null) {
			helper.close();
		}
	}

	public static boolean isMovieExistByNameMD5(Context context, String md5key) {
		EntSQLiteHelper helper = new EntSQLiteHelper(context);
		String sql = "select * from " + EntSQLiteHelper.TABLE_MOVIE_CUST
				+ " where " + EntSQLiteHelper.MOVIE_ROW_MD5 + "=?";
		Log.i("sql", sql);
		Cursor cursor = null;
		boolean isExist = false;
		try {
			// Only the row count is used: any match gives true. An exception leaves the result
			// false.
			cursor = EntDatabaseHandler.getCursorBySql(helper, sql, new String[] { md5key });
			if (cursor.getCount() > 0) {
				isExist = true;
			}
		} catch (Exception e) {
			Log.e("isMovieExistByNameMD5", e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return isExist;
	}
}
