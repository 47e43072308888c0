package com.brirovo.mobilemanagerie;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	private ActivityStack() {
	}

	private static ActivityStack instance = null;
	private static Stack activities;

	/**
	 * Created on the first call and then shared; the check has no locking.
	 */
	public static ActivityStack getInstance() {
		if (instance == null)
			instance = new ActivityStack();
		return instance;
	}

	public void addActivity(Activity activity) {
		if (activities == null)
			activities = new Stack();
		activities.add(activity);
	}

	/**
	 * A null activity is ignored; otherwise it is removed and also finished.
	 */
	public void removeActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}

}
