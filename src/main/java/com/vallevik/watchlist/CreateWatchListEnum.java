/*
 * Maps each constant to its text name, UserId or WatchListName, returned by getName.
 */
package com.vallevik.watchlist;

public enum CreateWatchListEnum {
	USERID("UserId"),
	WATCHLISTNAME("WatchListName");
	
	String name;
	CreateWatchListEnum(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
