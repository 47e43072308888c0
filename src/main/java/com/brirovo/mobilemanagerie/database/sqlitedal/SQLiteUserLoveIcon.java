package com.brirovo.mobilemanagerie.database.sqlitedal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirovo.mobilemanagerie.database.base.BaseDao;
import com.brirovo.mobilemanagerie.model.BookmarkSortEntry;

import java.util.List;

/**
 * The user's favourites: each row points at a bookmark of Browser_table by its id (iId).
 */
public class SQLiteUserLoveIcon extends BaseDao {
	private String tableName = "UserLoveIcon";
	private SQLiteBrowser browser;

	public SQLiteUserLoveIcon(Context context) {
		super(context);
		browser = new SQLiteBrowser(context);
	}

	@Override
	public void createTable(SQLiteDatabase db) {
		db.execSQL("Create TABLE " + tableName + "("
				+ " [_id] integer PRIMARY KEY AUTOINCREMENT NOT NULL"
				+ ",[iId] integer" + ",[isFileOrfolder] integer" + ",[pid] integer"
				+ ",[fileSort] integer" + ",[status] integer" + ")");
	}

	public long insert(BookmarkSortEntry entry) {
		ContentValues values = new ContentValues();
		values.put("iId", Integer.valueOf(entry.getItemId()));
		values.put("isFileOrfolder", Integer.valueOf(entry.getCategory()));
		values.put("pid", Integer.valueOf(0));
		values.put("fileSort", Integer.valueOf(entry.getSort()));
		values.put("status", Integer.valueOf(entry.getStatus()));
		return getDatabase().insert(tableName, null, values);
	}

	/**
	 * Entries matching where (" and ..." clauses, an order by allowed), each joined to its
	 * bookmark, which is null when that bookmark is gone.
	 */
	public List<BookmarkSortEntry> queryWithBookmarks(String where) {
		return queryList("Select * From " + tableName + " Where 1=1 " + where);
	}

	@Override
	protected Object parseCursor(Cursor cursor) {
		BookmarkSortEntry entry = new BookmarkSortEntry();
		entry.setItemId(cursor.getInt(cursor.getColumnIndex("iId")));
		entry.setCategory(cursor.getInt(cursor.getColumnIndex("isFileOrfolder")));
		entry.setSort(cursor.getInt(cursor.getColumnIndex("fileSort")));
		entry.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
		entry.setItem(browser.findByAppId(entry.getItemId()));
		return entry;
	}

	public boolean exists(String where) {
		Cursor cursor = rawQuery("select count(*) from " + tableName + " where " + where);
		cursor.moveToFirst();
		boolean found = cursor.getInt(0) > 0;
		cursor.close();
		return found;
	}

	public int getMaxSortId() {
		Cursor cursor = rawQuery("select max(fileSort) from " + tableName);
		cursor.moveToFirst();
		int max = cursor.getInt(0);
		cursor.close();
		return max;
	}

	public Boolean delete(String where) {
		return delete(tableName, where);
	}
}
