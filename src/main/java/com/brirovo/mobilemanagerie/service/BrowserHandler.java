/*
 * Drives the floating bookmark panel from the BrowserService it was built with, reading and
 * changing that service's fields. Message 3 resets the panel, 4 closes it and then queues 3, and 5
 * opens it. Message 2 deletes the bookmark at position arg1.
 */
package com.brirovo.mobilemanagerie.service;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brirovo.mobilemanagerie.model.BookmarkItem;

class BrowserHandler extends Handler {
	final BrowserService service;

	BrowserHandler(BrowserService service) {
		this.service = service;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			service.leftPanel.resetPanel();
			break;
		case 4:
			service.leftPanel.closePanel();
			// A close always queues a reset, so the panel is reset after every close, whether it
			// came from the close button or from a tap outside.
			service.handler.sendEmptyMessage(3);
			break;
		case 5:
			service.leftPanel.openPanel();
			break;
		case 2:
			// remove the bookmark at arg1 if it is stored as a favourite
			int pos = msg.arg1;
			BookmarkItem item = service.items.get(pos);
			boolean loved = service.loveIconDal.exists("iId="
					+ item.getItemId());
			// If the item is not in the favourites table, nothing changes and the list keeps its
			// entries.
			if (loved) {
				service.browserDal.setLoved(item.getAppId());
				service.loveIconDal.delete("iId=" + item.getItemId());
				service.items.remove(pos);
				// The menu stays hidden and the return button stays shown, so the grid remains in
				// edit mode after the deletion.
				service.menuLayout.setVisibility(View.GONE);
				service.returnButton.setVisibility(View.VISIBLE);
				service.adapter.notifyDataSetChanged();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
