package com.brirovo.mobilemanagerie.state;

/**
 * Shared state: the browser the panel found in front, and 1 in loadingState while the add
 * screen waits for server data.
 */
public class AppSettings {
	public static String browserPackage = null;
	public static String browserClass = null;
	public static int loadingState = 0;
}
