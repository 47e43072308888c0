/*
 * Data access for the bookmark table Browser_table: it creates the table, inserts, updates,
 * deletes and queries BookmarkItem rows, and maps cursor rows back to items. Icons are not read
 * from the table. parseCursor loads each one from a PNG file on external storage named by the item
 * id, falls back to a bundled drawable, and queues a download through SQLiteIconManager when the
 * file is missing. Insert methods lock on the context so that the existence check and the insert
 * do not interleave with another insert holding the same lock.
 */
package com.brirovo.mobilemanagerie.database.sqlitedal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.model.IconDownloadTask;
import com.brirovo.mobilemanagerie.util.AppUtils;
import com.brirovo.mobilemanagerie.database.base.BaseDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SQLiteBrowser extends BaseDao{
	private String tableName = "Browser_table";
	private Context context;
	/**
	 * Receives download tasks for icons that have no local file.
	 */
	private SQLiteIconManager iconManager;
	int iconId=0;

	public SQLiteBrowser(Context context) {
		super(context);
		this.context = context;
		iconManager = new SQLiteIconManager(context);
	}

	/**
	 * Rounds the calcScale estimate to a power of two when it is at most 8, and up to a multiple
	 * of 8 above that, e.g. 3 becomes 4 and 12 becomes 16.
	 */
	public static int calcSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = calcScale(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;

			while (roundedSize < initialSize) {

				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;

	}

	/**
	 * Works on the bounds read into options; -1 disables either limit. lowerBound is the smallest
	 * factor that keeps width times height within maxNumOfPixels, and upperBound is the largest
	 * factor that keeps the shorter side at least minSideLength. Example: a 440x440 image with
	 * only the pixel limit 12100 gives 440*440/12100 = 16, whose square root 4 is returned.
	 */
	private static int calcScale(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));

		int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));

		if (upperBound < lowerBound)
			return lowerBound;

		if (maxNumOfPixels == -1 && minSideLength == -1) {
			return 1;
		}
		if (minSideLength == -1) {
			return lowerBound;
		}
		return upperBound;
	}

	private Bitmap loadLocalIcon(int id) {
		Bitmap icon=null;if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)){
            // Icons live in <external storage>/qitu/icon/<id>.png, and the directory is created on
            // first use.
            String path=Environment.getExternalStorageDirectory().toString()+"/qitu/icon";
            if (path == null){

            }else{
            	File file = new File(path);
        		if (!file.exists())
        			file.mkdirs();
        		String fileName = path + "/" + id + ".png";
        		file=new File(fileName);
        		if(file.exists()){
        			BitmapFactory.Options options = new BitmapFactory.Options();
        			// The first pass reads only the image size, so the sample size can be chosen
        			// before any pixels are allocated. The second pass decodes at that reduced
        			// size, and running out of memory yields null, the same as a missing file.
        			options.inJustDecodeBounds = true;
        			BitmapFactory.decodeFile(file.getPath(), options);
        			options.inSampleSize = calcSampleSize(options, -1,12100);
        			options.inJustDecodeBounds = false;
        			try {
						icon = BitmapFactory.decodeFile(file.getPath(), options);
					} catch (OutOfMemoryError e) {
						icon=null;
					}
            	}
            }
		}
		return icon;
	}

	
	
	
	/**
	 * Adds a minimal row with only the app id and name, type 0, parent 0, in use and not
	 * recommended. Returns 0 without inserting when a row with that app id exists, otherwise the
	 * row id from the insert.
	 */
	public long insertBasic(BookmarkItem item) {	
		synchronized (context) {
			long rowId = 0;
			if(findRowId(item.getId())==0){
				ContentValues values = buildBasicValues(item);
				rowId = getDatabase().insert(tableName, null, values);
			}
			return rowId;
		}
	}

	/**
	 * Records the id in iconId. A parent of -1 suppresses the download request, but the bundled
	 * drawable is still returned whenever no local file decodes.
	 */
	Bitmap loadIcon(int id,int parent) {
		iconId=id;
		Bitmap icon = loadLocalIcon(id);
		if (icon == null) {				
			if(parent!=-1){
				iconManager.insertIcon(new IconDownloadTask(id,"http://static.example/uploads/gallery/bookmark/icon/" + id + ".png"));
			}
			icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.browerfloat_collect);
		}
		return icon;
	}

	
	public BookmarkItem findById(int id) {
		// Matches the autoincrement _id. With no match, parseCursor sees an empty cursor and null
		// is returned.
		String sql = "Select * From " + tableName + " Where  1=1 " + " and " + "_id" + " = " + id;

			Cursor cursor = rawQuery(sql);
			cursor.moveToFirst();
			BookmarkItem result = (BookmarkItem) parseCursor(cursor);		
			cursor.close();
			return result;
	}

	@Override
	protected Object parseCursor(Cursor cursor) {
		BookmarkItem result = null;
			BookmarkItem item = new BookmarkItem();
			try {
				if (cursor.getCount() != 0) {
					item.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
					item.setId(cursor.getInt(cursor.getColumnIndex("id")));
					item.setSortId(cursor.getInt(cursor.getColumnIndex("sortId")));
					item.setAppName(cursor.getString(cursor.getColumnIndex("appName")));
					item.setAppUrl(cursor.getString(cursor.getColumnIndex("appURL")));
					item.setType(cursor.getInt(cursor.getColumnIndex("type")));
					item.setParent(cursor.getInt(cursor.getColumnIndex("parent")));
					item.setIcon(loadIcon(item.getId(),item.getParent()));
					item.setIsUse(cursor.getInt(cursor.getColumnIndex("isuse")));
					item.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					item.setIsRecommend(cursor.getInt(cursor.getColumnIndex("isRecommend")));
					item.setIsRSort(cursor.getInt(cursor.getColumnIndex("isRSort")));
					item.setIsLove(cursor.getInt(cursor.getColumnIndex("isLove")));
					result = item;
				}
			} catch (Exception e) {
			}
		return result;
	}

	@Override
	public void createTable(SQLiteDatabase db) {

		// The Icon blob column is declared, but the value builders in this class never fill it;
		// icon images are stored as files through AppUtils.saveIconToStorage.
		db.execSQL("		Create TABLE " + tableName + "("
				+ "				 [_id] integer PRIMARY KEY AUTOINCREMENT NOT NULL"
				+ "				,[id] integer" + "				,[sortId] integer"
				+ "				,[appName] Varchar(20)"
				+ "				,[appURL] Varchar(50)" + "				,[type] integer"
				+ "				,[parent] integer" + "				,[Icon] Blob"
				+ "				,[isuse] integer" + "				,[iconUrl] Varchar(50)"
				+ "				,[isRecommend] integer"
				+ "				,[isRSort] integer"
				+ "				,[isLove] integer" + "				)");


	}
	public int getMaxSortId(){
		String sql = "select max(sortId)" + " from " + tableName;	
		Cursor cursor = rawQuery(sql);
		// max and min aggregates always return exactly one row, so moveToFirst has a row even on
		// an empty table.
		cursor.moveToFirst();
		int result = cursor.getInt(0);
		cursor.close();
		return result;
	}
	/**
	 * Unlike insertBasic and insertWithIcon, this inserts without checking for an existing app id,
	 * so rows with the same id can pile up, and it keeps the caller's isuse.
	 */
	public long insert(BookmarkItem item) {		
		synchronized (context) {
			ContentValues values = buildValues(item);
			return getDatabase().insert(tableName, null, values);
		}
	}
	/**
	 * Matches the app id column rather than _id; when several rows share that id, only the first
	 * one returned is parsed.
	 */
	public BookmarkItem findByAppId(int id) {
		String sql = "Select * From " + tableName + " Where  1=1 " + " and " + "id"
				+ "=" + id;
		Cursor cursor = rawQuery(sql);
		cursor.moveToFirst();
		BookmarkItem result = (BookmarkItem) parseCursor(cursor);
		cursor.close();
		return result;
	}
	public int getMinId(){
		String sql = "select min(id)" + " from " + tableName;	
		Cursor cursor = rawQuery(sql);
		cursor.moveToFirst();
		int result = cursor.getInt(0);
		cursor.close();
		return result;
	}
	
	/**
	 * Returns the _id of the first row with this app id, or 0 when none exists: reading from an
	 * empty result throws and is swallowed, and a null cursor skips the read. AUTOINCREMENT row
	 * ids start at 1, so 0 never names a real row, and the insert methods rely on that.
	 */
	public int findRowId(int id) {
		int rowId=0;
		String sql = "select _id"
				+ " from " + tableName + " Where id=" + id;
		Cursor cursor = rawQuery(sql);
		if (cursor != null) {
			cursor.moveToFirst();
			try{
				rowId = cursor.getInt(0);
			}
			catch(Exception e){
			}
			cursor.close();
		}
		return rowId;
	}

	/**
	 * Uses the same duplicate check as insertBasic, but stores the full item, forces isuse to 1
	 * and writes the icon file.
	 */
	public long insertWithIcon(BookmarkItem item) {
		synchronized (context) {
			long rowId = 0;
			if (findRowId(item.getId())==0) {
				ContentValues values = buildValuesWithIcon(item);
				rowId = getDatabase().insert(tableName, null, values);
			}
			return rowId;
		}
	}	
	

	public Boolean deleteWhere(String where) {
		// where is a bare condition such as "parent=3", joined after "1=1 and " by BaseDao.delete.
		return delete(tableName, where);
	}
	

	/**
	 * Builds the displayed list: a header item named 精品推荐 with default fields, then the in-use
	 * rows of type 0 ordered by sortId, then a trailing item named 自定义 whose id is -1. The list
	 * therefore always holds at least two entries.
	 */
	public List getDisplayList() {
		List list = new ArrayList();
		BookmarkItem recommended = new BookmarkItem();
		recommended.setAppName("精品推荐");
		list.add(recommended);
		list.addAll(queryWhere(" and " + "type=0 and isuse=1 order by sortId"));
		
		BookmarkItem custom = new BookmarkItem();
		custom.setAppName("自定义");
		custom.setId(-1);
		list.add(custom);
		return list;
	}
	

	/**
	 * where is appended after "1=1 " and so must begin with " and ", e.g. " and type=0"; it may
	 * also carry an order by clause.
	 */
	public List queryWhere(String where) {
		return queryList("Select * From " + tableName + " Where  1=1 " + where);
	}

	
	/**
	 * Matches on the row id _id, whereas the update methods below match on the app id column id.
	 */
	public void setLoved(int id){
		getDatabase().execSQL("update " + tableName+ " set isLove=1 where _id="+id);
	}
	public void updateName(BookmarkItem item) {
		// Only the name is bound as a parameter; the numeric fields are concatenated into the
		// statement.
		getDatabase().execSQL(
				"update " + tableName + " set appName=?"
						+ " where id=" + item.getId(),
				new Object[] { item.getAppName() });
	}
	public void updateLove(BookmarkItem item) {
		getDatabase().execSQL(
				"update " + tableName + " set isLove=" + item.getIsLove()
						+ " where id=" + item.getId());
	}
	public void updateNameAndUse(BookmarkItem item) {
		getDatabase().execSQL(
				"update " + tableName + " set appName=?"
						+ ", isuse=" + item.getIsUse() + " where id=" + item.getId(),
				new Object[] { item.getAppName() });
	}
	
	/**
	 * Leaves isuse and sortId unchanged and overwrites the icon file for this app id with the
	 * item's icon.
	 */
	public void updateAll(BookmarkItem item) {
		getDatabase().execSQL(
				"update " + tableName + " set appName=?"
						+ ", appURL=?, type="
						+ item.getType() + ", parent=" + item.getParent() + ", isRecommend="
						+ item.getIsRecommend() 
						+ ", isLove=" + item.getIsLove() 
						+ " where id=" + item.getId(),
				new Object[] { item.getAppName(), item.getAppUrl() });
		AppUtils.saveIconToStorage(item.getId(), item.getIcon());
	}
	/**
	 * Works as updateAll does, but also sets isuse.
	 */
	public void updateAllWithUse(BookmarkItem item) {
		getDatabase().execSQL(
				"update " + tableName + " set appName=?"
						+ ", appURL=?, type="
						+ item.getType() + ", parent=" + item.getParent() + ", isuse="
						+ item.getIsUse() + ", isRecommend="
						+ item.getIsRecommend() 
						+ ", isLove=" + item.getIsLove() 
						+ " where id=" + item.getId(),
				new Object[] { item.getAppName(), item.getAppUrl() });
		AppUtils.saveIconToStorage(item.getId(), item.getIcon());
	}
	/**
	 * Changes only the ordering fields sortId and isRSort.
	 */
	public void updateSort(BookmarkItem item) {
		getDatabase().execSQL(
				"update " + tableName + " set sortId=" + item.getSortId()
						+ ", isRSort=" + item.getIsRSort() + " where id=" + item.getId());
	}

	/**
	 * Everything except id and appName gets a fixed default. appURL, iconUrl, sortId and isLove
	 * are left unset, so they stay NULL in the new row.
	 */
	public ContentValues buildBasicValues(BookmarkItem item) {
		ContentValues values = new ContentValues();

		values.put("id", Integer.valueOf(item.getId()));
		values.put("appName", item.getAppName());
		values.put("type", Integer.valueOf(0));
		values.put("parent", Integer.valueOf(0));	
		values.put("isuse", Integer.valueOf(1));
		values.put("isRecommend", Integer.valueOf(0));
		return values;
	}
	/**
	 * Carries the caller's fields but no iconUrl or sortId, and writes no icon file.
	 */
	public ContentValues buildValues(BookmarkItem item) {
		ContentValues values = new ContentValues();

		values.put("id", Integer.valueOf(item.getId()));
		values.put("appName", item.getAppName());
		values.put("appURL", item.getAppUrl());
		values.put("type", Integer.valueOf(item.getType()));
		values.put("parent", Integer.valueOf(item.getParent()));
		values.put("isuse", Integer.valueOf(item.getIsUse()));
		values.put("isRecommend", Integer.valueOf(item.getIsRecommend()));
		values.put("isLove", Integer.valueOf(item.getIsLove()));
		return values;
	}

	
	/**
	 * Building the values also saves the icon to storage, so calling this method alone already
	 * writes the image. isuse is always 1.
	 */
	public ContentValues buildValuesWithIcon(BookmarkItem item) {
		ContentValues values = new ContentValues();

		values.put("id", Integer.valueOf(item.getId()));
		values.put("appName", item.getAppName());
		values.put("appURL", item.getAppUrl());
		values.put("type", Integer.valueOf(item.getType()));
		values.put("parent", Integer.valueOf(item.getParent()));
		AppUtils.saveIconToStorage(item.getId(), item.getIcon());
		values.put("isuse", Integer.valueOf(1));
		values.put("iconUrl", item.getIconUrl());
		values.put("isRecommend", Integer.valueOf(item.getIsRecommend()));
		values.put("isLove", Integer.valueOf(item.getIsLove()));
		System.out.println("islove:"+item.getIsLove());
		return values;
	}
}
