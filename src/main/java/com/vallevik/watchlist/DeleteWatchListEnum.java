/*
 * Maps each constant to its text name, UserId or WatchListId, returned by getName.
 */
package com.vallevik.watchlist;

public enum DeleteWatchListEnum {
	USERID("UserId"),
	WATCHLISTID("WatchListId");
	
	String name;
	DeleteWatchListEnum(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
