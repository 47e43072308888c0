package com.brirovo.mobilemanagerie.activity;

import android.view.View;

import com.brirovo.mobilemanagerie.R;

class NoticeButtonListener implements View.OnClickListener {
	final ActivityNoticeUpdate activity;

	NoticeButtonListener(ActivityNoticeUpdate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.notice_button1:
			this.activity.showCheckingDialog();
			break;
		case R.id.notice_button2:
			this.activity.finish();
			break;
		}
	}
}
