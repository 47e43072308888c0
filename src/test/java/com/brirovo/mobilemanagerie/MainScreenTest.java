package com.brirovo.mobilemanagerie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.activity.ActivityAbout;
import com.brirovo.mobilemanagerie.activity.ActivityMain;
import com.brirovo.mobilemanagerie.activity.GuideViewDemoActivity;
import com.brirovo.mobilemanagerie.service.UserUploadService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestBase {

    @Test
    public void launcherStartsTheServiceOpensTheGuideOnlyOnFirstStartAndBackCloses() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(UserUploadService.class.getName(),
                shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(GuideViewDemoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ActivityMain again = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        again.findViewById(R.id.common_back).performClick();
        assertTrue(again.isFinishing());
    }

    private static int indicator(GuideViewDemoActivity guide, int id) {
        return shadowOf(((ImageView) guide.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void guidePagesMoveTheIndicatorAndStartShowsOnTheLastPageOnly() {
        GuideViewDemoActivity guide = Robolectric.buildActivity(GuideViewDemoActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        assertEquals(3, pager.getAdapter().getCount());
        View start = guide.findViewById(R.id.imagebutton);
        assertEquals(View.GONE, start.getVisibility());

        pager.setCurrentItem(2);
        assertEquals(R.drawable.boot_bm_1, indicator(guide, R.id.imageview3));
        assertEquals(R.drawable.boot_bm_2, indicator(guide, R.id.imageview1));
        assertEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(R.drawable.boot_bm_1, indicator(guide, R.id.imageview2));
        assertEquals(View.GONE, start.getVisibility());

        pager.setCurrentItem(2);
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(guide.isFinishing());
        start.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndATouchClosesIt() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.menu_about).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, intent).setup().get();
        assertEquals("v1.0.0", ((TextView) about.findViewById(R.id.about_text)).getText().toString());
        assertFalse(about.isFinishing());
        assertTrue(about.getWindow().getAttributes().type != 2004);
        long now = SystemClock.uptimeMillis();
        about.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(about.isFinishing());
    }
}
