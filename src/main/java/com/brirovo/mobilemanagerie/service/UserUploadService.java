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

/**
 * Starts the floating panel while a package from the browser set is in front and stops it
 * otherwise.
 */
public class UserUploadService extends Service {
	Timer timer;
	Thread worker;
	AlarmManager alarmManager;
	private SQLiteBrowser browserDal;
	public static Set uploadedUsers = null;
	private String currentUser = null;
	DateChangedReceiver dateReceiver = null;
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
		// uploadedUsers is static, so it outlives one instance; it is replaced below by the
		// browser package set in any case.
		if (uploadedUsers == null)
			uploadedUsers = new HashSet();
		prefs = getSharedPreferences("wgw", 0);
		prefsEditor = prefs.edit();
		// The thread reads alarmManager, prefsEditor and interval, so these must be set before
		// start.
		worker = new InitThread(this);
		worker.start();
		uploadedUsers = AppUtils.getBrowserPackages(this);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent k = new Intent("com.brirovo.browser");
		PendingIntent c = PendingIntent.getBroadcast(this, 0, k, 0);
		long firstime = SystemClock.elapsedRealtime();
		// Fires every 2000 ms from now on elapsed time; ELAPSED_REALTIME does not wake the device.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
				firstime, 2 * 1000, c);
		super.onCreate();
	}

	public void onDestroy() {
		if (dateReceiver != null) {
			unregisterReceiver(dateReceiver);
		}
		if (uploadedUsers != null)
			uploadedUsers = null;
		if (currentUser != null)
			currentUser = null;
		try {
			stopService(new Intent(this, BrowserService.class));
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	public void onStart(Intent intent, int options) {
		if (browserIntent == null)
			browserIntent = new Intent(this, BrowserService.class);
		currentUser = AppUtils.getTopPackageName(UserUploadService.this);
		// The panel starts only if "browser_key" is true (true when unset). If a browser is in
		// front but the key is false, a panel already running is left alone.
		if (this.uploadedUsers.contains(currentUser)
				&& prefs.getBoolean("browser_key", true)) {
			startService(browserIntent);
		} else if (!this.uploadedUsers.contains(currentUser)) {
			stopService(browserIntent);
		}
		super.onStart(intent, options);
	}
}
