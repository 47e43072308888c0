/*
 * Base for table DAOs: subclasses supply parseCursor to turn the current cursor row into an
 * object. This class opens the shared writable database through the DatabaseHelper singleton only
 * when first needed, and runs deletes and raw queries against it. queryList passes every row of a
 * raw query through parseCursor.
 */
package com.brirovo.mobilemanagerie.database.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库访问基类
 */
public abstract class BaseDao implements TableCreator {
	/**
	 * 构造方法
	 */
	public BaseDao(Context context) {
		this.context = context;
	}

	protected abstract Object parseCursor(Cursor cursor);

	public SQLiteDatabase database;
	private Context context;

	/**
	 * 获取数据库
	 */
	public SQLiteDatabase getDatabase() {
		// Opened once per DAO and cached, so later calls reuse the same handle.
		if(database==null){
			database = DatabaseHelper.getInstance(context)
					.getWritableDatabase();
		}
		return database;

	}

	protected Boolean delete(String table, String where) {
		// The where argument is a bare condition joined after "1=1 and ", e.g. "id=5" becomes "1=1
		// and id=5". A delete that matches no rows still returns true.
		return getDatabase().delete(table, "1=1 and " + where, null) >= 0;
	}

	
	protected List queryList(String query) {
		Cursor cursor = rawQuery(query);
		List list = new ArrayList();

		while (cursor.moveToNext()) {
			Object result = parseCursor(cursor);

			list.add(result);
		}

		cursor.close();

		return list;
	}

	public Cursor rawQuery(String sql) {
		Cursor cursor = null;
		try {
			cursor = getDatabase().rawQuery(sql, null);
		} catch (Exception e) {
			// A failing query yields null instead of throwing, so callers must check before using
			// the cursor.
			return null;
		}
		return cursor;
	}
}
