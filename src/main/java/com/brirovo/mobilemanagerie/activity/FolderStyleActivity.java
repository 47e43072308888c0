/*
 * Shows bookmarks as pages of icon grids that the user swipes between horizontally. onCreate loads
 * the items matching type=3 from SQLiteBrowser, splits them into pages with paginateItems, and
 * adds one DragGrid page per list to the ScrollLayout. onConfigurationChanged loads the layout for
 * the new orientation and rebuilds everything in the same order. The page count and current page
 * live in static ScreenInfo fields that ScrollLayout also uses. The column count must be computed
 * before pages are built, because createPageView reads it.
 */
package com.brirovo.mobilemanagerie.activity;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.base.ActivityBase;
import com.brirovo.mobilemanagerie.adapter.UserIconAdapter;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.util.DisplayDensity;
import com.brirovo.mobilemanagerie.util.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏书签界面
 */
public class FolderStyleActivity extends ActivityBase{
	private RelativeLayout relateLayout;
	private DragGrid dragGrid;
	private ScrollLayout scrollLayout;
	/**
	 * paginateItems reads this both for the page count and for each page's slice.
	 */
	public int pageSize = 16; //一页显示16条记录
	private SQLiteBrowser database;
	/**
	 * bindViews creates these fill-parent params and each page's grid uses them, so bindViews must
	 * run before createPageView.
	 */
	LinearLayout.LayoutParams gridLayoutParams;
	private ImageView addButton;
	private ImageView closeButton;
	private LinearLayout pageContainer;
	/**
	 * computeColumnCount sets columnCount and createPageView reads it.
	 */
	private int screenHeight, screenWidth, columnCount;
	/**
	 * Holds one DragGrid per page, in page order. createPageView reads back the entry at its
	 * position, so this list must be empty before pages are rebuilt from index 0.
	 */
	ArrayList gridViews = new ArrayList();
	TextView pageNumberView;
	/**
	 * Holds one list per page, built by paginateItems. The last list is padded with nulls up to
	 * pageSize.
	 */
	ArrayList pageItems = new ArrayList();
	List items = null;
	boolean loaded = false;
	int pageCount = 0;

	/**
	 * 创建每一页的子视图
	 * @param  position
	 * @return LinearLayout
	 */
	public LinearLayout createPageView(final int position) {
		// pageContainer and dragGrid are overwritten on each call, so after a build they refer to
		// the last page made.
		pageContainer = new LinearLayout(FolderStyleActivity.this); // 每一页在滚动时都是当前界面
		dragGrid = new DragGrid(FolderStyleActivity.this);
		dragGrid
				.setAdapter(new UserIconAdapter(FolderStyleActivity.this,
						(List) pageItems.get(position)));
		dragGrid.setNumColumns(columnCount);
		dragGrid.setHorizontalSpacing(0);
		dragGrid.setVerticalSpacing(5);
		// The page index lets taps look up items in pageItems for this page.
		dragGrid.setOnItemClickListener(new FolderItemClickListener(this, position));
		dragGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		dragGrid.setDragListener(new FolderDragListener(this));
		dragGrid.setItemListener(new FolderDragCallback(this));
		// The grid is added here and then read back at index position. That only matches when
		// pages are built in order 0, 1, 2 starting from an empty list.
		gridViews.add(dragGrid);
		pageContainer.addView((View) gridViews.get(position),
				gridLayoutParams);
		return pageContainer;
	}

	/**
	 * 绑定控件
	 */
	public void bindViews() {
		// This must run after setContentView, because every lookup here targets the current
		// layout.
		relateLayout = (RelativeLayout) findViewById(R.id.relate);
		scrollLayout = (ScrollLayout) findViewById(R.id.views);
		addButton = (ImageView) findViewById(R.id.menu_add);
		closeButton = (ImageView) findViewById(R.id.menu_close);
		addButton.setOnClickListener(new NoOpClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		pageNumberView = (TextView) findViewById(R.id.tv_page);
		// The page number starts as 1 and is hidden. PageNumberAnimationListener later sets it to
		// position + 1.
		pageNumberView.setText("1");
		pageNumberView.setVisibility(View.GONE);
		ScreenInfo.loadScreenMetrics(FolderStyleActivity.this);
		gridLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// dragGrid is non-null only once pages have been built, so on a rebuild this clears the
		// old pages.
		if (dragGrid != null) {
			scrollLayout.removeAllViews();
		}
	}

	/**
	 * 分页，最后一页用空项补齐
	 */
	public void paginateItems() {
		// Page count is size / pageSize rounded up. For example, 35 items at 16 per page gives 3
		// pages. Needs a non-empty items list, since the last page is read at index pageCount - 1;
		// callers check size() > 0 first.
		ScreenInfo.pageCount = (int) Math.ceil((float) items.size() / pageSize);
		pageItems = new ArrayList();
		for (int i = 0; i < ScreenInfo.pageCount; i++) {
			pageItems.add(new ArrayList());
			// Page i takes indexes from pageSize*i up to the smaller of pageSize*(i+1) and
			// items.size(). With 35 items and 16 per page, the third page gets indexes 32 to 34.
			for (int j = pageSize * i; j < (pageSize * (i + 1) > items.size() ? items
					.size() : pageSize * (i + 1)); j++) {
				((ArrayList) pageItems.get(i)).add(items.get(j));
			}

		}
		 // m is the size of the last page. Each loop pass adds one null, so 3 items on the last
		 // page with a page size of 16 gives 13 nulls.
		 int m = ((ArrayList) pageItems.get(ScreenInfo.pageCount - 1)).size();
		 boolean isFirst = true;
			for (int n = m; n < pageSize; n++) {
				if (isFirst) {
				((ArrayList) pageItems.get(ScreenInfo.pageCount - 1))
						.add(null);
				isFirst = false;
				}
				else{
					((ArrayList) pageItems.get(ScreenInfo.pageCount - 1))
					.add(null);
				}
			}
	}

	/**
	 * Plays the scale-in animation on the page number. When it ends, PageNumberAnimationListener
	 * writes position + 1 and plays scale-out.
	 */
	public void playPageAnimation(final int position) {
		Animation pageInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.scale_in);
		pageInAnimation.setAnimationListener(new PageNumberAnimationListener(this, position));
		pageNumberView.startAnimation(pageInAnimation);
	}

	/**
	 * 根据屏幕较短的一边计算每行显示的列数
	 */
	public void computeColumnCount() {
		Display display = this.getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// The instance is discarded; only the static DisplayDensity.density is read afterwards.
		new DisplayDensity(this);
		float density = DisplayDensity.density;
		// A column is 80 dp wide, converted to pixels. The count uses the shorter side so it stays
		// the same in both orientations. For example, 720 px at density 2.0 gives 160 px columns
		// and 4 columns.
		float colWidth = 80 * density;
		if (screenHeight < screenWidth) {
			columnCount = (int) (screenHeight / colWidth);
		} else
			columnCount = (int) (screenWidth / colWidth);
	}
	/**
	 * 重写屏幕翻转
	 * {@inheritDoc}
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Picks the landscape or portrait layout. Any other orientation value keeps the current
		// content view.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.folderstyle2);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.folderstyle);
		}
		computeColumnCount();
		// scrollLayout still points at the view from the previous layout here; bindViews then
		// rebinds it to the new one.
		scrollLayout.removeAllViews();
		bindViews();
		if (items != null && items.size() > 0) {
			paginateItems();
			// Cleared so that createPageView's read at index i returns the grid it just added.
			gridViews.clear();
			for (int i = 0; i < ScreenInfo.pageCount; i++) {
				scrollLayout.addView(createPageView(i));
			}
			// After a rotation, the page listener plays the page-number animation, whereas
			// onCreate installs one that does nothing.
			scrollLayout.setScreenListener(new ScrollPageListener(this));
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 重写Activity的onCreate方法
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.folderstyle2);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.folderstyle);
		}
		// The column count must be known before createPageView runs.
		computeColumnCount();
		database = new SQLiteBrowser(this);
		items = database.queryWhere("and type=3");
		for (int i = 0; i < 30; i++) {
			BookmarkItem item = new BookmarkItem(1, 0, "wgw",
					"www.baidu.com", 1, 1, BitmapFactory.decodeResource(getResources(), R.drawable.browerfloat_collect));
			items.add(item);
		}
		// The page size becomes the item count, so paginateItems yields a single page with no
		// padding.
		pageSize = items.size();
		bindViews();
		if (items != null && items.size() > 0) {
			paginateItems();
			for (int i = 0; i < ScreenInfo.pageCount; i++) {
				scrollLayout.addView(createPageView(i));
			}
			scrollLayout.setScreenListener(new ScreenChangeNoOpListener(this));
			// Long clicks on the root layout are consumed and do nothing further.
			relateLayout.setOnLongClickListener(new LongClickConsumer(this));
		}
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
    }

	/**
	 * 重写Activity的onResume方法
	 * {@inheritDoc}
	 */
	@Override
	public void onResume(){
		super.onResume();
		// Recomputes the column count, but existing grids keep the count they were built with
		// until the pages are rebuilt.
		computeColumnCount();
	}
	
	
}
