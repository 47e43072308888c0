package com.brirovo.mobilemanagerie.activity;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener {
	final ActivityNoticeUpdate activity;

	NoticeCloseClickListener(ActivityNoticeUpdate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		if (this.activity.dialog != null)
			this.activity.dialog.dismiss();
	}
}
