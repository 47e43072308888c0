/*
 * Robolectric tests for the screen that picks favourites from bookmark folders, and for the two
 * editors that add custom bookmarks. Each test seeds rows through the base class and builds an
 * activity with setup(). It then drives the activity by calling item-click listeners or clicking
 * buttons. Finally it checks the lists ActivityAddUser keeps in static fields, the SQLite tables
 * and the intents that were fired. Because those lists are static, each check reads what the most
 * recently built screen loaded.
 */
package com.brirovo.mobilemanagerie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.AppTestBase;
import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteUserLoveIcon;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.service.BrowserService;
import com.brirovo.mobilemanagerie.state.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddScreenTest extends AppTestBase {

    /**
     * Seeds folders 7 and 8, a top-level site 20, and site 21 whose parent is 7. The expected
     * folder row shows the screen putting its own recommended folder first and the custom folder
     * last around these two folders. Folder 8 stays empty so the no-data label can be tested.
     */
    private void seed() {
        bookmark(7, "新闻", 0, 0, 0);
        bookmark(8, "空", 0, 0, 0);
        bookmark(20, "推荐站", 1, 0, 1);
        // bookmark() takes no recommended flag, so site 20 gets isRecommend through a raw update.
        // A new screen lists the first folder at once, and that listing expects exactly this site.
        new SQLiteBrowser(context).getDatabase().execSQL("update Browser_table set isRecommend=1 where id=20");
        bookmark(21, "新闻站", 1, 7, 1);
    }

    /**
     * Joins the titles with single spaces and trims the last one, so an empty list gives an empty
     * string. Any element that is not a BookmarkItem throws ClassCastException.
     */
    private static String shown(java.util.List<?> list) {
        StringBuilder titles = new StringBuilder();
        for (Object item : list)
            titles.append(((BookmarkItem) item).getTitle()).append(' ');
        return titles.toString().trim();
    }

    /**
     * Calls the listener directly with a null view and the position as id, so no child has to be
     * laid out. A listener that used its view argument would fail here.
     */
    private static void tap(int viewId, Activity activity, int position) {
        AdapterView<?> view = (AdapterView<?>) activity.findViewById(viewId);
        view.getOnItemClickListener().onItemClick(view, null, position, position);
    }

    /**
     * Inflates row 0 anew from the static adapter and reads its delete icon, so the result follows
     * the adapter's current data rather than a row already on screen.
     */
    private static int badge() {
        return ActivityAddUser.userAdapter.getView(0, null, null).findViewById(R.id.icon_deleteIcon).getVisibility();
    }

    /**
     * Pops the oldest started service not yet read. It returns null once none is left, which the
     * last test uses to prove nothing was started.
     */
    private static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void foldersLoadTheirItemsAndATapTogglesTheFavourite() throws Exception {
        seed();
        ActivityAddUser add = Robolectric.buildActivity(ActivityAddUser.class).setup().get();
        assertEquals("精品推荐 新闻 空 自定义", shown(ActivityAddUser.browserFolders));
        assertEquals("推荐站", shown(ActivityAddUser.displayedItems));

        // Position 2 is folder 8, which has no items, so the empty-data label must show.
        tap(R.id.listStyle, add, 2);
        assertEquals(View.VISIBLE, add.findViewById(R.id.no_date1).getVisibility());
        // Position 1 is folder 7: its one site shows, the label hides and the folder is marked
        // selected.
        tap(R.id.listStyle, add, 1);
        assertEquals("新闻站", shown(ActivityAddUser.displayedItems));
        assertEquals(View.GONE, add.findViewById(R.id.no_date1).getVisibility());
        assertEquals(1, ((BookmarkItem) ActivityAddUser.browserFolders.get(1)).getSelected());

        // Tapping a site makes it a favourite: isLove goes from 1 to 2, a love-icon row is added
        // with sort 1, and the panel lists the site.
        tap(R.id.gridviewByStyle, add, 0);
        assertEquals(View.VISIBLE, badge());
        assertEquals(2, new SQLiteBrowser(context).findByAppId(21).getIsLove());
        assertEquals(1, new SQLiteUserLoveIcon(context).getMaxSortId());
        assertEquals("新闻站", panelTitles());
        // A second tap undoes all of it, and with no favourites left the panel falls back to its
        // four default sites.
        tap(R.id.gridviewByStyle, add, 0);
        assertEquals(View.GONE, badge());
        assertEquals(1, new SQLiteBrowser(context).findByAppId(21).getIsLove());
        assertFalse(new SQLiteUserLoveIcon(context).exists("iId=21"));
        assertEquals("百度 新浪 网易 淘宝", panelTitles());
    }

    /**
     * Without seeded folders, position 1 is the custom folder. Its only entry is the add tile,
     * shown next to the no-data message, and tapping the tile starts AddCustomActivity.
     */
    @Test
    public void customFolderEndsWithAnAddTileThatOpensTheEditor() {
        ActivityAddUser add = Robolectric.buildActivity(ActivityAddUser.class).setup().get();
        tap(R.id.listStyle, add, 1);
        assertEquals("没有添加自定义数据", ((TextView) add.findViewById(R.id.no_date1)).getText().toString());
        assertEquals(1, ActivityAddUser.displayedItems.size());
        tap(R.id.gridviewByStyle, add, 0);
        assertEquals(AddCustomActivity.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Both the OK button and the back key finish the screen and start the panel service with
     * action wgw. A second screen is built because the first is already finishing.
     */
    @Test
    public void okAndBackOpenThePanelAndCloseTheScreen() {
        ActivityAddUser add = Robolectric.buildActivity(ActivityAddUser.class).setup().get();
        add.findViewById(R.id.add_ok).performClick();
        assertTrue(add.isFinishing());
        assertEquals("wgw", nextService().getAction());

        add = Robolectric.buildActivity(ActivityAddUser.class).setup().get();
        add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(add.isFinishing());
        Intent panel = nextService();
        assertEquals("wgw", panel.getAction());
        assertEquals(BrowserService.class.getName(), panel.getComponent().getClassName());
    }

    /**
     * In landscape the folders sit in a four-column DragGrid above the item grid, and tapping
     * folder 1 there works like the list in portrait.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheFoldersAsAGalleryRow() {
        seed();
        ActivityAddUser add = Robolectric.buildActivity(ActivityAddUser.class).setup().get();
        assertEquals(4, ((DragGrid) add.findViewById(R.id.galleryStyle)).getNumColumns());
        assertTrue(add.findViewById(R.id.gridviewByStyle).getTop() >= add.findViewById(R.id.galleryStyle).getBottom());
        tap(R.id.galleryStyle, add, 1);
        assertEquals("新闻站", shown(ActivityAddUser.displayedItems));

        // Row 1's view is passed back as convertView for position 2. The recycled row must end
        // with the same line limits as a freshly inflated one, so every bind has to set them.
        android.widget.ListAdapter gallery = ((DragGrid) add.findViewById(R.id.galleryStyle)).getAdapter();
        View row = gallery.getView(1, null, null);
        TextView fresh = (TextView) gallery.getView(2, null, null).findViewById(R.id.item_file);
        TextView reused = (TextView) gallery.getView(2, row, null).findViewById(R.id.item_file);
        assertEquals(fresh.getMinLines() + " " + fresh.getMaxLines(), reused.getMinLines() + " " + reused.getMaxLines());
    }

    /**
     * Both editors use these field and button ids, so one helper serves AddCustomActivity and
     * DefinedActivityAdd. It clicks save right after filling.
     */
    private static void fill(Activity editor, String name, String url) {
        ((EditText) editor.findViewById(R.id.browser_name)).setText(name);
        ((EditText) editor.findViewById(R.id.browser_URL)).setText(url);
        editor.findViewById(R.id.btn_add).performClick();
    }

    /**
     * Checks three input errors in order: an empty name, a name over five characters (six are
     * given), and an empty URL. Each shows its toast and leaves the editor open.
     */
    @Test
    public void customBookmarkChecksItsInputAndIsSavedAsAFavourite() throws Exception {
        bookmark(3, "旧", 1, 7, 1);
        AddCustomActivity editor = Robolectric.buildActivity(AddCustomActivity.class).setup().get();
        fill(editor, "", "www.example.com");
        assertEquals("请输入书签名称", ShadowToast.getTextOfLatestToast());
        fill(editor, "六个汉字名称", "www.example.com");
        assertEquals("请输入的书签名称最多5个字", ShadowToast.getTextOfLatestToast());
        fill(editor, "五个汉字名", "");
        assertEquals("请输入书签地址", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        fill(editor, "五个汉字名", "www.example.com");
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        BookmarkItem saved = new SQLiteBrowser(context).findByAppId(2);
        assertEquals("五个汉字名 http://www.example.com 4 -1 2", saved.getTitle() + " " + saved.getUrl()
                + " " + saved.getType() + " " + saved.getParent() + " " + saved.getIsLove());
        assertEquals("五个汉字名", panelTitles());

        // Position 1 is the custom folder. The extra onResume must keep it selected and reload
        // exactly two entries: the saved bookmark and the add tile, whose title adds no visible
        // text.
        ActivityAddUser add = Robolectric.buildActivity(ActivityAddUser.class).setup().get();
        tap(R.id.listStyle, add, 1);
        add.onResume();
        assertEquals(2, ActivityAddUser.displayedItems.size());
        assertEquals("五个汉字名", shown(ActivityAddUser.displayedItems));

        fill(Robolectric.buildActivity(AddCustomActivity.class, new Intent().putExtra("check", 1)).setup().get(),
                "新名", "new.example");
        assertEquals("新名 http://new.example", new SQLiteBrowser(context).findByAppId(3).getTitle() + " "
                + new SQLiteBrowser(context).findByAppId(3).getUrl());
    }

    @Test
    public void urlsGetHttpWhenWithoutAScheme() {
        String[][] cases = { { "HTTPS://a.example", "HTTPS://a.example" }, { "a.cn", "http://a.cn" },
                { "ftp.example.com", "http://ftp.example.com" } };
        for (int i = 0; i < cases.length; i++) {
            fill(Robolectric.buildActivity(AddCustomActivity.class).setup().get(), "站" + i, cases[i][0]);
            assertEquals(cases[i][1], new SQLiteBrowser(context).findByAppId(-1 - i).getUrl());
        }
    }

    @Test
    public void settingsAddRowSavesACustomBookmarkToo() {
        com.brirovo.mobilemanagerie.activity.ActivityMain main =
                Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Discards whatever ActivityMain started during setup, so the next read is the add row's
        // intent.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.manager_add_browser).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        DefinedActivityAdd editor = Robolectric.buildActivity(DefinedActivityAdd.class, intent).setup().get();
        fill(editor, "abcdefghijk", "www.example.com");
        assertFalse(editor.isFinishing());
        fill(editor, "abcdefghij", "www.example.com");
        assertTrue(editor.isFinishing());
        assertEquals("http://www.example.com", new SQLiteBrowser(context).findByAppId(-1).getUrl());
        assertTrue(new SQLiteUserLoveIcon(context).exists("iId=-1"));

        // check=1 makes this editor overwrite row -1 too.
        fill(Robolectric.buildActivity(DefinedActivityAdd.class, new Intent().putExtra("check", 1)).setup().get(),
                "改名", "b.cn");
        assertEquals("改名 http://b.cn", new SQLiteBrowser(context).findByAppId(-1).getTitle() + " "
                + new SQLiteBrowser(context).findByAppId(-1).getUrl());
    }

    @Test
    public void loadingDialogBackOpensThePanelAndOtherValuesResetTheScreen() {
        seed();
        // loadingState 1 on Wi-Fi makes a new screen show its loading dialog.
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        AppSettings.loadingState = 1;
        ActivityAddUser add = Robolectric.buildActivity(ActivityAddUser.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        tap(R.id.listStyle, add, 1);
        // The close-dialog broadcast with closeAdd 0 dismisses the dialog, clears loadingState and
        // resets the screen to folder 0, even though folder 1 was tapped. idle() lets the
        // broadcast be delivered.
        context.sendBroadcast(new Intent("com.brirovo.addUI.closeDialog").putExtra("closeAdd", 0));
        idle();
        assertFalse(loading.isShowing());
        assertEquals(0, AppSettings.loadingState);
        assertEquals("推荐站", shown(ActivityAddUser.displayedItems));
        assertEquals(1, ((BookmarkItem) ActivityAddUser.browserFolders.get(0)).getSelected());

        // Set again because the broadcast cleared it; back on the dialog then opens the panel and
        // finishes the screen.
        AppSettings.loadingState = 1;
        add = Robolectric.buildActivity(ActivityAddUser.class).setup().get();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("wgw", nextService().getAction());
        assertTrue(add.isFinishing());

        // On mobile data the screen clears loadingState itself and starts no service. The null
        // proves this, because the earlier service was already read.
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);
        Robolectric.buildActivity(ActivityAddUser.class).setup();
        assertEquals(0, AppSettings.loadingState);
        assertNull(nextService());
    }
}
