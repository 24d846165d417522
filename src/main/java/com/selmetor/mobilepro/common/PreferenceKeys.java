/*
 * Declares shared string constants: key names, plus one file name at PREFERENCES_FILE_NAME. As
 * interface fields they are implicitly public, static and final. Code that compares against these
 * names matches on the string value, not the constant's name, so a constant can be renamed freely.
 * Changing a value means it no longer equals strings built from the old one.
 */
package com.selmetor.mobilepro.common;

public interface PreferenceKeys {
	
	public static final String STOCK_SHARES_KEY = "sharesKey";
	public static final String STOCK_PRICE__KEY = "stockPriceKey";
	public static final String STOCK_TERM_KEY = "stockTermKey";
	
	public static final String OPTION_CONTRACTS_KEY = "optionContractsKey";
	public static final String OPTION_PRICE_KEY = "optionPriceKey";
	public static final String OPTION_TERM_KEY = "optionTermKey";
	
	public static final String TIME_OUT_KEY = "timeout";
	public static final String DIALOG_MSG_QUICK_TRADE = "quickTradeDialogMessage";
	/**
	 * The value's spelling differs from the constant name; code comparing against it depends on
	 * the value as written.
	 */
	public static final String MAIN_MENU_ITEMS = "mainManuItems";
	public static final String DISPLAY_WHATS_NEW = "displayWhatsNew";
	public static final String DISPLAY_WHATS_NEW_MAIN = "displayWhatsNewMain";
	public static final String LOAD_DEFFAULT_RSS_FEEDS = "loadDefaultRSSFeeds";
	public static final String SHOW_DISCLAIMER_FOR_NEWS_SOURCE = "showDisclaimerForNewsSource";
	/**
	 * Unlike the other constants this names a file, not a key.
	 */
	public static final String PREFERENCES_FILE_NAME = "etmp.preferences";
	
	public static final String LOGIN_USER_ID = "loginUserId";
	public static final String REMEMBER_USER = "rememberUser";
	/**
	 * The value here is in a different case style from the other values.
	 */
	public static final String COOKIE_IDENTITY = "WRC_ID";
	public static final String DEVICE_ID = "deviceId";
	public static final String C2DM_REG_ID = "c2dmRegId";
	
	public static final String RECENT_WATCHLIST = "recentWatchList";
	public static final String SHOW_WHATSNEW_WATCHLIST = "showWhatsNewWatchlist";
	public static final String SHOW_EXTENDED_HOURS = "showExtendedHours";
	public static final String SHOW_PORTFOLIO_HEADER = "showPortfolioHeader";
	public static final String VERSION_NO = "versionNo";
	/**
	 * The value contains "Modified", which the constant name does not; only the value is used in
	 * comparisons.
	 */
	public static final String SHOW_WHATSNEW_PORTFOLIO = "showModifiedWhatsNewPortfolio";
	public static final String SHOW_WHATSNEW_STOCK_TRADING = "showWhatsNewStockTrading";
	public static final String SHOW_WHATSNEW_OPTIONS_TRADING = "showWhatsNewOptionsTrading";
	
	public static final String APP_SERVER_ENV_KEY = "appServerEnv";
}
