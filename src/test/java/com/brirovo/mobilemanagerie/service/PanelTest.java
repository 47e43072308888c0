/*
 * Tests the watcher service that decides when the bookmark panel shows, and the BrowserService
 * panel itself. Watchers are created with their first pass finished and their timer cancelled, so
 * each test calls onStart by hand and reads the started or stopped services. Panels are built with
 * a chosen intent action, idled and laid out. They are then read through their item list and the
 * cells and drawer of their view. Favourites are seeded as bookmark rows plus love-icon rows with
 * a sort.
 */
package com.brirovo.mobilemanagerie.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brirovo.mobilemanagerie.AppTestBase;
import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.ActivityAddUser;
import com.brirovo.mobilemanagerie.activity.ActivityMain;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteUserLoveIcon;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.model.BookmarkSortEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

public class PanelTest extends AppTestBase {

    /**
     * Joining the worker lets its first pass finish before any assertion, and cancelling the timer
     * keeps later passes from running during the test.
     */
    private UserUploadService startWatcher() throws Exception {
        UserUploadService service = Robolectric.buildService(UserUploadService.class).create().get();
        service.worker.join();
        service.timer.cancel();
        return service;
    }

    @Test
    public void watcherSchedulesItsChecksAndItsAlarmStartsItAgain() throws Exception {
        UserUploadService service = startWatcher();
        assertEquals(1000 * 60 * 60, service.interval);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Picks the alarm repeating every two seconds among those scheduled. If none exists the
        // variable stays null and the next line fails.
        ShadowAlarmManager.ScheduledAlarm every2s = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
            if (alarm.interval == 2000)
                every2s = alarm;
        assertEquals("com.brirovo.browser", shadowOf(every2s.operation).getSavedIntent().getAction());

        // Firing the alarm's broadcast and idling must start the watcher again.
        every2s.operation.send();
        idle();
        assertEquals(UserUploadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void panelFollowsTheBrowserInFrontWhileTheSwitchIsOn() throws Exception {
        // With the browser in front and the switch on, a pass starts the panel.
        putInFront(BROWSER);
        UserUploadService service = startWatcher();
        service.onStart(new Intent(), 0);
        assertEquals(BrowserService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The settings switch turns browser_key off. After the started services are cleared, a
        // pass starts nothing.
        main.findViewById(R.id.browser_open).performClick();
        assertFalse(context.getSharedPreferences("wgw", 0).getBoolean("browser_key", true));
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        service.onStart(new Intent(), 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // With another app in front, a pass stops the panel, even while the switch is off.
        putInFront("com.example.mail");
        service.onStart(new Intent(), 0);
        assertEquals(BrowserService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Seeds a site under folder 7 with isLove 2, plus its love-icon row in category 1 with the
     * given sort.
     */
    private void favourite(int id, String title, int sort) {
        bookmark(id, title, 1, 7, 2);
        BookmarkSortEntry entry = new BookmarkSortEntry();
        entry.setItemId(id);
        entry.setCategory(1);
        entry.setSort(sort);
        new SQLiteUserLoveIcon(context).insert(entry);
    }

    private BrowserService panel(String action) {
        // Runs create() and then one start command with startId 1. idle() runs what the start
        // posted, before layout.
        ServiceController<BrowserService> controller = Robolectric.buildService(BrowserService.class,
                new Intent().setAction(action)).create().startCommand(0, 1);
        idle();
        layout(controller.get());
        return controller.get();
    }

    private static void layout(BrowserService panel) {
        // Measuring at most 1000 in each direction and then laying out gives every child a size
        // and position before clicks.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        panel.view.measure(spec, spec);
        panel.view.layout(0, 0, panel.view.getMeasuredWidth(), panel.view.getMeasuredHeight());
    }

    private static String titles(BrowserService panel) {
        StringBuilder titles = new StringBuilder();
        // Each title is followed by its mode number, so 甲4 means title 甲 in mode 4.
        for (BookmarkItem item : panel.items)
            titles.append(item.getTitle()).append(item.getMode()).append(' ');
        return titles.toString().trim();
    }

    private static View cell(BrowserService panel, int index) {
        return ((ViewGroup) panel.view.findViewById(R.id.mrcontent)).getChildAt(index);
    }

    private static boolean open(BrowserService panel) {
        // The drawer counts as open when the first child of leftPanel1 is visible; the second
        // child is the handle.
        return ((ViewGroup) panel.view.findViewById(R.id.leftPanel1)).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void panelShowsTheFavouritesInOrderOrTheDefaultSites() {
        // Without favourites the panel shows its four default sites in mode 0. Favourites inserted
        // with sort 2 and then sort 1 come out in sort order, in mode 4.
        assertEquals("百度0 新浪0 网易0 淘宝0", titles(panel("x")));
        favourite(12, "乙", 2);
        favourite(10, "甲", 1);
        assertEquals("甲4 乙4", titles(panel("x")));
    }

    @Test
    public void drawerOpensAndClosesAndATapOpensTheBookmarkInTheBrowserInFront() {
        putInFront(BROWSER);
        favourite(10, "甲", 1);
        BrowserService panel = panel("x");
        // A later start with a null intent and startId 2 keeps the drawer closed; the handle then
        // toggles it.
        panel.onStartCommand(null, 0, 2);
        assertFalse(open(panel));
        View handle = ((ViewGroup) panel.view.findViewById(R.id.leftPanel1)).getChildAt(1);
        handle.performClick();
        assertTrue(open(panel));
        handle.performClick();
        assertFalse(open(panel));

        // Action wgw opens the drawer at once. Tapping a favourite closes the drawer and opens its
        // URL in the browser app in front.
        panel = panel("wgw");
        assertTrue(open(panel));
        cell(panel, 0).performClick();
        idle();
        assertFalse(open(panel));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://site10.example", opened.getDataString());
        assertEquals(BROWSER, opened.getComponent().getPackageName());
    }

    @Test
    public void editModeRemovesATappedFavouriteForGood() {
        favourite(10, "甲", 1);
        favourite(11, "乙", 2);
        BrowserService panel = panel("wgw");
        View menu = panel.view.findViewById(R.id.menu_Linear);
        View back = panel.view.findViewById(R.id.menu_return);

        // A long press enters edit mode: every item turns to mode 3, the menu hides and the return
        // button shows.
        cell(panel, 1).performLongClick();
        assertEquals("甲3 乙3", titles(panel));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());

        layout(panel);
        // In edit mode a tap removes that favourite: its isLove returns to 1 and its love-icon row
        // is deleted, while the other favourite stays.
        cell(panel, 0).performClick();
        assertEquals("乙3", titles(panel));
        assertEquals(1, new SQLiteBrowser(context).findByAppId(10).getIsLove());
        assertEquals(2, new SQLiteBrowser(context).findByAppId(11).getIsLove());
        assertFalse(new SQLiteUserLoveIcon(context).exists("iId=10"));

        // Return restores mode 4 and the menu. A new panel also lists only 乙, so the removal is
        // stored.
        back.performClick();
        assertEquals("乙4", titles(panel));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        assertEquals("乙4", titles(panel("x")));

        layout(panel);
        cell(panel, 0).performLongClick();
        long now = SystemClock.uptimeMillis();
        // A touch outside the panel during edit mode leaves edit mode and closes the drawer.
        panel.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
        assertEquals("乙4", titles(panel));
        assertFalse(open(panel));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void menuOpensSettingsAndAddScreenClosesTheDrawerAndRotationStops() {
        BrowserService panel = panel("wgw");
        // menu_close closes the drawer.
        panel.view.findViewById(R.id.menu_close).performClick();
        idle();
        assertFalse(open(panel));

        panel.view.findViewById(R.id.menu_setting).performClick();
        Intent setting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), setting.getComponent().getClassName());
        // A service has no activity task, so the settings intent needs FLAG_ACTIVITY_NEW_TASK.
        // Opening settings also stops the panel.
        assertTrue((setting.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(panel).isStoppedBySelf());

        panel = panel("x");
        // The add button opens the add screen and stops the panel too, and a configuration change
        // stops it as well.
        panel.view.findViewById(R.id.menu_add).performClick();
        assertEquals(ActivityAddUser.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(panel).isStoppedBySelf());

        panel = panel("x");
        panel.onConfigurationChanged(new Configuration());
        assertTrue(shadowOf(panel).isStoppedBySelf());
    }
}
