package com.brirovo.mobilemanagerie.service;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TouchListener implements OnTouchListener {
	final BrowserService service;

	TouchListener(BrowserService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE for taps beyond the panel. These leave
		// edit mode as the return button does, judged by the first item only, and close the panel
		// with message 4.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			if (service.items.size() >= 1
					&& service.items.get(0) != null
					&& 4 != service.items.get(0).getMode()) {
				new ReturnButtonListener(service).onClick(arg0);
			}
			Message msg = new Message();
			msg.what = 4;
			service.handler.sendMessage(msg);
		}
		// Returning false lets the panel's child views still receive the touch.
		return false;
	}
}
