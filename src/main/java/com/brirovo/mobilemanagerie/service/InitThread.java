/*
 * Does UserUploadService's startup scheduling off the main thread. It runs an UpdateChecker on a
 * new timer, first after one second and then every service.interval milliseconds. It sets
 * notice_exit in the service's preferences and starts a repeating alarm broadcasting BrowserGet.
 * The service must assign prefsEditor and alarmManager before starting this thread.
 */
package com.brirovo.mobilemanagerie.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.brirovo.mobilemanagerie.util.UpdateChecker;

import java.util.Timer;

class InitThread extends Thread {
	final UserUploadService service;

	InitThread(UserUploadService service) {
		this.service = service;
	}

	@Override
	public void run() {
		UpdateChecker checker = new UpdateChecker(service);
		service.timer = new Timer();
		service.timer.schedule(checker, 1000, service.interval);
		service.prefsEditor.putBoolean("notice_exit", true);
		service.prefsEditor.commit();
		Intent intent = new Intent("BrowserGet");
		PendingIntent sender = PendingIntent.getBroadcast(service, 0, intent, 0);
		long firstTime = SystemClock.elapsedRealtime();

		// The period 4 * 60 * 60 * 1000 = 14,400,000 ms is four hours. ELAPSED_REALTIME does not
		// wake the device.
		service.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstTime,
				4 * 60 * 60 * 1000, sender);
	}
}
