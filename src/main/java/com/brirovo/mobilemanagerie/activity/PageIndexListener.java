package com.brirovo.mobilemanagerie.activity;

public abstract interface PageIndexListener {
	public abstract void onIndexChanged(int paramInt);
}
