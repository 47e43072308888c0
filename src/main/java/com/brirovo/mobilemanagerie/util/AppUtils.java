package com.brirovo.mobilemanagerie.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.model.BookmarkItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no instances; final, so it cannot be subclassed.
 */
public final class AppUtils {

	/** Packages whose activities open an http link. */
	public static Set getBrowserPackages(Context context) {
		Set packages = new HashSet();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0))
			packages.add(info.activityInfo.packageName);
		return packages;
	}

	private static ComponentName getTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
	}

	public static String getTopPackageName(Context context) {
		ComponentName top = getTopActivity(context);
		return top == null ? null : top.getPackageName();
	}

	public static String getTopClassName(Context context) {
		ComponentName top = getTopActivity(context);
		return top == null ? null : top.getClassName();
	}

	/** The panel's sites while the user has no favourites; each entry is "title|url". */
	public static List<BookmarkItem> getDefaultSites(Context context) {
		List<BookmarkItem> sites = new ArrayList<BookmarkItem>();
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.browerfloat_collect);
		for (String site : context.getResources().getStringArray(R.array.default_sites)) {
			String[] parts = site.split("\\|");
			BookmarkItem item = new BookmarkItem();
			item.setTitle(parts[0]);
			item.setUrl(parts[1]);
			item.setIcon(icon);
			sites.add(item);
		}
		return sites;
	}

	public static String getAdChannel(Context context) {
		return context.getString(R.string.ad_channel);
	}

	/**
	 * Compares the parts between separator as numbers; true only when version is older than
	 * other, so an equal version is up to date.
	 */
	public static boolean isVersionOlder(String version, String other, String separator) {
		String[] a = version.split(separator);
		String[] b = other.split(separator);
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y)
				return x < y;
		}
		return false;
	}

	/** A non-ASCII character counts 2, any other 1. */
	public static int getTextLength(String text) {
		int length = 0;
		for (int i = 0; i < text.length(); i++)
			length += text.charAt(i) > 127 ? 2 : 1;
		return length;
	}

	/** Writes the icon where SQLiteBrowser reads it back: qitu/icon/id.png on external storage. */
	public static void saveIconToStorage(int id, Bitmap bitmap) {
		if (bitmap == null
				|| !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return;
		File dir = new File(Environment.getExternalStorageDirectory(), "qitu/icon");
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, id + ".png"));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
