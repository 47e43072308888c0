/*
 * Supplies the database name, the schema version and the fully qualified names of the table
 * classes that DatabaseHelper instantiates when the database is first created.
 */
package com.brirovo.mobilemanagerie.database.base;

import android.content.Context;

import com.brirovo.mobilemanagerie.R;

import java.util.ArrayList;

public class DatabaseConfig {
	/**
	 * 版本号
	 */
	public static int version = 8;
	/**
	 * 配置类
	 */
	private static DatabaseConfig instance;

	private DatabaseConfig() {

	}

	private static Context context;

	/**
	 * 获取配置类单例
	 */
	public static DatabaseConfig getInstance(Context context) {
		// Only the first caller's context is kept; contexts passed in later calls are ignored.
		if (instance == null) {
			DatabaseConfig.context = context;
			instance = new DatabaseConfig();
		}
		return instance;
	}

	/**
	 * 数据库名称
	 */
	public String getName() {
		return "MobileManagerDatabase";
	}

	/**
	 * 获取版本号
	 */
	public int getVersion() {
		// DatabaseHelper passes this to SQLiteOpenHelper; raising the static version makes
		// existing databases go through onUpgrade.
		return version;
	}

	/**
	 * 数据访问类的完整类名列表
	 */
	public ArrayList getDalClassNames() {

		ArrayList dalClassNames = new ArrayList();
		String[] stringArray = context.getResources().getStringArray(
				R.array.SQLiteDALClassName);
		// Each resource entry is a simple class name, e.g. an entry SQLiteBrowser becomes
		// <package>.database.sqlitedal.SQLiteBrowser, so the listed classes must live under the
		// application package name.
		String prefix = context.getPackageName() + ".database.sqlitedal.";
		for (int i = 0; i < stringArray.length; i++)
			dalClassNames.add(prefix + stringArray[i]);
		return dalClassNames;
	}
}
