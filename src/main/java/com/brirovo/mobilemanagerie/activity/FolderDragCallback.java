/*
 * Keeps FolderStyleActivity but adds nothing to DragGridCallback. Each page's DragGrid gets one.
 */
package com.brirovo.mobilemanagerie.activity;

class FolderDragCallback implements DragGridCallback {

	final FolderStyleActivity activity;

	/**
	 * @param  activity
	 */
	FolderDragCallback(FolderStyleActivity activity) {
		this.activity = activity;
	}

}
