package com.brirovo.mobilemanagerie.activity;

import android.view.MotionEvent;
import android.view.View;

class NoticeDismissTouchListener implements View.OnTouchListener {
	final ActivityNoticeUpdate activity;

	NoticeDismissTouchListener(ActivityNoticeUpdate activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (this.activity.dialog != null) {
			this.activity.dialog.dismiss();
		}
		return false;
	}

}
