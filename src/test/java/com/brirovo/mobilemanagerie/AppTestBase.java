package com.brirovo.mobilemanagerie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brirovo.mobilemanagerie.database.base.DatabaseConfig;
import com.brirovo.mobilemanagerie.database.base.DatabaseHelper;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.service.BrowserService;
import com.brirovo.mobilemanagerie.state.AppSettings;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Shared set-up: the app's singletons start afresh in each test's new application. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String BROWSER = "com.example.browser";
    protected Context context;

    @Before
    public void resetApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        setStatic(DatabaseHelper.class, "instance", null);
        setStatic(DatabaseConfig.class, "instance", null);
        AppSettings.browserPackage = null;
        AppSettings.browserClass = null;
        AppSettings.loadingState = 0;
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Makes BROWSER a package that opens http links and puts pkg's activity in front. */
    protected void putInFront(String pkg) {
        ComponentName browser = new ComponentName(BROWSER, BROWSER + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    protected void setNetwork(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** A Browser_table row as the server would have stored it. */
    protected BookmarkItem bookmark(int id, String title, int type, int parent, int isLove) {
        BookmarkItem item = new BookmarkItem(id, parent, title, "http://site" + id + ".example", type, isLove, null);
        new SQLiteBrowser(context).insert(item);
        return item;
    }

    /** The titles the floating panel shows when it is built now. */
    protected String panelTitles() throws Exception {
        BrowserService panel = Robolectric.buildService(BrowserService.class).create().get();
        Field items = BrowserService.class.getDeclaredField("items");
        items.setAccessible(true);
        StringBuilder titles = new StringBuilder();
        for (Object item : (List<?>) items.get(panel))
            titles.append(((BookmarkItem) item).getTitle()).append(' ');
        return titles.toString().trim();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background work that condition waits for is done. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(20);
            idle();
        }
    }
}
