/*
 * Leaves edit mode. Every item returns to mode 4, the menu row shows again, the return button
 * hides and the grid redraws. TouchListener also calls this on an outside tap.
 */
package com.brirovo.mobilemanagerie.service;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.brirovo.mobilemanagerie.model.BookmarkItem;

class ReturnButtonListener implements OnClickListener {
	final BrowserService service;

	ReturnButtonListener(BrowserService service) {
		this.service = service;
	}

	@Override
	public void onClick(View arg0) {
		for (BookmarkItem item : service.items) {
			item.setMode(4);
		}
		Log.d("wgw_hhh", "onItemLongClick");
		service.menuLayout.setVisibility(View.VISIBLE);
		service.returnButton.setVisibility(View.GONE);
		service.adapter.notifyDataSetChanged();
	}
}
