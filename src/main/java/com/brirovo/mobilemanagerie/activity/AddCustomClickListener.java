/*
 * Handles the back, add and cancel buttons of AddCustomActivity. Add checks the name and address
 * fields, makes sure the address starts with an http or https scheme, and then either stores a new
 * bookmark with its sort entry or updates the bookmark being edited, depending on
 * activity.position. Every path that leaves the screen sets RESULT_OK with the launching intent
 * before finishing, whether or not anything was saved. A failed check only shows a toast and keeps
 * the screen open.
 */
package com.brirovo.mobilemanagerie.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.model.BookmarkSortEntry;
import com.brirovo.mobilemanagerie.util.AppUtils;

class AddCustomClickListener implements View.OnClickListener
{

	final AddCustomActivity activity;

	AddCustomClickListener(AddCustomActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.common_back:
			// Each exit returns RESULT_OK with the launching intent.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
			break;
		case R.id.btn_add:
			// An empty name shows a toast and leaves the screen open. The name is not trimmed for
			// this check, so a name made only of spaces passes it.
			if (activity.nameEdit.getText().toString().equals(""))
			{
				Toast.makeText(activity, "请输入书签名称", Toast.LENGTH_SHORT)
						.show();
			}
			else
			{
				String name = activity.nameEdit.getText().toString();
				int nameLength = AppUtils.getTextLength(name);
				// The limit applies to the value AppUtils.getTextLength reports for the untrimmed
				// name. Above 10, the method returns without finishing.
				if (nameLength > 10)
				{
					Toast.makeText(activity, "请输入的书签名称最多5个字", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (activity.urlEdit.getText().toString().equals(""))
				{
					Toast.makeText(activity, "请输入书签地址", Toast.LENGTH_SHORT)
							.show();
				}
				else
				{
					String url = activity.urlEdit.getText().toString().trim();
					String fullUrl;
					if (!url.startsWith("http://")
							&& !url.startsWith("Http://")
							&& !url.startsWith("HTTP://")
							&& !url.startsWith("https://")
							&& !url.startsWith("Https://")
							&& !url.startsWith("HTTPS://"))
					{

						fullUrl = "http://" + url;
					}
					else
					{
						fullUrl = url;
					}
					// Position -1 stores a new bookmark; another position is the bookmark being
					// edited, which gets the new name and address.
					if (activity.position == -1)
					{
						// The new id is one below the smallest stored id, so it is lower than
						// every id getMinId reports. For example, a minimum of -3 gives -4.
						int minId = activity.browserDal.getMinId();
						BookmarkItem bookmarkitem = new BookmarkItem();
						bookmarkitem.setId(minId - 1);
						// The sort id is one past the current maximum, so it takes the slot after
						// every existing one.
						bookmarkitem.setSortId(activity.browserDal.getMaxSortId() + 1);
						bookmarkitem.setName(activity.nameEdit.getText().toString().trim());
						bookmarkitem.setUrl(fullUrl);
						bookmarkitem.setType(4);
						bookmarkitem.setParentId(-1);
						bookmarkitem.setEditable(1);
						bookmarkitem.setIcon(null);
						bookmarkitem.setSource(2);
						bookmarkitem.setAddState(2);
						activity.browserDal.insert(bookmarkitem);

						// A sort entry is also stored through userLoveIconDal. It links the id
						// just assigned to the next sort number in that table.
						BookmarkSortEntry bookmarksortentry = new BookmarkSortEntry();
						bookmarksortentry.setItemId(bookmarkitem.getId());
						bookmarksortentry.setCategory(1);
						bookmarksortentry.setSort(activity.userLoveIconDal.getMaxSortId() + 1);
						bookmarksortentry.setStatus(0);
						activity.userLoveIconDal.insert(bookmarksortentry);

					}
					else
					{
						// Editing changes only the name and address. The other fields of
						// currentBookmark are written back unchanged by updateAll.
						activity.currentBookmark.setName(activity.nameEdit.getText().toString().trim());
						activity.currentBookmark.setUrl(fullUrl);
						activity.browserDal.updateAll(activity.currentBookmark);
					}
					activity.setResult(Activity.RESULT_OK, activity.getIntent());
					activity.finish();
				}

			}
			break;
		case R.id.btn_cancel:
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
			break;
		default:
			break;
		}
	}

}
