package com.brirovo.mobilemanagerie.util;

import android.content.Context;

public class DisplayDensity {
	public static float density = 1.0f;

	public DisplayDensity(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}
}
