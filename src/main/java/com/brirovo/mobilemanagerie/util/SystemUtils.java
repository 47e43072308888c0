package com.brirovo.mobilemanagerie.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.brirovo.mobilemanagerie.state.AppSettings;

public class SystemUtils {

	/** Opens url (http:// when it has no scheme) in the browser the panel found in front, in a new task. */
	public static Intent createOpenInTopAppIntent(String url, Context context) {
		if (Uri.parse(url).getScheme() == null)
			url = "http://" + url;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (AppSettings.browserPackage != null && AppSettings.browserClass != null)
			intent.setClassName(AppSettings.browserPackage, AppSettings.browserClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/** The active network's ConnectivityManager type (TYPE_WIFI is 1), or -1 with none. */
	public static int getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? -1 : info.getType();
	}
}
