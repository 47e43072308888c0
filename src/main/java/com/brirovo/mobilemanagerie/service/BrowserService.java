/*
 * Shows a floating bookmark panel above other apps, at the left edge of the screen. onCreate
 * records the package and class of the app in the foreground as the browser that links should open
 * in. It then loads the stored top-level bookmarks into items, or the default sites when none are
 * stored, and adds the window. The listeners and BrowserHandler each hold this service and work on
 * its package-private fields: items, adapter, leftPanel, menuLayout and returnButton. They change
 * the panel by sending messages to handler. Any configuration change stops the service, and the
 * window is built again only when the service is next started.
 */
package com.brirovo.mobilemanagerie.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.DragGrid;
import com.brirovo.mobilemanagerie.adapter.UserListAdapter;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteUserLoveIcon;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.model.BookmarkSortEntry;
import com.brirovo.mobilemanagerie.state.AppSettings;
import com.brirovo.mobilemanagerie.util.AppUtils;
import com.brirovo.mobilemanagerie.util.ScreenInfo;
import com.brirovo.mobilemanagerie.view.Panel_browser;

import java.util.ArrayList;
import java.util.List;

public class BrowserService extends Service implements Runnable {
	WindowManager windowManager = null;
	WindowManager.LayoutParams wmParams = null;
	View view;
	private DragGrid gridView;
	UserListAdapter adapter;
	SQLiteBrowser browserDal;
	int time = 1000;
	boolean bl = false;
	Panel_browser leftPanel = null;
	SQLiteUserLoveIcon loveIconDal = null;
	/**
	 * Holds the bookmarks shown in the grid. Grid positions are used as indexes into this list by
	 * the click listener and by message 2.
	 */
	List<BookmarkItem> items = new ArrayList<BookmarkItem>();
	List<BookmarkSortEntry> sortItems = null;
	private int screenWidth = 320;
	/**
	 * Created during field initialisation, on the thread that builds the service, so its messages
	 * are handled on that thread's looper.
	 */
	Handler handler = new BrowserHandler(this);
	ImageButton returnButton = null;
	LinearLayout menuLayout = null;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		browserDal = new SQLiteBrowser(this);
		loveIconDal = new SQLiteUserLoveIcon(this);
		AppSettings.browserPackage = AppUtils.getTopPackageName(this);
		AppSettings.browserClass = AppUtils.getTopClassName(this);
		wmParams = new WindowManager.LayoutParams();
		// Selects the stored entries with pid=0 and isFileOrfolder=1, ordered by fileSort.
		sortItems = loveIconDal
				.queryWithBookmarks("and isFileOrfolder=1 and pid=0 order by fileSort");
		// When no entries are stored, the default sites become items. Otherwise the list is
		// emptied first, so that only stored entries remain.
		if (sortItems == null || sortItems.size() == 0) {
			items = AppUtils.getDefaultSites(this);
		} else {
			items.clear();
		}
		if (sortItems != null) {
			// Null entries and entries with a null item are skipped. Each kept item gets mode 4,
			// the mode that the return button restores, as opposed to mode 3, which is set for
			// editing.
			for (int i = 0; i < sortItems.size(); i++) {
				if (sortItems.get(i) == null
						|| sortItems.get(i).getItem() == null)
					continue;
				sortItems.get(i).getItem().setMode(4);
				items.add(sortItems.get(i).getItem());
			}
		}
		// The window is built only after items is filled, because the adapter receives the list
		// there.
		createFloatingWindow();
		super.onCreate();
	}

	public void onDestroy() {
		try {
			// Any failure to remove the view, for example when it was never added, is ignored so
			// that super.onDestroy still runs.
			windowManager.removeView(view);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	public void onStart(Intent intent, int options) {
		setForeground(true);
		// An intent with action "wgw" opens the panel through message 5; a sticky restart brings
		// no intent.
		if (intent != null && intent.getAction() != null && intent.getAction().equals("wgw")) {
			Message msg = new Message();
			msg.what = 5;
			handler.sendMessage(msg);
		}
		super.onStart(intent, options);
	}

	private void createFloatingWindow() {
		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		ScreenInfo.screenWidth = screenWidth;
		// TYPE_PHONE draws over other apps. NOT_FOCUSABLE and NOT_TOUCH_MODAL let keys and touches
		// outside the panel reach the app beneath it. WATCH_OUTSIDE_TOUCH still reports those
		// outside taps as ACTION_OUTSIDE, which the touch listener uses to close the panel.
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// LEFT gravity together with x and y of 0 pins the panel to the middle of the left edge.
		wmParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		wmParams.x = 0;
		wmParams.y = 0;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.packageName = "wgw";
		// Landscape and portrait inflate different layouts that share the same ids, so the lookups
		// below work with either one.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			view = LayoutInflater.from(this).inflate(
					R.layout.brower_main_left2, null);
			wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			view = LayoutInflater.from(this).inflate(
					R.layout.brower_main_left, null);
			wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		leftPanel = (Panel_browser) view.findViewById(R.id.leftPanel1);
		gridView = (DragGrid) view.findViewById(R.id.mrcontent);
		adapter = new UserListAdapter(this, items, handler);
		gridView.setAdapter(adapter);

		ImageButton settingBtn = (ImageButton) view
				.findViewById(R.id.menu_setting);
		ImageButton closeBtn = (ImageButton) view.findViewById(R.id.menu_close);
		ImageButton addBtn = (ImageButton) view.findViewById(R.id.menu_add);
		returnButton = (ImageButton) view.findViewById(R.id.menu_return);
		menuLayout = (LinearLayout) view.findViewById(R.id.menu_Linear);
		// The three menu buttons share one listener type, which tells them apart by view id.
		addBtn.setOnClickListener(new MenuClickListener(this));
		closeBtn.setOnClickListener(new MenuClickListener(this));
		settingBtn.setOnClickListener(new MenuClickListener(this));
		returnButton.setOnClickListener(new ReturnButtonListener(this));
		windowManager.addView(view, wmParams);
		gridView.setOnItemClickListener(new ItemClickListener(this));
		gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
		view.setOnTouchListener(new TouchListener(this));

		// Queues message 3 so that the panel is reset once the window exists and this call has
		// returned.
		handler.sendEmptyMessage(3);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// Stopping on any configuration change, such as a rotation, drops the window built for the
		// old orientation, because onDestroy removes it.
		stopSelf();
		super.onConfigurationChanged(newConfig);
	}

	public void run() {
	}
}
