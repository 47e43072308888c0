package com.brirovo.mobilemanagerie.model;

/**
 * A row of UserLoveIcon: a favourite's bookmark id, category (isFileOrfolder), sort and status,
 * with the joined bookmark when read back.
 */
public class BookmarkSortEntry {
	private int itemId;
	private int category;
	private int sort;
	private int status;
	private BookmarkItem item;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public BookmarkItem getItem() {
		return item;
	}

	public void setItem(BookmarkItem item) {
		this.item = item;
	}
}
