package com.brirovo.mobilemanagerie.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NoticeBackKeyListener implements DialogInterface.OnKeyListener {
	final ActivityNoticeUpdate activity;

	NoticeBackKeyListener(ActivityNoticeUpdate activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {

		return true;
	}
}
