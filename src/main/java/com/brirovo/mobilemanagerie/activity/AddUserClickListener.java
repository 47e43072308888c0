package com.brirovo.mobilemanagerie.activity;

import android.content.Intent;
import android.view.View;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.service.BrowserService;

class AddUserClickListener implements View.OnClickListener {

	final ActivityAddUser activity;

	AddUserClickListener(ActivityAddUser activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent serviceIntent = null;
		switch (view.getId()) {
		case R.id.add_ok:
			activity.finish();
			serviceIntent = new Intent();
			serviceIntent.setAction("wgw");
			serviceIntent.setClass(activity, BrowserService.class);
			activity.startService(serviceIntent);
			break;
		}

	}
}
