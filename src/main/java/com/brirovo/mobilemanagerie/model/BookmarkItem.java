package com.brirovo.mobilemanagerie.model;

import android.graphics.Bitmap;

/**
 * One bookmark or folder, a row of Browser_table. The names title/appName/name, url/appUrl and
 * parent/parentId are one value each; status is also the add state (1 not added, 2 added, stored
 * in column isLove) and the panel's mode (3 edit, 4 normal).
 */
public class BookmarkItem {
	private int rowId;
	private int id;
	private int sortId;
	private String title;
	private String url;
	private int type;
	private int parent;
	private Bitmap icon;
	private int isUse = 1;
	private String iconUrl;
	private int isRecommend;
	private int isRSort;
	private int status;
	private int selected;
	private int editable;
	private int source;

	public BookmarkItem() {
	}

	public BookmarkItem(int id, int parent, String title, String url, int type, int status,
			Bitmap icon) {
		this.id = id;
		this.parent = parent;
		this.title = title;
		this.url = url;
		this.type = type;
		this.status = status;
		this.icon = icon;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	/** The row's _id, the key SQLiteBrowser.setLoved takes. */
	public int getAppId() {
		return rowId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/** The bookmark id, as UserLoveIcon.iId holds it. */
	public int getItemId() {
		return id;
	}

	public int getSortId() {
		return sortId;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAppName() {
		return title;
	}

	public void setAppName(String appName) {
		this.title = appName;
	}

	public String getName() {
		return title;
	}

	public void setName(String name) {
		this.title = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAppUrl() {
		return url;
	}

	public void setAppUrl(String appUrl) {
		this.url = appUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getParent() {
		return parent;
	}

	public void setParent(int parent) {
		this.parent = parent;
	}

	public void setParentId(int parentId) {
		this.parent = parentId;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public int getIsUse() {
		return isUse;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public int getIsRSort() {
		return isRSort;
	}

	public void setIsRSort(int isRSort) {
		this.isRSort = isRSort;
	}

	public int getStatus() {
		return status;
	}

	public int getMode() {
		return status;
	}

	public void setMode(int mode) {
		this.status = mode;
	}

	public int getAddState() {
		return status;
	}

	public void setAddState(int addState) {
		this.status = addState;
	}

	public int getIsLove() {
		return status;
	}

	public void setIsLove(int isLove) {
		this.status = isLove;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setEditable(int editable) {
		this.editable = editable;
	}

	public void setSource(int source) {
		this.source = source;
	}
}
