package com.brirovo.mobilemanagerie.activity;

import android.view.View;

class MainCloseClickListener implements View.OnClickListener {
	final ActivityMain activity;

	MainCloseClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.dialog.dismiss();
	}
}
