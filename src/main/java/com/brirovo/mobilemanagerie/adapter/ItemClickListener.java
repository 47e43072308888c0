package com.brirovo.mobilemanagerie.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.util.SystemUtils;

class ItemClickListener implements OnClickListener {
	private final int position;
	final UserListAdapter owner;

	ItemClickListener(UserListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	// 选择对应的行
	public void onClick(View v) {
		// Every exception is swallowed, so a click never ends the app.
		try {
			BookmarkItem icon = (BookmarkItem) owner.items.get(position);
			System.out.println("===" + icon.getTitle());
			if (icon.getStatus() == 3) {

				// handleMessage is called directly, so it runs at once on this thread rather than
				// through the queue.
				Message message = new Message();
				message.arg1 = position;
				message.what = 2;
				owner.handler.handleMessage(message);

			} else {
				if (icon != null) {

					Message message = new Message();
					message.what = 4;
					// Sent through the queue before the URL is opened.
					owner.handler.sendMessage(message);

					try {
						// The SystemUtils intent is tried first; any exception from it goes to the
						// ACTION_VIEW fallback.
						owner.context.startActivity(SystemUtils.createOpenInTopAppIntent(
								icon.getUrl(), owner.context));
					} catch (Exception e) {
						// 打开失败时交给系统默认的应用处理该url
						try {
							Intent openUrlIntent = new Intent(
									Intent.ACTION_VIEW, Uri
											.parse(icon.getUrl()));
							// 在新的Task中执行Intent的Activity
							openUrlIntent.addFlags(
									Intent.FLAG_ACTIVITY_NEW_TASK);

							owner.context.startActivity(openUrlIntent);
						} catch (Exception ee) {
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

}
