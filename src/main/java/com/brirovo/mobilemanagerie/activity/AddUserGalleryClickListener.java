package com.brirovo.mobilemanagerie.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.model.BookmarkItem;

import java.util.List;

class AddUserGalleryClickListener implements AdapterView.OnItemClickListener {
	final ActivityAddUser activity;

	AddUserGalleryClickListener(ActivityAddUser activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		ActivityAddUser.folderIndex = position;
		int haveAdd = 0;
		// the last folder holds the user's custom entries
		if (ActivityAddUser.browserFolders.size() == position + 1) {
			ActivityAddUser.noDataText.setText("没有添加自定义数据");
			haveAdd = 1;
		} else {
			ActivityAddUser.noDataText.setText("暂无数据，请连接WIFI获取数据");

		}

		for (int i = 0; i < ActivityAddUser.browserFolders.size(); i++) {

			if (i == position) {
				((BookmarkItem) ActivityAddUser.browserFolders.get(i)).setSelected(1);
			} else {
				((BookmarkItem) ActivityAddUser.browserFolders.get(i)).setSelected(0);
			}
			ActivityAddUser.fileAdapter.notifyDataSetChanged();
		}

		if ((ActivityAddUser.browserFolders != null)
				|| (ActivityAddUser.browserFolders.size() != 0)) {
			List localList = activity.loadItems(position);
			if (ActivityAddUser.displayedItems.size() != 0)
				ActivityAddUser.displayedItems
						.removeAll(ActivityAddUser.displayedItems);
			ActivityAddUser.displayedItems.addAll(localList);

			if (haveAdd == 1) {
				BookmarkItem item = new BookmarkItem();
				item.setIcon(BitmapFactory.decodeResource(activity.getResources(),
						R.drawable.add_icon));
				item.setTitle("");
				item.setType(5);
				ActivityAddUser.displayedItems.add(item);
			}
		}
		if ((ActivityAddUser.displayedItems == null)
				|| (ActivityAddUser.displayedItems.size() == 0))
			ActivityAddUser.noDataText.setVisibility(View.VISIBLE);
		else
			ActivityAddUser.noDataText.setVisibility(View.GONE);
		ActivityAddUser.userAdapter.notifyDataSetChanged();
	}
}
