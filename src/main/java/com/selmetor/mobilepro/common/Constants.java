/*
 * Gathers the app's shared constants: string keys for intent extras and dialog options, integer
 * codes for menu items and actions, integer color values, device watchlist limits, and enums for
 * trading, quote, account and site concepts. Most enums pair each constant with a display label
 * and often a short code or a number. Their static lookups turn a label or code back into a
 * constant through a chain of comparisons and fall back to a fixed result when nothing matches.
 * The lookups keep no state, so they can be called in any order.
 */
package com.selmetor.mobilepro.common;

import java.io.Serializable;

public interface Constants
{
	String NEXT_PAGE = "com.selmetor.mobilepro.NEXT_PAGE";
	String PREVIOUS_PAGE = "com.selmetor.mobilepro.PREVIOUS_PAGE";
	String ORIGIN_ACTIVITY = "originActivity";

	String All_OR_NONE = "allOrNone";
	String OPTIONS_CONTRACT = "optionsContract";
	String PRICE_TYPE = "priceType";
	String PRICE = "price";
	String CONTRACTS = "contracts";
	String SHARES = "shares";
	String ORDER_TYPE = "orderType";
	String ORDER_TERM = "orderTerm";
	String STOPPRICE = "stopPrice";
	long INTERNET_TIMEOUT = 30000L;

	// Menu Item Codes
	int OPTION_MENU_REFRESH = 1;
	int OPTION_MENU_LOGON = 2;
	int OPTION_MENU_STREAMING = 3;
	int OPTION_MENU_DEBUG = 4;
	int OPTION_MENU_EXIT = 5;
	int OPTION_MENU_EXTENDED_HOURS = 6;

	int ACTION_SYMBOL_LOOKUP = 1;
	int ACTION_PREVIEW_ORDER = 2;
	int ACTION_LOGIN = 3;
	int ACTION_LOGOUT = 4;
	int ACTION_MAIN_MENU = 5;

	/**
	 * Fields written public static here are still implicitly final, as every interface field is,
	 * so they cannot be reassigned at run time.
	 */
	public static int ACTION_GET_ACCOUNTS = 10;
	public static int ACTION_GET_PROD_TYPE = 11;
	public static int ACTION_GET_OPT_PERIOD = 12;
	public static int ACTION_GET_ENV_SITE = 13;

	public static int ACTION_GET_PRICE_TYPE = 14;
	public static int ACTION_GET_TERM_TYPE = 15;
	public static int ACTION_GET_ORDER_TYPE = 16;
	public static int ACTION_GET_ORDER_STATUS = 17;
	public static int ACTION_GET_ORDER_DETAIL = 18;
	public static int ACTION_GET_WATCH_LIST = 19;

	public static int ACTION_GET_INSTRUMENT_TYPE = 20;
	public static int ACTION_GET_TIMEOUT_OPTIONS = 21;
	public static int ACTION_GET_TRANSFER_FROM_ACCOUNT = 22;
	public static int ACTION_GET_TRANSFER_TO_ACCOUNT = 23;
	public static int ACTION_PREVIEW_TRANSFER = 24;
	public static int ACTION_GET_TAX_YEAR = 24;

	public static int ACTION_GET_MONTH = 26;
	public static int ACTION_GET_SELECT_OPTION = 25;
	public static int ACTION_GET_NASDAQ_OPTIONS = 27;
	public static int ACTION_GET_SUBJECTS = 28;

	public static int ACTION_GET_TOPICS = 29;
	public static int ACTION_GET_SECUREMSG_CONFIRM = 30;
	public static int ACTION_PLAY_CNBC_STREAM = 31;
	public static int ACTION_GET_PORTFOLIO_ACTION = 32;
	public static int ACTION_GET_WATCHLIST_ACTION = 33;

	public static int ACTION_GET_STOCK_PRICETYPE = 34;
	public static int ACTION_GET_STOCK_SHARES = 35;
	public static int ACTION_GET_STOCK_TERM = 36;
	public static int ACTION_GET_OPTION_PRICETYPE = 37;
	public static int ACTION_GET_OPTION_CONTRACTS = 38;

	public static int ACTION_GET_OPTION_TERM = 39;
	public static int ACTION_ADD_RSS_SOURCE = 40;
	public static int ACTION_GET_TRADE_SETTINGS_CHANGE = 41;

	public static final int COLOR_RED = -171936;
	public static final int COLOR_LIGHTBLUE = -6429987;
	public static final int COLOR_GRAY = -3487030;
	public static final int COLOR_GREEN = -13647037;
	public static final int COLOR_BLACK = -16777216;
	public static final int COLOR_DARKGRAY = -10066330;

	String SHOW_CHECKBOX = "showCheckBox";
	String CHECKBOX_PREFERENCE = "checkBoxPreference";
	String MESSAGE_TEXT = "messageText";
	String TITLE_TEXT = "titleText";
	String CLOSE_BUTTON_PREFERENCE = "closeButtonPreference";
	String SHOW_CHECKBOX_MAIN = "showCheckBoxMain";
	String CHECKBOX_PREFERENCE_MAIN = "checkBoxPreferenceMain";
	String MESSAGE_TEXT_MAIN = "messageTextMain";
	String TITLE_TEXT_MAIN = "titleTextMain";
	String CLOSE_BUTTON_PREFERENCE_MAIN = "closeButtonPreferenceMain";

	String MULTIPLE_INSTANCES = "MULTIPLE_INSTANCES";

	// Widget Watchlist Management
	String AUTO_REFRESH = "com.selmetor.mobilepro.AUTO_REFRESH";
	String REFRESH_WIDGET = "com.selmetor.mobilepro.REFRESH_WIDGET";
	String UPDATE_FROM_WL = "com.selmetor.mobilepro.UPDATE_FROM_WL";
	String MARKET_OPEN_ALARM = "com.selmetor.mobilepro.MARKET_OPEN_ALARM";
	String MARKET_CLOSED_ALARM = "com.selmetor.mobilepro.MARKET_CLOSED_ALARM";
	String WIDGET_MAX_ENTRIES_MESSAGE = "com.selmetor.mobilepro.WIDGET_MAX_ENTRIES_MESSAGE";
	// Maximum number of symbols in the device watchlist.
	int MAX_DEVICE_WL_ENTRY = 24;
	// Message to be shown when user is trying to add more than 24 symbols to the device watchlist
	String MAX_DEVICE_WL_MESSAGE = "You have reached the maximum number of entries for device watchlist";

	// Intent extra key for the selected symbol
	String INTENT_FLAG_SELECTED_SYMBOL = "SelectedSymbol";
	// Intent extra key used while adding a symbol as an rss feed
	String INTENT_FLAG_ADD_SOURCEFEED = "AddSourceFeed";

    // General enums
	public enum QuotesDisplayed {QuotesDisplayedNone, QuotesDisplayedOne, QuotesDisplayedMultiple,
		QuotesDisplayedCustomText}

	public enum MarketDataStreamingStatus {MarketDataStreamingUnavailable, MarketDataStreamingOff,
		MarketDataStreamingOn}

	public enum TradingViewProperties {OrderType, PriceType, OrderTerm, AllOrNone,
		OptionContract, Shares, Symbol, Contracts, Account, QuickTradeSettings}

	/**
	 * Each quote type carries a numeric code read by getValue and a label that toString returns
	 * and toType matches against.
	 */
	public enum QuoteType
	{
		QuoteTypeDelayed(1, "Delayed"),
		QuoteTypeRealTime(2, "Real Time"),
		QuoteTypeClosing(3, "Closing"),
		QuoteTypeRealTimeExtHours(4, "EH Real Time"),
		QuoteTypeClosedExtHours(5, "EH Closed"),
		QuoteTypeEHBeforeOpen(6, "EH Before Open");

		int value;
		String type;
		QuoteType(int val, String type)
		{
			this.value = val;
			this.type = type;
		}

		public int getValue()
		{
			return this.value;
		}

		public String toString()
		{
			return this.type;
		}

		/**
		 * Compares labels exactly and case-sensitively; any input that matches none of the five
		 * tested labels, null included, yields QuoteTypeClosedExtHours, whose own label "EH
		 * Closed" is never tested but reaches the same result.
		 */
		public static QuoteType toType(String type) {
            return QuoteTypeDelayed.toString().equals(type) ? QuoteTypeDelayed :
                   QuoteTypeRealTime.toString().equals(type) ? QuoteTypeRealTime :
                   QuoteTypeClosing.toString().equals(type) ? QuoteTypeClosing :
                   QuoteTypeRealTimeExtHours.toString().equals(type) ? QuoteTypeRealTimeExtHours:
                   QuoteTypeEHBeforeOpen.toString().equals(type) ? QuoteTypeEHBeforeOpen: QuoteTypeClosedExtHours;
		}
	}

	public enum ScreenOrientation
	{LANDSCAPE, PORTRAIT}

	public enum PriceStatus
	{PriceStatusUnchanged, PriceStatusNegative, PriceStatusPositive}

	public enum PortfolioAccountType
	{
		BROKERAGE, ESPP, OTHER
	}

	// Types of account regarding Asset or Liability listing
	public enum Types
	{
		ASSET, LOAN
	}

	public enum OrderStatus implements Serializable {
		CANCELLED("Cancelled"), EXECUTED("Executed"), OPEN("Open");
		
		private String name;
		
		OrderStatus(final String name){
			this.name = name;
		}
		
		@Override
		public String toString() {
			return this.name;
		}
		
		/**
		 * Exact, case-sensitive match on the label: "Executed" gives EXECUTED, while "executed",
		 * null or any unknown text gives OPEN.
		 */
		public static OrderStatus fromName(final String name){
			return OPEN.toString().equals(name)?OPEN:EXECUTED.toString().equals(name)?EXECUTED:CANCELLED.toString().equals(name)?CANCELLED:OPEN;
		}
	}

	/**
	 * Each product pairs a short code, read by value() and matched by fromValue, with a display
	 * label returned by toString.
	 */
	public enum ProductType implements Serializable {
		Stock("EQ", "Stock"), MutualFund("MF", "Mutual Fund"), Index("INDX", "Index"), CallOptions("OPTNC", "Call Options"), PutOptions("OPTNP", "Put Options");		
		private String value;
		private String name;
		
		ProductType(final String value, final String name){
			this.value = value;
			this.name = name;
		}
		
		@Override
		public String toString() {
			return this.name;
		}
		
		public String value()
		{
			return this.value;
		}
		
		public static ProductType fromValue(final String value){
			// Matches the short code exactly; null or an unknown code such as "OPTN" falls through
			// to Stock, which is why "EQ" needs no test of its own.
			return PutOptions.value.equals(value)? PutOptions:MutualFund.value.equals(value)?MutualFund:Index.value.equals(value)?Index:CallOptions.value.equals(value)?CallOptions:Stock;
		}
	}
	
	/**
	 * Each term holds a position number, a display label and a lowercase code; all three lookups
	 * below fall back to Day when nothing matches.
	 */
	public enum OrderTerm implements Serializable{
		Day(0,"Good For Day", "day"), GTC(1, "Good for 60 Days", "gtc"), FOK(2, "Fill or Kill", "fok"), IOC(3, "Immediate or Cancel", "ioc"), EHDay(4, "Ext. Hours (Good for Day)", "ehday"), EHIOC(5, "Ext. Hours (Immediate or Cancel)", "ehioc");
		private int value;
		private String name;
		private String valueStr;
		
		OrderTerm(final int value, final String name, final String valueStr){
			this.value = value;
			this.name = name;
			this.valueStr = valueStr;
		}
		
		@Override
		public String toString() {
			return this.name;
		}
		
		/**
		 * value() returns the position number, 0 to 5, while getValue returns the lowercase code
		 * such as "gtc"; the similar names give different types.
		 */
		public int value() {
			return this.value;
		}
		
		public String getValue(){
			return this.valueStr;
		}
		/**
		 * Lowercases the input before comparing, so "GTC" becomes "gtc" and returns "Good for 60
		 * Days"; null throws NullPointerException from toLowerCase, and unknown codes return "Good
		 * For Day".
		 */
		public static String getDisplayValue(final String value){
			final String lValue = value.toLowerCase();
			return Day.valueStr.equals(lValue)?Day.toString():GTC.valueStr.equals(lValue)?GTC.toString():IOC.valueStr.equals(lValue)? IOC.toString():FOK.valueStr.equals(lValue)?FOK.toString():EHDay.valueStr.equals(lValue)? EHDay.toString():EHIOC.valueStr.equals(lValue)?EHIOC.toString():Day.toString();
		}
		
		/**
		 * Same lowercase matching as getDisplayValue but returns the constant itself; null throws
		 * and unknown codes give Day.
		 */
		public static OrderTerm fromValue(final String value){
			final String lValue = value.toLowerCase();
			return Day.valueStr.equals(lValue)?Day:GTC.valueStr.equals(lValue)?GTC:IOC.valueStr.equals(lValue)? IOC:FOK.valueStr.equals(lValue)?FOK:EHDay.valueStr.equals(lValue)? EHDay:EHIOC.valueStr.equals(lValue)?EHIOC:Day;
		}
		
		/**
		 * Removes all whitespace from both sides and ignores case, so "fill or kill" becomes
		 * "fillorkill" and matches FOK; the period and brackets in the extended-hours labels must
		 * still match exactly.
		 */
		public static OrderTerm getEnumFromDisplayValue(final String displayValue){
			final String myDisplayValue = displayValue.replaceAll("\\s", "");
			return Day.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?Day:GTC.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?GTC:IOC.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?IOC:FOK.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?FOK:EHDay.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?EHDay:EHIOC.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?EHIOC:Day;			
		}
	}
	
	public enum StopQualifier implements Serializable{
		Point(0,"Point"), Percent(1, "Percent"), Hidden(2, "Hidden");
		private int value;
		private String name;
		StopQualifier(final int value, final String name){
			this.value = value;
			this.name = name;
		}
		
		public String toString() {
			return this.name;
		}
		
		public int value() {
			return this.value;
		}
	}
	
	/**
	 * Each price type holds a number, a display label, a lowercase code used by getValue, fromName
	 * and getDisplayValue, and the code the server sends. Even shares the number 0 with Limit, so
	 * value() alone does not tell them apart.
	 */
	public enum PriceType implements Serializable
	{
		OTHER(-1,"OTHERS", "others", "OTHERS"),
		Limit(0,"Limit", "lmt", "LMT"),
		Market(1,"Market", "mkt", "MKT"),
		Stop(2,"Stop", "stp", "STP"),
		StopLimit(3, "Stop Limit", "stl", "STP LMT"),
		TrailingStopDollar(4, "Trailing Stop $", "tsc", "TSP $"),
		TrailingStopPercentage(5, "Trailing Stop %", "tsp", "TSP %"),
		Even(0, "Even", "evn", "EVN");
		
		private int value;
		private String name;
		private String valueStr;
		private String valueFromServer;
		
		PriceType(final int value, final String name, final String valueStr, final String valueFromServer){
			this.value = value;
			this.name = name;
			this.valueStr = valueStr;
			this.valueFromServer = valueFromServer;
		}
		
		@Override
		public String toString() {
			return this.name;
		}
		
		public int value() {
			return this.value;
		}
		
		public String getValue(){
			return this.valueStr;
		}
		/**
		 * Compares against the server codes without regard to case, so "stp lmt" gives StopLimit;
		 * OTHER is never tested, so "OTHERS" and any unknown code reach it only through the final
		 * fallback.
		 */
		public static PriceType fromValueFromServer(final String name){
            final String priceTypeName = name.toUpperCase();
			return Limit.valueFromServer.equalsIgnoreCase(priceTypeName)?Limit:Market.valueFromServer.equalsIgnoreCase(priceTypeName)? Market:Stop.valueFromServer.equalsIgnoreCase(priceTypeName)?Stop:StopLimit.valueFromServer.equalsIgnoreCase(priceTypeName)? StopLimit:TrailingStopDollar.valueFromServer.equalsIgnoreCase(priceTypeName)?TrailingStopDollar:TrailingStopPercentage.valueFromServer.equalsIgnoreCase(priceTypeName)?TrailingStopPercentage:Even.valueFromServer.equalsIgnoreCase(priceTypeName)?Even:OTHER;
		}
		/**
		 * Matches the lowercase code without regard to case, e.g. "TSC" gives TrailingStopDollar;
		 * null matches nothing and yields OTHER.
		 */
		public static PriceType fromName(final String name){
			return Limit.valueStr.equalsIgnoreCase(name)?Limit:Market.valueStr.equalsIgnoreCase(name)? Market:Stop.valueStr.equalsIgnoreCase(name)?Stop:StopLimit.valueStr.equalsIgnoreCase(name)? StopLimit:TrailingStopDollar.valueStr.equalsIgnoreCase(name)?TrailingStopDollar:TrailingStopPercentage.valueStr.equalsIgnoreCase(name)?TrailingStopPercentage:Even.valueStr.equalsIgnoreCase(name)?Even:OTHER;
		}
		/**
		 * Repeats the lowercase codes as literals instead of reading valueStr, so a code changed
		 * in the constants above must be changed here too; "tsp" returns "Trailing Stop %" and
		 * unknown codes return "OTHERS".
		 */
		public static String getDisplayValue(final String value){
			final String lValue = value.toLowerCase();
			return "lmt".equalsIgnoreCase(lValue)?Limit.toString():"mkt".equalsIgnoreCase(lValue)?Market.toString():"stp".equalsIgnoreCase(lValue)? Stop.toString():"stl".equalsIgnoreCase(lValue)?StopLimit.toString():"tsc".equalsIgnoreCase(lValue)? TrailingStopDollar.toString():"evn".equalsIgnoreCase(lValue)?Even.toString(): "tsp".equalsIgnoreCase(lValue)? TrailingStopPercentage.toString():OTHER.toString();
		}
		
		/**
		 * Strips whitespace and ignores case in the same way as OrderTerm, so "stoplimit" gives
		 * StopLimit; unlike fromName and fromValueFromServer, an unmatched label falls back to
		 * Market, and "OTHERS" also yields Market.
		 */
		public static PriceType getEnumFromDisplayValue(final String displayValue){
			final String myDisplayValue = displayValue.replaceAll("\\s", "");
			return Limit.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?Limit:Market.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)? Market:Stop.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?Stop:StopLimit.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)? StopLimit:TrailingStopDollar.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?TrailingStopDollar:TrailingStopPercentage.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?TrailingStopPercentage:Even.name.replaceAll("\\s", "").equalsIgnoreCase(myDisplayValue)?Even:Market;
		}
	}
	
	/**
	 * Stock and option variants share the numbers 0 to 3, pairing BuyOpen with BuyOpen_OPT and so
	 * on, and differ only in their labels.
	 */
	public enum OrderType implements Serializable
	{
		BuyOpen(0,"Buy"), SellClose(1,"Sell"), BuyClose(2,"Buy to Cover"), SellOpen(3,"Sell Short"), BuyOpen_OPT(0,"Buy Open"), SellClose_OPT(1,"Sell Close"), BuyClose_OPT(2,"Buy Close"), SellOpen_OPT(3,"Sell Open");
		private int value;
		private String name;
		
		OrderType(final int value, final String name){
			this.value = value;
			this.name = name;
		}
		
		public String toString() {
			return this.name;
		}
		
		public int value() {
			return this.value;
		}
		
		/**
		 * Removes every "EH" substring and trims before matching, so "EH Buy" becomes "Buy" and
		 * gives BuyOpen; "Buy Cover" is accepted alongside "Buy to Cover" for BuyClose, and null
		 * or unknown text gives BuyOpen.
		 */
		public static OrderType fromName(String name) {
            if (name != null && name.indexOf("EH") != -1) {
                name = name.replaceAll("EH", "").trim();
            }
			return BuyOpen.name.equals(name)?BuyOpen:SellClose.name.equals(name)?SellClose:BuyClose.name.equals(name) || "Buy Cover".equals(name)?BuyClose:SellOpen.name.equals(name)?SellOpen:BuyOpen_OPT.name.equals(name)?BuyOpen_OPT:SellClose_OPT.name.equals(name)?SellClose_OPT:BuyClose_OPT.name.equals(name)?BuyClose_OPT:SellOpen_OPT.name.equals(name)?SellOpen_OPT:BuyOpen;
		}
	}
	
	public enum OptionType implements Serializable{
		PUT(0, "Put"), CALL(1, "Call");
		private int value;
		private String name;
		
		OptionType(final int value, final String name){
			this.value = value;
			this.name = name;
		}
		
		public String toString() {
			return this.name;
		}
		
		public int value() {
			return this.value;
		}
	}
	
	/**
	 * Each instrument has a number, a short id read by getId and matched by fromId, and a display
	 * label.
	 */
	public enum InstrumentType implements Serializable{
		Unknown(-1,"", "Unknown"),Stock(0,"EQ", "Stock"), Option(1, "OPTN", "Option"), Index(2, "INDX", "Index"), MutualFund(3, "MF", "Mutual Fund"), Bond(4, "BOND", "Bond");
		private int value;
		private String id;
		private String name;
		
		InstrumentType(final int value, final String id, final String name){
			this.value = value;
			this.id = id;
			this.name = name;
		}
		
		public String toString() {
			return this.name;
		}
		
		public int value() {
			return this.value;
		}
		
		public String getId() {
			return this.id;
		}
		
		public static InstrumentType fromId(final String id){
			// Null gives Unknown before any comparison; any id starting with "OPTN" counts as
			// Option, so the product codes "OPTNC" and "OPTNP" both give Option, and unmatched ids
			// give Unknown.
			return id == null?Unknown:Stock.id.equals(id)?Stock:Option.id.equals(id) || id.startsWith(Option.id)?Option:Index.id.equals(id)?Index:MutualFund.id.equals(id)?MutualFund:Bond.id.equals(id)?Bond:Unknown.id.equals(id)?Unknown:Unknown;
		}
	}

	public enum TradeSettings
	{
		STOCK_PRICETYPE, STOCK_SHARES, STOCK_TERM,
		OPTION_PRICETYPE, OPTION_CONTRACTS, OPTION_TERM
	}

	public static enum Site implements Serializable{
		SIT("SIT"), UAT("UAT"), PROD("PROD");
		
		private String name;
		
		Site(final String siteName){
			this.name = siteName;
		}
		
		public String toString() {
			return this.name;
		}
		/**
		 * Exact, case-sensitive match: "uat" or any unknown name gives PROD, and null throws
		 * NullPointerException because equals is called on the argument.
		 */
		public static Site fromName(final String name){
			return name.equals(SIT.name)?SIT:name.equals(UAT.name)?UAT:PROD;
		}
		
	}

	public enum EsppBucketType
	{
		STOCK_OPTION("Stock Option"),
		RESTRICTED_STOCK("Restricted Stock"),
		SARS("Stock Appreciation Rights"),
		ESPP_SHARES("ESPP Shares"),
		EXERCISED_SHARES("Exercised Shares");

		private String name;

		EsppBucketType( final String name){
			this.name = name;
		}

		public String toString() {
			return this.name;
		}

		/**
		 * Case-insensitive match on the display label; unlike every other lookup in this interface
		 * it returns null when nothing matches, so callers must check the result.
		 */
		public static EsppBucketType fromName(final String name){
			return STOCK_OPTION.toString().equalsIgnoreCase(name) ? STOCK_OPTION :
                   RESTRICTED_STOCK.toString().equalsIgnoreCase(name) ? RESTRICTED_STOCK :
                   SARS.toString().equalsIgnoreCase(name) ? SARS :
                   ESPP_SHARES.toString().equalsIgnoreCase(name) ? ESPP_SHARES :
                   EXERCISED_SHARES.toString().equalsIgnoreCase(name) ? EXERCISED_SHARES : null;
		}
	}

	public enum PortfolioViewProperties{
		SELECTED_ACCOUNT,
		PORTFOLIO_ACTION
	}
}
