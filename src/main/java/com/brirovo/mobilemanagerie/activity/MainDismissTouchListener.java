package com.brirovo.mobilemanagerie.activity;

import android.view.MotionEvent;
import android.view.View;

class MainDismissTouchListener implements View.OnTouchListener {
	final ActivityMain activity;

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		this.activity.dialog.dismiss();
		return false;
	}

	MainDismissTouchListener(ActivityMain activity) {
		this.activity = activity;
	}
}
