/*
 * Page-index listener that ignores changes. onCreate installs it, so no page-number animation
 * plays until a rotation replaces it.
 */
package com.brirovo.mobilemanagerie.activity;

class ScreenChangeNoOpListener implements PageIndexListener{

	final FolderStyleActivity activity;

	/**
	 * @param  activity
	 */
	ScreenChangeNoOpListener(FolderStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int position) {
	}

}
