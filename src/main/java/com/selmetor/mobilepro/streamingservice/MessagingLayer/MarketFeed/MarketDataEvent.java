/*
 * Base market-data event carrying a symbol, exchange, currency, a packed market time and a
 * millisecond timestamp, plus a hash key built from the symbol and the runtime class name. Most
 * getters call the empty fetch hook, and the setters for exchange, currency, service and hash call
 * the empty markModified hook, so a subclass can override either. setSymbol keeps service and
 * hashKey in step with the symbol. setTime unpacks hour, minute and second and fills timeStamp
 * through TimeConverter.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class MarketDataEvent implements Serializable, Cloneable {

  /**
   * Type name for level-one current-price events, distinct from the empty string this base getType
   * returns.
   */
  public static final String CURRENT_PRICE = "CurrentPriceLevel1";

  // exchanges
  public static final String BOSTON_EXCHANGE_NAME = "Boston";
  public static final String CBOT_EXCHANGE_NAME = "CBOT";
  public static final String CBOE_EXCHANGE_NAME = "Chicago Board Option Exchange";
  public static final String CINCINNATI_EXCHANGE_NAME = "Cincinnati";
  public static final String CHICAGO_EXCHANGE_NAME = "Chicago";
  public static final String INSTANET_EXCHANGE_NAME = "Instinet";
  public static final String ISE_EXCHANGE_NAME = "International Stock Exchange";
  public static final String MUTUALFUNDS_EXCHANGE_NAME = "Mutual Funds";
  public static final String NASDAQLISTED_EXCHANGE_NAME = "NASDAQ Listed";
  public static final String NASDAQSMALLCAP_EXCHANGE_NAME = "NASDAQ SmallCap";
  public static final String NASDAQTHIRDMARKET_EXCHANGE_NAME = "NASDAQ Third Market";
  public static final String NASDAQNMS_EXCHANGE_NAME = "NASDAQ";
  public static final String AMEX_EXCHANGE_NAME = "AMEX";
  public static final String AMEX_OPT_EXCHANGE_NAME = "American Stock Exchange";
  public static final String NYSE_EXCHANGE_NAME = "NYSE";
  public static final String PACIFIC_EXCHANGE_NAME = "Pacific";
  public static final String PHILADELPHIA_EXCHANGE_NAME = "Philadelphia";
  public static final String OTCBB_DOMESTIC_EXCHANGE_NAME = "NASDAQ BB Domestic";
  public static final String OTCBB_FOREIGN_EXCHANGE_NAME = "NASDAQ BB Foreign";
  public static final String QUOTE = "Quote";
  public static final String TRADE = "Trade";
  private static final int HOURS = 3600000;
  private static final int TWO_AM = HOURS * 2;
  private static final int SECOND_WEEK_IN_MONTH = 8;
  private static final int FIRST_WEEK_IN_MONTH = 1;
  private static final int EST_OFFSET = -18000000;
  private static final String DATE_FORMAT = "HH:mm:ss";
  private static final String[] IDS = TimeZone.getAvailableIDs(EST_OFFSET);

  /**
   * Separator placed between the symbol and the class name in the hash key.
   */
  protected static String DELIM = "::";

  String symbol = null;
  /**
   * Packed time: for example, 0x0E1E0500 reads as 14:30:05 in getTimestampString and setTime, and
   * the low byte is never read.
   */
  int marketTime = 0;
  /**
   * Either given directly or derived by setTime; setTimestamp changes it without touching
   * marketTime.
   */
  long timeStamp = 0;
  boolean isTimestampStringDirty = true;
  String timeStampString = null;
  String exchange = null;
  String currency = null;
  String hashKey = "";
  /**
   * Transient, so Java serialization skips it and a deserialized event has null here; copy does
   * not transfer it either.
   */
  transient String service = "";

  public void fetch() {
  }

  public void markModified() {
  }

  public String getType() {
    return "";
  }

  /**
   * Leaves hashKey and service at their empty initial values instead of deriving them from the
   * empty symbol.
   */
  public MarketDataEvent() {
    symbol = "";
    timeStamp = 0;
    marketTime = 0;
  }

  /**
   * Goes through setSymbol and setTime, so service, hashKey and timeStamp are all derived from the
   * arguments.
   */
  public MarketDataEvent(String symbol, int time) {
    setSymbol(symbol);
    setTime(time);
  }

  /**
   * Takes an explicit timestamp and leaves marketTime at 0, so getTimestampString then works from
   * hour, minute and second of 0.
   */
  public MarketDataEvent(String symbol, long ts) {
    this.symbol = symbol;
    service = symbol;
    timeStamp = ts;
    hashKey = getHashKey();
  }

  /**
   * Copies every field except service, including the cached timestamp-string state.
   */
  public void copy(MarketDataEvent param) {
    symbol = param.symbol;
    hashKey = param.hashKey;
    timeStamp = param.timeStamp;
    marketTime = param.marketTime;
    isTimestampStringDirty = param.isTimestampStringDirty;
    timeStampString = param.timeStampString;
    exchange = param.exchange;
    currency = param.currency;
  }

  /**
   * Returns true without doing any registration work in this class.
   */
  public boolean register() {
    return true;
  }

  public boolean unregister() {
    return true;
  }

  public String hashKey() {
    fetch();
    return hashKey;
  }

  public void setHash(String hash) {
    markModified();
    hashKey = hash;
  }

  public String getService() {
    fetch();
    return service;
  }

  public void setService(String service) {
    markModified();
    this.service = service;
  }

  public String getSymbol() {
    fetch();
    return symbol;
  }

  public void setExchange(String exchange) {
    markModified();
    this.exchange = exchange;
  }

  public String getExchange() {
    fetch();
    return exchange;
  }

  public void setCurrency(String currency) {
    markModified();
    this.currency = currency;
  }

  public String getCurrency() {
    fetch();
    return currency;
  }

  public long getTimestamp() {
    fetch();
    return timeStamp;
  }

  public void setTimestamp(long time) {
    this.timeStamp = time;
  }

  public String getTimestampString() {
    // market time packs hour, minute and second into the upper three bytes
    int hours = ( (marketTime >> 24) & 0xff);
    int minutes = ( (marketTime >> 16) & 0xff);
    int seconds = ( (marketTime >> 8) & 0xff);

    // Reads marketTime directly without calling fetch, unlike getMarketTime.
    return TimeConverter.getTimeString(hours, minutes, seconds);
  }

  public int getMarketTime() {
    fetch();
    return marketTime;
  }

  /**
   * symbol is assigned before the key is computed because getHashKey reads it.
   */
  public void setSymbol(String symbol) {
    this.symbol = symbol;
    service = symbol;
    hashKey = getHashKey();
  }

  /**
   * Skips getHashKey and stores the given hash as is.
   */
  public void setSymbolHash(String symbol, String hash) {
    this.symbol = symbol;
    service = symbol;
    hashKey = hash;
  }

  /**
   * timeStamp is recomputed on each call, so it follows the newest packed time.
   */
  public void setTime(int time) {
    this.marketTime = time;
    int hours = ( (marketTime >> 24) & 0xff);
    int minutes = ( (marketTime >> 16) & 0xff);
    int seconds = ( (marketTime >> 8) & 0xff);

    timeStamp = TimeConverter.convertTimeToMillis(hours, minutes, seconds);
  }

  private String formatEasternTime(String format, long time) {
    final SimpleTimeZone easternEST = new SimpleTimeZone(EST_OFFSET,
        IDS[IDS.length - 1]);
    easternEST.setStartRule(Calendar.MARCH, SECOND_WEEK_IN_MONTH, -1, TWO_AM);
    easternEST.setEndRule(Calendar.NOVEMBER, FIRST_WEEK_IN_MONTH, 1, TWO_AM);
    Calendar est = new GregorianCalendar(easternEST);
    Date trialTime = new Date(time);
    SimpleDateFormat formatter = new SimpleDateFormat(format);
    est.setTime(trialTime);
    formatter.setCalendar(est);

    return formatter.format(trialTime);
  }

  /**
   * Starts with the symbol and DELIM and includes the runtime class name, so one symbol gives
   * different keys in different event subclasses. symbol must be non-null, because a StringBuffer
   * cannot be built from null.
   */
  protected String getHashKey() {
    StringBuffer temp = new StringBuffer(symbol);
    temp.append(DELIM);
    temp.append(temp.append(getClass().getName()));
    return temp.toString();
  }
}
