/*
 * Thin wrapper over SQLiteOpenHelper. On first open the helper creates the three tables from SQL
 * kept in string resources, and the getters return the helper's lazily opened database. execSQL
 * always goes through the writable database. close closes the helper, and with it the databases
 * handed out before.
 */
package com.selmetor.mobilepro.dbaccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selmetor.mobilepro.activity.R;

/**
 * The app's local SQLite database: the device watch list, the recent quotes and the RSS sources.
 * The tables are created from the SQL kept in string resources.
 */
public class EtmpDBAccess {
	private static final String DATABASE_NAME = "etmp.db";
	/**
	 * At version 1, onUpgrade is never called; onCreate runs only when the database file does not
	 * exist yet.
	 */
	private static final int DATABASE_VERSION = 1;

	private final EtmpOpenHelper openHelper;

	private static class EtmpOpenHelper extends SQLiteOpenHelper {
		private final Context context;

		EtmpOpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLiteOpenHelper runs onCreate in a transaction. If any of the three statements
			// fails, all of them roll back and the next open tries again.
			db.execSQL(context.getString(R.string.initWatchListEntriesTblSql));
			db.execSQL(context.getString(R.string.initRecentQuotesTblSql));
			db.execSQL(context.getString(R.string.initRSSFeedSourceTblSQL));
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// there is only version 1
		}
	}

	public EtmpDBAccess(Context context) {
		openHelper = new EtmpOpenHelper(context);
	}

	public SQLiteDatabase getEtmpDatabase() {
		return openHelper.getReadableDatabase();
	}

	public SQLiteDatabase getWritableEtmpDatabase() {
		return openHelper.getWritableDatabase();
	}

	/** Runs one statement; bindArgs may be null when the statement takes no values. */
	public void execSQL(String sql, Object[] bindArgs) {
		SQLiteDatabase db = getWritableEtmpDatabase();
		// SQLiteDatabase.execSQL(sql, bindArgs) rejects null bind arguments with
		// IllegalArgumentException, hence the separate one-argument call.
		if (bindArgs == null) {
			db.execSQL(sql);
		} else {
			db.execSQL(sql, bindArgs);
		}
	}

	public void close() {
		openHelper.close();
	}
}
