/*
 * Long-click listener that returns true, so long clicks on its view are marked handled and nothing
 * else happens.
 */
package com.brirovo.mobilemanagerie.activity;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener{

	final FolderStyleActivity activity;

	/**
	 * @param  activity
	 */
	LongClickConsumer(FolderStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}

}
