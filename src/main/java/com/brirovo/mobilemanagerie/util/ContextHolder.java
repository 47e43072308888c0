/*
 * Stores the given context statically and opens the share_browser_preference preferences once;
 * later init calls replace the context but reuse the first preferences object.
 */
package com.brirovo.mobilemanagerie.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ContextHolder {
	private static SharedPreferences preferences = null;
	private static Context context;
	public static void init(Context c){
		context=c;
		if(preferences==null){
			preferences = context.getSharedPreferences("share_browser_preference", Context.MODE_PRIVATE);
        }
	}
	

}
