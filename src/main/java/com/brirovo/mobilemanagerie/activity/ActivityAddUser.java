package com.brirovo.mobilemanagerie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.base.ActivityBase;
import com.brirovo.mobilemanagerie.adapter.FileListAdapter;
import com.brirovo.mobilemanagerie.adapter.UserIconAdapter;
import com.brirovo.mobilemanagerie.state.AppSettings;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteUserLoveIcon;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.service.BrowserService;
import com.brirovo.mobilemanagerie.util.ActivityCollector;
import com.brirovo.mobilemanagerie.util.LoadingDialog;
import com.brirovo.mobilemanagerie.util.SystemUtils;
import com.brirovo.mobilemanagerie.activity.DragGrid;

import java.util.ArrayList;
import java.util.List;

public class ActivityAddUser extends ActivityBase {

	private GridView styleGrid = null;
	private ListView styleList = null;
	private DragGrid galleryGrid = null;
	private ImageButton addButton;
	/**
	 * Set to 1 in onCreate; nothing in this class sets it back.
	 */
	public static int isActive = 0;
	SQLiteUserLoveIcon loveIconDal;
	static TextView noDataText;

	/**
	 * Static so AddRefreshReceiver can read and rewrite them; they outlive the activity instance.
	 */
	static List browserFolders = null;
	static List displayedItems = new ArrayList();
	static FileListAdapter fileAdapter = null;
	static UserIconAdapter userAdapter = null;

	/**
	 * Index into browserFolders of the folder whose items are shown; reset to 0 in onCreate.
	 */
	static int folderIndex = 0;
	private int layoutMode = 0;

	static SQLiteBrowser browser;

	/**
	 * 初始化视图
	 */
	private void initViews() {
		styleGrid = (GridView) findViewById(R.id.gridviewByStyle);
		userAdapter = new UserIconAdapter(this, displayedItems);
		addButton = (ImageButton) findViewById(R.id.add_ok);
		addButton.setOnClickListener(new AddUserClickListener(this));
		styleGrid.setAdapter(userAdapter);
		styleGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// grid view item 点击事件
		styleGrid
				.setOnItemClickListener(new AddUserItemClickListener(this));

		fileAdapter = new FileListAdapter(this, browserFolders,
				layoutMode);

		if (layoutMode == 1) {
			galleryGrid = (DragGrid) findViewById(R.id.galleryStyle);
			galleryGrid.setNumColumns(browserFolders.size());
			galleryGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

			galleryGrid.setAdapter(fileAdapter);

			galleryGrid
					.setOnItemClickListener(new AddUserGalleryClickListener(this));
		} else {
			styleList = (ListView) findViewById(R.id.listStyle);

			styleList.setCacheColorHint(0);
			styleList.setSelector(new ColorDrawable(Color.TRANSPARENT));
			
			styleList.setAdapter(fileAdapter);
			styleList.setOnItemClickListener(new AddUserItemClickHandler(this));
		}
	}

	/** 加载数据库数据 */
	private void loadData() {

		browserFolders = browser.getDisplayList();

		if (browserFolders != null && browserFolders.size() != 0) {
			((BookmarkItem) browserFolders.get(0)).setSelected(1);
			List tempList;
			tempList = loadItems(0);
	
			if (displayedItems.size() != 0) {
				// Cleared in place rather than replaced, because userAdapter holds this same list
				// object.
				displayedItems.removeAll(displayedItems);
			}
			displayedItems.addAll(tempList);
		}
		if (displayedItems == null || displayedItems.size() == 0) {
			noDataText.setVisibility(View.VISIBLE);
		}else{
			noDataText.setVisibility(View.GONE);

		}
	}

	/**
	 * Index 0 queries recommended entries; any other index lists children of that folder. Folder
	 * id 7 gives " and type<>0 and parent=7 and isuse=1 order by sortId".
	 */
	final List loadItems(int number){
		switch (number) {
		case 0:
			return browser.queryWhere(" and isRecommend=1 and isuse=1 order by sortId");
		default:
			return browser.queryWhere(" and type<>0 and parent="+((BookmarkItem) browserFolders.get(number)).getId()+" and isuse=1 order by sortId");
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// When this is delivered the activity closes instead of switching layouts.
		this.finish();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Orientation picks the layout and layoutMode; initViews looks up views from that layout.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 当前为横屏
			setContentView(R.layout.add_user_style2);
			layoutMode = 1;
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 当前为竖屏
			setContentView(R.layout.add_user_style);
			layoutMode = 0;
		}
		folderIndex = 0;
		isActive = 1;
		ActivityCollector.register(this);
		super.onCreate(savedInstanceState);

		browser = new SQLiteBrowser(this);
		loveIconDal = new SQLiteUserLoveIcon(this);

		noDataText = (TextView) findViewById(R.id.no_date1);

		// Must run before initViews, which hands browserFolders to FileListAdapter and uses its
		// size as the gallery column count.
		loadData();
		
		initViews();
		if (AppSettings.loadingState == 1) {
			LoadingDialog.show("正在从服务器加载数据，请稍等两分钟", this);
		}
		
		// Any network type other than 1 drops the loading dialog and clears loadingState.
		if(SystemUtils.getNetworkType(this) != 1){
			LoadingDialog.dismiss();
			AppSettings.loadingState = 0;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts BrowserService with action "wgw" and finishes every collected activity;
		// super still gets the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent1 = new Intent();
			intent1.setAction("wgw");
			intent1.setClass(ActivityAddUser.this, BrowserService.class);
			startService(intent1);
			ActivityCollector.finishAll();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
        System.out.println("browserFolders.size():"+browserFolders.size()+",(number + 1):"+(folderIndex +1));

		if(browserFolders != null && browserFolders.size() != 0){
			// Only when the last folder is selected: reload it and append an add entry with type 5
			// and an empty title. With 4 folders this runs for folderIndex 3.
			if(browserFolders.size() == folderIndex +1){
				
				List tempList = loadItems(folderIndex);
				
			if (displayedItems.size() != 0) {
				displayedItems.removeAll(displayedItems);
			}
			displayedItems.addAll(tempList);
			BookmarkItem addUser = new BookmarkItem();
			addUser.setIcon( BitmapFactory.decodeResource(getResources(), 
					R.drawable.add_icon));
			addUser.setTitle("");
			addUser.setType(5);
			displayedItems.add(addUser);
			userAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Uses ActivityAddUser's static fields, so that activity's onCreate must have run first to set
	 * noDataText, browser and the adapters.
	 */
	public static class AddRefreshReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A missing extra reads as 0 and takes the reset path.
			int value = intent.getIntExtra("closeAdd", 0);
			if (action.equals("com.brirovo.addUI.closeDialog")) {
				// 1 leaves the page the same way the back key does.
				if (value == 1) {
					// 创建Intent
					Intent intent1 = new Intent();
					intent1.setAction("wgw");
					intent1.setClass(context,
							BrowserService.class);
					context.startService(intent1);

					ActivityCollector.finishAll();
				} else {

					// Otherwise the view returns to the first folder: only index 0 stays selected.
					ActivityAddUser.folderIndex = 0;
					ActivityAddUser.noDataText.setText("暂无数据，请连接WIFI获取数据");

					for (int i = 0; i < ActivityAddUser.browserFolders.size(); i++) {
						if (i == 0) {
							((BookmarkItem) ActivityAddUser.browserFolders.get(i)).setSelected(1);
						} else {
							((BookmarkItem) ActivityAddUser.browserFolders.get(i)).setSelected(0);
						}
						ActivityAddUser.fileAdapter.notifyDataSetChanged();
					}

					List tempList;

					if (ActivityAddUser.browserFolders != null
							|| ActivityAddUser.browserFolders.size() != 0) {
						// Same query as loadItems(0).
						tempList = ActivityAddUser.browser.queryWhere(" and isRecommend=1 and isuse=1 order by sortId");

						if (ActivityAddUser.displayedItems.size() != 0) {
							// Cleared in place because userAdapter shares this list object.
							ActivityAddUser.displayedItems.removeAll(ActivityAddUser.displayedItems);
						}
						ActivityAddUser.displayedItems.addAll(tempList);
					}
					if (ActivityAddUser.displayedItems == null
							|| ActivityAddUser.displayedItems.size() == 0) {
						ActivityAddUser.noDataText.setVisibility(View.VISIBLE);
					} else {
						ActivityAddUser.noDataText.setVisibility(View.GONE);
					}

					ActivityAddUser.userAdapter.notifyDataSetChanged();
					// Closes the dialog opened in onCreate once data is reloaded, and clears
					// loadingState.
					LoadingDialog.dismiss();
					AppSettings.loadingState = 0;
				}
			}
		}
	}
}
