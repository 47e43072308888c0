package com.brirovo.mobilemanagerie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.activity.ActivityMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app's start under Robolectric, as a user opens it: the launcher ActivityMain is created,
 * started and resumed, and what its screen shows is printed. Run: see README.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        print(main.getWindow().getDecorView().findViewById(android.R.id.content));
        ShadowApplication app = Shadows.shadowOf(main.getApplication());
        System.out.println("== started service: " + app.getNextStartedService().getComponent().getClassName());
        System.out.println("== opened on first start: "
                + Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void print(View view) {
        if (view instanceof CheckBox)
            System.out.println("[" + (((CheckBox) view).isChecked() ? "x" : " ") + "] " + ((CheckBox) view).getText());
        else if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
