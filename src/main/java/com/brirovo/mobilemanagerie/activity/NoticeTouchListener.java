package com.brirovo.mobilemanagerie.activity;

import android.view.MotionEvent;
import android.view.View;

class NoticeTouchListener implements View.OnTouchListener {
	final ActivityNoticeUpdate activity;

	NoticeTouchListener(ActivityNoticeUpdate activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if (this.activity.dialog != null) {
			this.activity.dialog.dismiss();
		}
		return false;
	}
}
