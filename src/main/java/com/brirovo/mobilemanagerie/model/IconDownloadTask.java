package com.brirovo.mobilemanagerie.model;

/**
 * An icon still to fetch: the bookmark id and the icon's URL.
 */
public class IconDownloadTask {
	private int id;
	private String url;

	public IconDownloadTask(int id, String url) {
		this.id = id;
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}
}
