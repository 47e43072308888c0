package com.brirovo.mobilemanagerie.activity;

public interface PageIndexListener {
	void onIndexChanged(int index);
}
