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

	protected abstract Object parseCursor(Cursor paramCursor);

	public SQLiteDatabase database;
	private Context context;

	/**
	 * 获取数据库
	 */
	public SQLiteDatabase getDatabase() {
		if(database==null){
			database = DatabaseHelper.getInstance(context)
					.getWritableDatabase();
		}
		return database;

	}

	protected Boolean delete2(String table, String where) {
		if (getDatabase().delete(table, "1=1 and " + where, null) >= 0)
			return true;
		else
			return false;
	}

	
	protected List queryList(String query) {
		Cursor registryCursor = rawQuery2(query);
		List list = new ArrayList();

		while (registryCursor.moveToNext()) {
			Object result = parseCursor(registryCursor);

			list.add(result);
		}

		registryCursor.close();

		return list;
	}

	public Cursor rawQuery2(String sql) {
		Cursor cursor = null;
		try {
			cursor = getDatabase().rawQuery(sql, null);
		} catch (Exception e) {
			return null;
		}
		return cursor;
	}
}
