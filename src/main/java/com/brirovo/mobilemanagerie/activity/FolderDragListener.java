package com.brirovo.mobilemanagerie.activity;

/**
 * Carries the activity only; DragGridListener declares no methods.
 */
class FolderDragListener implements DragGridListener {

	final FolderStyleActivity activity;

	/**
	 * @param  activityfolderstyle
	 */
	FolderDragListener(FolderStyleActivity activityfolderstyle) {
		activity = activityfolderstyle;
	}

}
