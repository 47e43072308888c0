package com.brirovo.mobilemanagerie.activity;

import android.os.Handler;
import android.os.Message;

class MainProgressHandler extends Handler {
	final ActivityMain activity;

	MainProgressHandler(ActivityMain activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			int value = msg.getData().getInt("key");
			if (value == 5)
				value = 0;
			else if (value == 96) {
				value = 100;
			}
			this.activity.statusView.setText(value + "%");
		}
	}
}
