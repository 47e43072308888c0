package com.brirovo.mobilemanagerie.database.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * 建表接口
 *
 */
public abstract interface TableCreator {
	/**
	 * 创建表时调用
	 */
	public abstract void createTable(SQLiteDatabase db);

}
