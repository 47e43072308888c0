/*
 * Opens the folder screen from the settings screen and checks three things: it pages its grid
 * items, it opens tapped bookmarks in the browser put in front, and it closes from its menu.
 */
package com.brirovo.mobilemanagerie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brirovo.mobilemanagerie.AppTestBase;
import com.brirovo.mobilemanagerie.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FolderScreenTest extends AppTestBase {

    @Test
    public void folderScreenPagesItsItemsOpensATappedOneAndCloses() {
        bookmark(30, "收藏夹", 3, 0, 1);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.file_style).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FolderStyleActivity folder = Robolectric.buildActivity(FolderStyleActivity.class, intent).setup().get();

        ScrollLayout pages = (ScrollLayout) folder.findViewById(R.id.views);
        assertEquals(1, pages.getChildCount());
        GridView grid = (GridView) ((ViewGroup) pages.getChildAt(0)).getChildAt(0);
        // One bookmark of type 3 yields 31 entries on the single page. Position 0 opens site 30
        // and position 30 opens a default site.
        assertEquals(31, grid.getAdapter().getCount());
        putInFront(BROWSER);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // these taps also prove an installed browser handles the URL.
        shadowOf(folder.getApplication()).checkActivities(true);
        grid.performItemClick(null, 0, 0);
        assertEquals("http://site30.example", shadowOf(folder).getNextStartedActivity().getDataString());
        grid.performItemClick(null, 30, 30);
        assertEquals("http://www.baidu.com", shadowOf(folder).getNextStartedActivity().getDataString());

        // With 16 per page, the 31 entries split into 16 and 15. The second page's adapter still
        // reports 16, so its last cell is padding and tapping it starts nothing.
        folder.pageSize = 16;
        folder.paginateItems();
        GridView last = (GridView) folder.createPageView(1).getChildAt(0);
        assertEquals(16, last.getAdapter().getCount());
        last.performItemClick(null, 15, 15);
        assertNull(shadowOf(folder).getNextStartedActivity());

        folder.findViewById(R.id.menu_close).performClick();
        assertTrue(folder.isFinishing());
    }
}
