package com.brirovo.mobilemanagerie.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {
	/** The folder screen's current page. */
	public static int currentPage = 0;
	/** The folder screen's page count. */
	public static int pageCount = 0;
	/** While true, ScrollLayout leaves every touch to its pages. */
	public static boolean scrollLocked = false;
	public static int screenWidth = 320;

	public static void loadScreenMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}
}
