/*
 * Page-index listener that plays FolderStyleActivity's page-number animation for the new page.
 * onConfigurationChanged installs it after a rotation.
 */
package com.brirovo.mobilemanagerie.activity;

class ScrollPageListener implements PageIndexListener{

	final FolderStyleActivity activity;

	/**
	 * @param  activity
	 */
	ScrollPageListener(FolderStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int position) {
		activity.playPageAnimation(position);
	}

}
