/*
 * Maps each constant to its text name, UserId, WatchListId or Symbol, returned by getName.
 */
package com.vallevik.watchlist;

public enum AddWatchListItemsEnum {
	USERID("UserId"),
	WATCHLISTID("WatchListId"),
	SYMBOL("Symbol");
	
	String name;
	AddWatchListItemsEnum(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
