/*
 * Opens the clicked bookmark's URL with ACTION_VIEW, aimed at the browser class that
 * BrowserService recorded in AppSettings. If that launch throws, it retries with a plain implicit
 * intent so that any app handling the URL can open it.
 */
package com.brirovo.mobilemanagerie.service;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.state.AppSettings;

class ItemClickListener implements OnItemClickListener {
	final BrowserService service;

	ItemClickListener(BrowserService service) {
		this.service = service;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// pos is the grid position and is used directly as the index into service.items.
		BookmarkItem item = service.items.get(pos);
		if (item != null) {
			try {
				Uri uri = Uri.parse(item.getUrl());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// When either recorded name is missing, the intent stays implicit and the system
				// chooses the handler.
				if (AppSettings.browserPackage != null
						&& AppSettings.browserClass != null) {
					String browser = AppSettings.browserClass;
					// The recorded class InnerUCMobile is replaced by UCMobile in the same package
					// before launching.
					if (AppSettings.browserClass
							.equals("com.UCMobile.main.InnerUCMobile")) {
						browser = "com.UCMobile.main.UCMobile";
					}
					intent.setClassName(AppSettings.browserPackage, browser);
				}
				service.startActivity(intent);
			} catch (Exception e) {
				// fall back to any browser that handles the URL
				try {
					Uri uri = Uri.parse(item.getUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					service.startActivity(intent);
				} catch (Exception e1) {
				}
			}
		}
	}
}
