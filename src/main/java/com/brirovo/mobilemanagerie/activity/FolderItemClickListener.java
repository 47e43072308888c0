/*
 * Opens the address of a tapped bookmark on one page of FolderStyleActivity, using an intent from
 * SystemUtils.createOpenInTopAppIntent.
 */
package com.brirovo.mobilemanagerie.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.util.SystemUtils;

import java.util.ArrayList;

class FolderItemClickListener implements AdapterView.OnItemClickListener
{

	final FolderStyleActivity activity;
    private final int pageIndex;

    /**
	 * @param  activity
     * @param pageIndex 
	 */
	FolderItemClickListener(FolderStyleActivity activity, int pageIndex) {
		this.activity = activity;
        this.pageIndex = pageIndex;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
        // Reads the item from the page list chosen at construction, so pageIndex must match the
        // grid this listener is set on. The null slots that pad the last page are ignored.
        BookmarkItem item = (BookmarkItem) ((ArrayList) activity.pageItems.get(pageIndex)).get(position);
        if (item != null)
            activity.startActivity(SystemUtils.createOpenInTopAppIntent(item.getUrl(), activity));
    }

}
