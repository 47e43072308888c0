package com.brirovo.mobilemanagerie.activity;

/**
 * Each page change plays the page number animation for the new index.
 */
class ScrollPageListener implements PageIndexListener{

	final FolderStyleActivity activity;

	/**
	 * @param  activityfolderstyle
	 */
	ScrollPageListener(FolderStyleActivity activityfolderstyle) {
		activity = activityfolderstyle;
	}

	@Override
	public void onIndexChanged(int position) {
		activity.playPageAnimation(position);
	}

}
