package com.brirovo.mobilemanagerie.activity;

class DeferredMainRunnable implements Runnable {
	private final boolean connected;
	final ActivityMain activity;

	DeferredMainRunnable(ActivityMain activity, boolean connected) {
		this.activity = activity;
		this.connected = connected;
	}

	@Override
	public void run() {
		if (!this.connected) {
			this.activity.showNetworkErrorDialog();
		} else {
			this.activity.checkUpdate();
		}
	}

}
