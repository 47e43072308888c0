package com.brirovo.mobilemanagerie.adapter;

import android.widget.TextView;

/**
 * Caches the label lookup for a recycled FileListAdapter row.
 */
class ViewHolder {
	final FileListAdapter adapter;
	TextView label;
	ViewHolder(FileListAdapter adapter){
		this.adapter = adapter;
	}
}
