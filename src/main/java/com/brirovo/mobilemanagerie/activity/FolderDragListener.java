/*
 * Keeps FolderStyleActivity but adds nothing to DragGridListener. Each page's DragGrid gets one.
 */
package com.brirovo.mobilemanagerie.activity;

class FolderDragListener implements DragGridListener {

	final FolderStyleActivity activity;

	/**
	 * @param  activity
	 */
	FolderDragListener(FolderStyleActivity activity) {
		this.activity = activity;
	}

}
