package com.brirovo.mobilemanagerie.activity;

/**
 * Ignores page changes and is installed in onCreate; a rotation replaces it.
 */
class ScreenChangeNoOpListener implements PageIndexListener{

	final FolderStyleActivity activity;

	/**
	 * @param  activityfolderstyle
	 */
	ScreenChangeNoOpListener(FolderStyleActivity activityfolderstyle) {
		activity = activityfolderstyle;
	}

	@Override
	public void onIndexChanged(int position) {
	}

}
