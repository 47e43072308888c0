/*
 * Reacts to taps in the item grid of ActivityAddUser. It reads the item from the static
 * ActivityAddUser.displayedItems list and, after any change, refreshes the static
 * ActivityAddUser.userAdapter.
 */
package com.brirovo.mobilemanagerie.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.model.BookmarkSortEntry;

/**
 * Toggles an item between add states 1 and 2, adding or deleting its sort entry. The add tile
 * (type 5) opens the custom add screen.
 */
class AddUserItemClickListener implements AdapterView.OnItemClickListener
{
    final ActivityAddUser activity;

    
    
    AddUserItemClickListener(ActivityAddUser activity)
    {
        this.activity = activity;
        
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The position indexes displayedItems directly, so the adapter must be showing that same
        // list. A null slot is ignored.
        BookmarkItem bookmarkitem = (BookmarkItem)ActivityAddUser.displayedItems.get(position);
        if(bookmarkitem == null)
            return;
        if(bookmarkitem.getType() == 5)
        {
            Intent intent = new Intent(activity, AddCustomActivity.class);
            activity.startActivityForResult(intent, -1);
        } else
        if(bookmarkitem.getAddState() == 1)
        {
            ((BookmarkItem)ActivityAddUser.displayedItems.get(position)).setAddState(2);
            BookmarkSortEntry bookmarksortentry = new BookmarkSortEntry();
            bookmarksortentry.setItemId(bookmarkitem.getId());
            bookmarksortentry.setCategory(1);
            // The new entry takes a sort number one past the current maximum in loveIconDal.
            bookmarksortentry.setSort(activity.loveIconDal.getMaxSortId() + 1);
            bookmarksortentry.setStatus(0);
            activity.loveIconDal.insert(bookmarksortentry);
            bookmarkitem.setAddState(2);
            // The new add state is saved through the static browser DAL, so the stored state
            // matches what the grid shows.
            ActivityAddUser.browser.updateLove(bookmarkitem);
        } else
        if(bookmarkitem.getAddState() == 2)
        {
            ((BookmarkItem)ActivityAddUser.displayedItems.get(position)).setAddState(1);
            // Removes the sort entry with a where clause on iId built from the item's id.
            activity.loveIconDal.delete("iId=" + bookmarkitem.getId());
            bookmarkitem.setAddState(1);
            ActivityAddUser.browser.updateLove(bookmarkitem);
        }
        // This runs after every branch, including the type-5 one where nothing changed.
        ActivityAddUser.userAdapter.notifyDataSetChanged();
    }
}
