package com.brirovo.mobilemanagerie.activity;

import android.view.View;

class GuideStartClickListener implements View.OnClickListener {
	final GuideViewDemoActivity activity;

	GuideStartClickListener(GuideViewDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
