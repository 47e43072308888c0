/*
 * Click listener that closes FolderStyleActivity by finishing it without setting a result. It is
 * used for the close button.
 */
package com.brirovo.mobilemanagerie.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{

	final FolderStyleActivity activity;

	/**
	 * @param  activity
	 */
	CloseClickListener(FolderStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
