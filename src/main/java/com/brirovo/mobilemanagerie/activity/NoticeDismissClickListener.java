package com.brirovo.mobilemanagerie.activity;

import android.view.View;

class NoticeDismissClickListener implements View.OnClickListener {
	final ActivityNoticeUpdate activity;

	NoticeDismissClickListener(ActivityNoticeUpdate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.dialog.dismiss();
	}
}
