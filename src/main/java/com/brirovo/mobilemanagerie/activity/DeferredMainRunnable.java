package com.brirovo.mobilemanagerie.activity;

class DeferredMainRunnable implements Runnable {
	private final boolean flag;
	final ActivityMain activity;

	DeferredMainRunnable(ActivityMain paramMainActivity, boolean paramBoolean) {
		this.activity = paramMainActivity;
		this.flag = paramBoolean;
	}

	@Override
	public void run() {
		if (!this.flag) {
			this.activity.showNetworkErrorDialog();
		} else {
			this.activity.checkUpdate();
		}
	}

}
