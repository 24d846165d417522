/*
 * Maps each of five constants, from UserId through SecurityCount, to its text name, returned by
 * getName.
 */
package com.vallevik.watchlist;

public enum SaveWatchListItemsEnum {
	USERID("UserId"),
	WATCHLISTID("WatchListId"),
	WATCHLISTHEADER("WatchListHeader"),
	WATCHLISTDATA("WatchListData"),
	SECURITYCOUNT("SecurityCount");
	
	String name;
	SaveWatchListItemsEnum(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
