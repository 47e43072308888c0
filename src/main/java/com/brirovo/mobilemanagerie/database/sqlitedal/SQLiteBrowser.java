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
	private Context context2;
	private SQLiteIconManager iconManager;
	int iconId=0;

	public SQLiteBrowser(Context context) {
		super(context);
		this.context2 = context;
		iconManager = new SQLiteIconManager(context);
	}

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
		Bitmap icon=null;if(android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)){
            String path=android.os.Environment.getExternalStorageDirectory().toString()+"/qitu/icon";
            if (path == null){

            }else{
            	File file = new File(path);
        		if (!file.exists())
        			file.mkdirs();
        		String fileName = path + "/" + id + ".png";
        		file=new File(fileName);
        		if(file.exists()){
        			BitmapFactory.Options options = new BitmapFactory.Options();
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

	
	
	
	public long insertBasic(BookmarkItem item) {	
		synchronized (context2) {
			long rowId = 0;
			if(findRowId(item.getId())==0){
				ContentValues values = buildBasicValues(item);
				rowId = getDatabase().insert(tableName, null, values);
			}
			return rowId;
		}
	}

	Bitmap loadIcon(int parentId,int parentTag) {
		iconId=parentId;
		Bitmap icon = loadLocalIcon(parentId);
		if (icon == null) {				
			if(parentTag!=-1){
				iconManager.insertIcon(new IconDownloadTask(parentId,"http://static.example/uploads/gallery/bookmark/icon/" + parentId + ".png"));
			}
			icon = BitmapFactory.decodeResource(context2.getResources(),R.drawable.browerfloat_collect);
		}
		return icon;
	}

	
	public BookmarkItem findById(int id) {
		String sb = "Select * From " + tableName + " Where  1=1 " + " and " + "_id" + " = " + id;

			Cursor cursor = rawQuery2(sb);
			cursor.moveToFirst();
			BookmarkItem result = (BookmarkItem) parseCursor(cursor);		
			cursor.close();
			return result;
	}

	@Override
	protected Object parseCursor(Cursor cursor) {
		BookmarkItem result = null;
			BookmarkItem user = new BookmarkItem();
			try {
				if (cursor.getCount() != 0) {
					user.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));
					user.setId(cursor.getInt(cursor.getColumnIndex("id")));
					user.setSortId(cursor.getInt(cursor.getColumnIndex("sortId")));
					user.setAppName(cursor.getString(cursor.getColumnIndex("appName")));
					user.setAppUrl(cursor.getString(cursor.getColumnIndex("appURL")));
					user.setType(cursor.getInt(cursor.getColumnIndex("type")));
					user.setParent(cursor.getInt(cursor.getColumnIndex("parent")));
					user.setIcon(loadIcon(user.getId(),user.getParent()));
					user.setIsUse(cursor.getInt(cursor.getColumnIndex("isuse")));
					user.setIconUrl(cursor.getString(cursor.getColumnIndex("iconUrl")));
					user.setIsRecommend(cursor.getInt(cursor.getColumnIndex("isRecommend")));
					user.setIsRSort(cursor.getInt(cursor.getColumnIndex("isRSort")));
					user.setIsLove(cursor.getInt(cursor.getColumnIndex("isLove")));
					result = user;
				}
			} catch (Exception e) {
			}
		return result;
	}

	@Override
	public void createTable(SQLiteDatabase db) {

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
		Cursor cursor = rawQuery2(sql);
		cursor.moveToFirst();
		int result = cursor.getInt(0);
		cursor.close();
		return result;
	}
	public long insert2(BookmarkItem item) {		
		synchronized (context2) {
			ContentValues values = buildValues(item);
			return getDatabase().insert(tableName, null, values);
		}
	}
	public BookmarkItem findByAppId(int id) {
		String sb = "Select * From " + tableName + " Where  1=1 " + " and " + "id"
				+ "=" + id;
		Cursor cursor = rawQuery2(sb);
		cursor.moveToFirst();
		BookmarkItem result = (BookmarkItem) parseCursor(cursor);
		cursor.close();
		return result;
	}
	public int getMinId(){
		String sql = "select min(id)" + " from " + tableName;	
		Cursor cursor = rawQuery2(sql);
		cursor.moveToFirst();
		int result = cursor.getInt(0);
		cursor.close();
		return result;
	}
	
	public int findRowId(int id) {
		int rowId=0;
		String aql = "select _id"
				+ " from " + tableName + " Where id=" + id;
		Cursor cursor = rawQuery2(aql);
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

	public long insertWithIcon(BookmarkItem item) {
		synchronized (context2) {
			long rowId = 0;
			if (findRowId(item.getId())==0) {
				ContentValues values = buildValuesWithIcon(item);
				rowId = getDatabase().insert(tableName, null, values);
			}
			return rowId;
		}
	}	
	

	public Boolean deleteWhere(String str) {
		return delete2(tableName, str);
	}
	

	public List getDisplayList() {
		List list = new ArrayList();
		BookmarkItem desp = new BookmarkItem();
		desp.setAppName("精品推荐");
		list.add(desp);
		list.addAll(queryWhere(" and " + "type=0 and isuse=1 order by sortId"));
		
		BookmarkItem desp2 = new BookmarkItem();
		desp2.setAppName("自定义");
		desp2.setId(-1);
		list.add(desp2);
		return list;
	}
	

	public List queryWhere(String str) {
		return queryList("Select * From " + tableName + " Where  1=1 " + str);
	}

	
	public void setLoved(int id){
		getDatabase().execSQL("update " + tableName+ " set isLove=1 where _id="+id);
	}
	public void updateName(BookmarkItem item) {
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
	public void updateSort(BookmarkItem item) {
		getDatabase().execSQL(
				"update " + tableName + " set sortId=" + item.getSortId()
						+ ", isRSort=" + item.getIsRSort() + " where id=" + item.getId());
	}

	public ContentValues buildBasicValues(BookmarkItem home) {
		ContentValues values = new ContentValues();

		values.put("id", Integer.valueOf(home.getId()));
		values.put("appName", home.getAppName());
		values.put("type", Integer.valueOf(0));
		values.put("parent", Integer.valueOf(0));	
		values.put("isuse", Integer.valueOf(1));
		values.put("isRecommend", Integer.valueOf(0));
		return values;
	}
	public ContentValues buildValues(BookmarkItem home) {
		ContentValues values = new ContentValues();

		values.put("id", Integer.valueOf(home.getId()));
		values.put("appName", home.getAppName());
		values.put("appURL", home.getAppUrl());
		values.put("type", Integer.valueOf(home.getType()));
		values.put("parent", Integer.valueOf(home.getParent()));
		values.put("isuse", Integer.valueOf(home.getIsUse()));
		values.put("isRecommend", Integer.valueOf(home.getIsRecommend()));
		values.put("isLove", Integer.valueOf(home.getIsLove()));
		return values;
	}

	
	public ContentValues buildValuesWithIcon(BookmarkItem home) {
		ContentValues values = new ContentValues();

		values.put("id", Integer.valueOf(home.getId()));
		values.put("appName", home.getAppName());
		values.put("appURL", home.getAppUrl());
		values.put("type", Integer.valueOf(home.getType()));
		values.put("parent", Integer.valueOf(home.getParent()));
		AppUtils.saveIconToStorage(home.getId(), home.getIcon());
		values.put("isuse", Integer.valueOf(1));
		values.put("iconUrl", home.getIconUrl());
		values.put("isRecommend", Integer.valueOf(home.getIsRecommend()));
		values.put("isLove", Integer.valueOf(home.getIsLove()));
		System.out.println("islove:"+home.getIsLove());
		return values;
	}
}
