package com.brirovo.mobilemanagerie.activity;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {
	final ActivityMain activity;

	MainDismissClickListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.dialog.dismiss();
	}
}
