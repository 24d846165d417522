/*
 * Maps its single constant to the text name UserId, returned by getName.
 */
package com.vallevik.watchlist;

public enum GetWatchListEnum {
	USERID("UserId");
	
	String name;
	GetWatchListEnum(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
