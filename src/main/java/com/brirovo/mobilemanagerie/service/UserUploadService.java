/*
 * Watches the foreground app and keeps BrowserService running only while a package from the
 * browser set is on top. onCreate fills that set from AppUtils.getBrowserPackages. It starts
 * InitThread for the update timer and the four-hour alarm, and sets a repeating alarm that
 * broadcasts com.brirovo.browser every two seconds. Each onStart compares the top package with the
 * set. It starts BrowserService when browser_key is on, which is the default, and stops it when
 * the top app is not in the set.
 */
package com.brirovo.mobilemanagerie.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.receiver.DateChangedReceiver;
import com.brirovo.mobilemanagerie.util.AppUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

public class UserUploadService extends Service {
	Timer timer;
	Thread worker;
	AlarmManager alarmManager;
	private SQLiteBrowser browserDal;
	public static Set browserPackages = null;
	private String topPackage = null;
	DateChangedReceiver dateReceiver = null;
	/**
	 * Update-check period in ms: 1000 * 60 * 60 = 3,600,000, which is one hour. InitThread reads
	 * it.
	 */
	long interval = 1000 * 60 * 60;
	private Intent browserIntent = null;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		browserDal = new SQLiteBrowser(this);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// browserPackages is static, so it outlives one instance; it is replaced below by the
		// browser package set in any case.
		if (browserPackages == null)
			browserPackages = new HashSet();
		prefs = getSharedPreferences("wgw", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// prefsEditor and alarmManager are assigned above, before the thread starts, because
		// InitThread uses both.
		worker = new InitThread(this);
		worker.start();
		browserPackages = AppUtils.getBrowserPackages(this);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent alarmIntent = new Intent("com.brirovo.browser");
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
		long firstTime = SystemClock.elapsedRealtime();
		// The alarm repeats every 2 * 1000 = 2000 ms, starting now.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
				firstTime, 2 * 1000, sender);
		super.onCreate();
	}

	public void onDestroy() {
		if (dateReceiver != null) {
			unregisterReceiver(dateReceiver);
		}
		if (browserPackages != null)
			browserPackages = null;
		if (topPackage != null)
			topPackage = null;
		try {
			// Stopping this service also stops BrowserService, so the panel does not outlive the
			// watcher.
			stopService(new Intent(this, BrowserService.class));
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	public void onStart(Intent intent, int options) {
		if (browserIntent == null)
			browserIntent = new Intent(this, BrowserService.class);
		topPackage = AppUtils.getTopPackageName(UserUploadService.this);
		// When a browser is on top but browser_key is false, BrowserService is left as it is,
		// neither started nor stopped.
		if (browserPackages.contains(topPackage)
				&& prefs.getBoolean("browser_key", true)) {
			startService(browserIntent);
		} else if (!browserPackages.contains(topPackage)) {
			stopService(browserIntent);
		}
		super.onStart(intent, options);
	}
}
