/*
 * Process-wide SQLiteOpenHelper that takes the database name and version from DatabaseConfig. On
 * first creation it builds every table by constructing each configured DAO through reflection with
 * a Context and calling its createTable. On a version change it rebuilds the browser table and
 * adds the icon tables if they are missing. BaseDao obtains its writable database through
 * getInstance.
 */
package com.brirovo.mobilemanagerie.database.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteIconManager;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteUserLoveIcon;
import com.brirovo.mobilemanagerie.util.ObjectFactory;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
	private Context context;
	private ObjectFactory objectFactory;
	private static DatabaseConfig config;
	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		super(context, config.getName(), null, config.getVersion());
		this.context = context;
	}

	/**
	 * 获取DatabaseHelper单例
	 */
	public static DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// config must be set before the constructor runs, since the super call reads the name
			// and version from it.
			config = DatabaseConfig.getInstance(context);
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	/**
	 * 数据库表存在标志
	 */
	private boolean tableExists(SQLiteDatabase database, String tableName) {
		boolean exists = false;
		try {
			// Counts sqlite_master entries of type table with the trimmed name; a zero count or
			// any exception reports the table as absent.
			Cursor cursor = database.rawQuery(
					"select count(*) as c from Sqlite_master where type='table' and name='"
							+ tableName.trim() + "'", null);
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					exists = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return exists;
	}

	/**
	 * 数据库创建时，通过反射创建所有配置的表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		objectFactory = new ObjectFactory();
		ArrayList dalClassNames = config.getDalClassNames();
		for (int i = 0; i < dalClassNames.size(); i++) {
			try {
				// Each class needs a public constructor that takes one Context. A class that fails
				// to load or build is logged and skipped, which leaves its table uncreated while
				// the other tables are still made.
				TableCreator tableCreator = (TableCreator) objectFactory.newInstance(
						(String) dalClassNames.get(i), new Object[] { context },
						new Class[] { Context.class });
				tableCreator.createTable(db);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Browser_table is dropped and recreated on every upgrade whatever the old version, so its
		// rows are discarded; the two icon tables are created only when absent and keep their
		// data.
		if(!tableExists(db,"Browser_table")){
			new SQLiteBrowser(context).createTable(db);
		}else{
			db.execSQL("DROP TABLE Browser_table");
			new SQLiteBrowser(context).createTable(db);
		}
		if(!tableExists(db,"IconManager")){
			new SQLiteIconManager(context).createTable(db);
		}
		if(!tableExists(db,"UserLoveIcon")){
			new SQLiteUserLoveIcon(context).createTable(db);
		}
	}
}
