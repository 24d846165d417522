/*
 * Holds eleven preference values in plain mutable fields, each with one getter and one setter that
 * store or return it unchanged, with no validation or copying. Unset fields keep Java defaults:
 * null for the strings and appEnv, 0 for timeOut, false for the flags. Nothing is synchronized, so
 * instances shared across threads need outside coordination.
 */
package com.selmetor.mobilepro.common;

public class PreferencesBean {
	
	/**
	 * Kept as one string; any splitting into separate items happens in callers, not here.
	 */
	private String mainMenuItems;
	/**
	 * The unit of this value is not fixed by this class; it starts at 0 until set.
	 */
	private int timeOut;
	private boolean newsOnLandingEnabled;
	private boolean watchListOnLandingEnabled;
	private String chartServerURL;
	private String streamingServerURL;
	private boolean streamingEnabled;
	private boolean deviceWatchListEnabled;
	/**
	 * Null until setAppEnv is called, so callers of getAppEnv must handle null.
	 */
	private Constants.Site appEnv;
	private String loginUserId;
	/**
	 * Defaults to false; it is only a stored flag and has no effect inside this class.
	 */
	private boolean rememberUser;
	
	
	public String getMainMenuItems() {
		return mainMenuItems;
	}
	public void setMainMenuItems(String mainMenuItems) {
		this.mainMenuItems = mainMenuItems;
	}
	public int getTimeOut() {
		return timeOut;
	}
	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}
	public Constants.Site getAppEnv() {
		return appEnv;
	}
	public boolean isNewsOnLandingEnabled() {
		return newsOnLandingEnabled;
	}
	public void setNewsOnLandingEnabled(boolean newsOnLandingEnabled) {
		this.newsOnLandingEnabled = newsOnLandingEnabled;
	}
	public boolean isWatchListOnLandingEnabled() {
		return watchListOnLandingEnabled;
	}
	public void setWatchListOnLandingEnabled(boolean watchListOnLandingEnabled) {
		this.watchListOnLandingEnabled = watchListOnLandingEnabled;
	}
	/**
	 * Although placed apart from getAppEnv, this setter writes the same field that getter returns.
	 */
	public void setAppEnv(Constants.Site appEnv) {
		this.appEnv = appEnv;
	}
	public String getChartServerURL() {
		return chartServerURL;
	}
	public void setChartServerURL(String chartServerURL) {
		this.chartServerURL = chartServerURL;
	}
	public String getStreamingServerURL() {
		return streamingServerURL;
	}
	public void setStreamingServerURL(String streamingServerURL) {
		this.streamingServerURL = streamingServerURL;
	}
	public boolean isStreamingEnabled() {
		return streamingEnabled;
	}
	public void setStreamingEnabled(boolean streamingEnabled) {
		this.streamingEnabled = streamingEnabled;
	}
	public boolean isDeviceWatchListEnabled() {
		return deviceWatchListEnabled;
	}
	public void setDeviceWatchListEnabled(boolean deviceWatchListEnabled) {
		this.deviceWatchListEnabled = deviceWatchListEnabled;
	}
	public String getLoginUserId() {
		return loginUserId;
	}
	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}
	public boolean isRememberUser() {
		return rememberUser;
	}
	public void setRememberUser(boolean rememberUser) {
		this.rememberUser = rememberUser;
	}
	
}
