/*
 * Handles the floating panel's three menu buttons by view id. Settings and add each start an
 * activity in a new task and then stop BrowserService, whose onDestroy removes the window. Close
 * sends message 4 to close the panel and then reset it.
 */
package com.brirovo.mobilemanagerie.service;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.ActivityAddUser;
import com.brirovo.mobilemanagerie.activity.ActivityMain;

class MenuClickListener implements OnClickListener {
	final BrowserService service;

	MenuClickListener(BrowserService service) {
		this.service = service;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menu_setting:
			Intent intent = new Intent();
			intent.setClass(service, ActivityMain.class);
			// FLAG_ACTIVITY_NEW_TASK is needed because a service has no activity task of its own
			// to start into.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intent);
			service.stopSelf();
			break;
		case R.id.menu_close:
			Message msg = new Message();
			msg.what = 4;
			service.handler.sendMessage(msg);
			break;
		case R.id.menu_add:
			intent = new Intent();
			intent.setClass(service, ActivityAddUser.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intent);
			service.stopSelf();
			break;
		}
	}
}
