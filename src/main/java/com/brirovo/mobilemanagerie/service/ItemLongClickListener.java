/*
 * Puts the grid into edit mode on a long press. Every item gets mode 3, the menu row hides, the
 * return button shows and the adapter redraws.
 */
package com.brirovo.mobilemanagerie.service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.brirovo.mobilemanagerie.model.BookmarkItem;

class ItemLongClickListener implements OnItemLongClickListener {
	final BrowserService service;

	ItemLongClickListener(BrowserService service) {
		this.service = service;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		for (BookmarkItem item : service.items) {
			item.setMode(3);
		}
		service.menuLayout.setVisibility(View.GONE);
		service.returnButton.setVisibility(View.VISIBLE);
		service.adapter.notifyDataSetChanged();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
