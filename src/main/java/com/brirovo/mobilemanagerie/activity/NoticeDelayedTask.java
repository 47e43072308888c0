package com.brirovo.mobilemanagerie.activity;

class NoticeDelayedTask implements Runnable {
	private final boolean flag;
	final ActivityNoticeUpdate activity;

	NoticeDelayedTask(ActivityNoticeUpdate activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void run() {
		if (!flag) {

			this.activity.showNetworkErrorDialog();

		} else {
			this.activity.checkUpdate();
		}
	}
}
