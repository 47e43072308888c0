package com.brirovo.mobilemanagerie.activity.base;

import android.app.Activity;

/**
 * The base of the app's screens. It requests no window feature, so a subclass may call
 * setContentView before super.onCreate.
 */
public class ActivityBase extends Activity {
}
