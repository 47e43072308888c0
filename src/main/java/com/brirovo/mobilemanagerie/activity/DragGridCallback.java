/*
 * Empty marker interface that FolderDragCallback implements for DragGrid.setItemListener.
 */
package com.brirovo.mobilemanagerie.activity;

public interface DragGridCallback {
}
