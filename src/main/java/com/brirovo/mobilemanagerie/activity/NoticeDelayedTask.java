package com.brirovo.mobilemanagerie.activity;

class NoticeDelayedTask implements Runnable {
	private final boolean connected;
	final ActivityNoticeUpdate activity;

	NoticeDelayedTask(ActivityNoticeUpdate activity, boolean connected) {
		this.activity = activity;
		this.connected = connected;
	}

	@Override
	public void run() {
		if (!connected) {

			this.activity.showNetworkErrorDialog();

		} else {
			this.activity.checkUpdate();
		}
	}
}
