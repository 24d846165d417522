/*
 * Maps each constant to its text name, UserId, WatchListId or EntryId, returned by getName.
 */
package com.vallevik.watchlist;

public enum DeleteWatchListItemsEnum {
	USERID("UserId"),
	WATCHLISTID("WatchListId"),
	ENTRYID("EntryId");
	
	String name;
	DeleteWatchListItemsEnum(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
