/*
 * Keeps a static list of registered activities so that finishAll can finish every one of them at
 * once and then empty the list.
 */
package com.brirovo.mobilemanagerie.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关闭所有已登记的activity
 *
 */
public class ActivityCollector{
	
	
	/**
	 * 已登记的activity列表，为以后全部结束做准备
	 * */
	private static List activities = new ArrayList();

	
	public static void finishAll() {
		for (int i = 0; i < activities.size(); i++) {
			Activity ac = (Activity) activities.get(i);
			ac.finish();
		}	
		// The list is cleared only after every activity has been asked to finish. Registered
		// activities stay referenced until then, and one registered twice is finished twice.
		activities.removeAll(activities);

	}
	
	/**
	 * 将所有的activity存入 List中，为以后全部结束做准备
	 * */
public static void register(Activity activity){
    	
    	activities.add(activity);
    }
}
