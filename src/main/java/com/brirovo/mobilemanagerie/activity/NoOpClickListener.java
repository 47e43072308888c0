/*
 * Click listener whose onClick does nothing. FolderStyleActivity sets it on the add button.
 */
package com.brirovo.mobilemanagerie.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener
{
	final FolderStyleActivity activity;

	/**
	 * @param activity
	 */
	NoOpClickListener(FolderStyleActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{

	}

}
