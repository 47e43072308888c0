package com.brirovo.mobilemanagerie.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirovo.mobilemanagerie.service.UserUploadService;

/**
 * Receives UserUploadService's 2-second alarm (com.brirovo.browser) and starts that service again,
 * so it checks the app in front.
 */
public class DateChangedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, UserUploadService.class));
	}
}
