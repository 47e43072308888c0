package com.brirovo.mobilemanagerie.database.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * 建表接口
 *
 */
public interface TableCreator {
	/**
	 * 创建表时调用
	 */
	void createTable(SQLiteDatabase db);

}
