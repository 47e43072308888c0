package com.brirovo.mobilemanagerie;

import android.app.Application;

/**
 * Application subclass; onCreate adds nothing beyond the superclass call.
 */
public class AppContext extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

	}

}
