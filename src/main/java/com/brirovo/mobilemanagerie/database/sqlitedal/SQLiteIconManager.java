package com.brirovo.mobilemanagerie.database.sqlitedal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirovo.mobilemanagerie.database.base.BaseDao;
import com.brirovo.mobilemanagerie.model.IconDownloadTask;

/**
 * Icons still to fetch, one row per bookmark id.
 */
public class SQLiteIconManager extends BaseDao {
	private String tableName = "IconManager";

	public SQLiteIconManager(Context context) {
		super(context);
	}

	@Override
	public void createTable(SQLiteDatabase db) {
		db.execSQL("Create TABLE " + tableName + "("
				+ " [_id] integer PRIMARY KEY AUTOINCREMENT NOT NULL"
				+ ",[id] integer UNIQUE" + ",[url] Varchar(100)" + ")");
	}

	public long insertIcon(IconDownloadTask task) {
		ContentValues values = new ContentValues();
		values.put("id", Integer.valueOf(task.getId()));
		values.put("url", task.getUrl());
		return getDatabase().insertWithOnConflict(tableName, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	@Override
	protected Object parseCursor(Cursor cursor) {
		return new IconDownloadTask(cursor.getInt(cursor.getColumnIndex("id")),
				cursor.getString(cursor.getColumnIndex("url")));
	}
}
