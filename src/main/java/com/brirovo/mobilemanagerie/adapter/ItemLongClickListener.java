package com.brirovo.mobilemanagerie.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

class ItemLongClickListener implements OnLongClickListener {
	final UserListAdapter owner;

	ItemLongClickListener(UserListAdapter owner) {
		this.owner = owner;
	}

	// 长按事件
	public boolean onLongClick(View v) {
		// Returning false leaves the long click unconsumed, so normal handling continues.
		return false;
	}

}
