package com.brirovo.mobilemanagerie.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
	private NetworkInfo info;

	public NetworkChecker(Context context) {
		info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
	}

	public boolean isAvailable() {
		return info != null && info.isAvailable();
	}

	public boolean isConnected() {
		return info != null && info.isConnected();
	}
}
