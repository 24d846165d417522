/*
 * Keeps a mutable, serializable snapshot of one instrument's quote, with almost every value held
 * as a display string. The snapshot is filled in one of four ways: by merging another
 * ETCurrentPrice field by field, from a streaming CurrentPrice message, or from one of two Quote
 * types. Three of these paths record which kind of source last wrote the object in
 * updateEventSource. The streaming path also compares each new trade price with the stored one to
 * set the up, down or unchanged direction. It then derives change and percent change from price
 * and previous close through private helpers. Some getters adjust values on read: getPrice drops
 * the first dollar sign and the volume getters scale SPX volume by 100.
 */
package com.selmetor.mobilepro.bean;

import com.selmetor.mobilepro.common.Constants.InstrumentType;
import com.selmetor.mobilepro.common.Constants.QuoteType;
import com.selmetor.mobilepro.common.DateHelper;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.common.TimeHelper;
import com.selmetor.mobilepro.common.VolumeFormatter;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.PriceFormat;
import com.taldemex.genericmarketquote.Quote;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Locale;

public class ETCurrentPrice implements Serializable {

  private String symbol;
  private String dayRange;
  private String optionDescription;
  private String daysToGo;
  private String contractSize;
  private String openInterest;
  private String underlyer;
  private String underlyerExchange;
  private String underlyerType;
  private String time;
  private String asOfString;
  private String exchange;
  private InstrumentType productType;
  private QuoteType quoteType;
  private String companyName;
  private String price;
  private String change;
  private String percentChange;
  private String volume;
  private String bidPrice;
  private String askPrice;
  private String bidSize;
  private String askSize;
  private String previousClosePrice;
  private String annualHighPrice;
  private String annualHighDate;
  private String annualLowPrice;
  private String annualLowDate;
  private String dayLowPrice;
  private String dayHighPrice;
  private String earningsPerShare;
  private String priceToEarnings;
  private String marketCap;
  /**
   * A value of 0 counts as "no tick" when merging, so a source with 0 never overwrites a stored
   * tick.
   */
  private char tradeTick;
  private String tradeSize;
  private String offerPrice;
  private String optAdjustedLast;
  private String adjustedFlag;
  private String symbolHeader1;
  private String symbolHeader2;
  private String optAdjustedClose;
  private String adjustedOption;
  private String expiredDate;
  
  /**
   * Possible values of priceStreamingChange. updatePriceFromStreaming sets it by comparing each
   * new streamed trade price with the price stored before that update.
   */
  public static final short STREAMING_PRICE_CHANGE_UP = 1;
  public static final short STREAMING_PRICE_CHANGE_DOWN = -1;
  public static final short STREAMING_PRICE_CHANGE_UNCHANGED = 0;
  
  /**
   * Set only by updatePriceFromStreaming. It stays UNCHANGED until a positive price is stored and
   * a different positive price then arrives.
   */
  private short priceStreamingChange = STREAMING_PRICE_CHANGE_UNCHANGED;
  /**
   * Tags which update path last wrote this object. The streaming and com.taldemex.quote paths set
   * it, and the merge copies it only when the source has one.
   */
  public enum EVENT_SOURCE {
	  STEAMING_CURRENT_PRICE,QUOTE,MARKET_OVERVIEW,SYMBOL_LOOKUP
  }
  private EVENT_SOURCE updateEventSource;
  
  /**
   * These static US-locale formatters are shared by every instance and are not serialized.
   * NumberFormat is not synchronized, so concurrent use needs outside locking.
   */
  public static NumberFormat percentFormatter = NumberFormat.getPercentInstance(Locale.US);
  public static NumberFormat priceFormatter = NumberFormat.getCurrencyInstance(Locale.US);
  public static NumberFormat marketCapFormatter = NumberFormat.getNumberInstance(Locale.US);

  public ETCurrentPrice() {
  }

  public String getUnderlyerExchange() {
    return underlyerExchange;
  }

  public QuoteType getQuoteType() {
	return quoteType;
  }

  public void setQuoteType(QuoteType quoteType) {
	this.quoteType = quoteType;
  }

public String getExpiredDate() {
	return expiredDate;
}

public void setExpiredDate(String expiredDate) {
	this.expiredDate = expiredDate;
}

public String dayRange() {
    return underlyerExchange;
  }

  public void setUnderlyerExchange(String underlyerExchange) {
    this.underlyerExchange = underlyerExchange;
  }

  public String getOptionDescription() {
    return optionDescription;
  }

  public void setOptionDescription(String optionDescription) {
    this.optionDescription = optionDescription;
  }

  public String getDayRange() {
    return dayRange;
  }

  public void setDayRange(String dayRange) {
    this.dayRange = dayRange;
  }

  public String getDaysToGo() {
    return daysToGo;
  }

  public void setDaysToGo(String daysToGo) {
    this.daysToGo = daysToGo;
  }

  public String getContractSize() {
    return contractSize;
  }

  public void setContractSize(String contractSize) {
    this.contractSize = contractSize;
  }

  public String getOpenInterest() {
    return openInterest;
  }

  public void setOpenInterest(String openInterest) {
    this.openInterest = openInterest;
  }

  public String getUnderlyer() {
    return underlyer;
  }

  public void setUnderlyer(String underlyer) {
    this.underlyer = underlyer;
  }

  public String getUnderlyerType() {
     return underlyerType;
  }

  public void setUnderlyerType(String underlyerType) 
  {
	   this.underlyerType = underlyerType;
  }
  public String getSymbol() {
    return symbol;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }

  public String getExchange() {
    return exchange;
  }

  public void setExchange(String exchange) {
    this.exchange = exchange;
  }

  public InstrumentType getProductType() {
    return productType;
  }

  public void setProductType(InstrumentType productType) {
    this.productType = productType;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  /**
   * Never returns null: a null price reads as "". Only the first "$" is removed, so "$12.50" reads
   * as "12.50".
   */
  public String getPrice() {
    return price == null ? "" : price.replaceFirst("\\$", "");
  }

  public void setPrice(String price) {
    // The argument must not be null, because replaceFirst is called on it directly. The dollar
    // sign is stripped on write as well as on read.
    this.price = price.replaceFirst("\\$", "");
  }

  public String getChange() {
    // Replaces a null change with "" and keeps it, so this getter never returns null and may write
    // the field.
    if (change == null) change = "";
    return change;
  }

  /**
   * Works out the change as the current price minus the previous close, each parsed through
   * toPrice. It returns "" when either of the two is empty. It does not read or write the change
   * field, and it never returns null.
   */
  private String getChangeInternal(boolean forcePlusSign) {
    String change = "";
    if (!StringUtil.isEmpty(this.price) && !StringUtil.isEmpty(this.previousClosePrice)) {
      double curPrice = toPrice(price), change_val = curPrice - toPrice(previousClosePrice);
      // Changes strictly between -0.02 and 0.02 ask for 4 digits, so small moves do not round to
      // zero. For example, 10.01 - 10.00 = 0.01 asks for 4 digits, while 10.50 - 10.00 = 0.50 asks
      // for 2.
      change = NumberUtil.formatAsPerDigitsPref(change_val, (change_val > -0.02 && change_val < 0.02) ? 4 : 2);
      // The plus sign is added only for a positive change and only when the formatter did not
      // already add one.
      if (forcePlusSign) if(change_val > 0 && !change.startsWith("+"))change = "+" + change;
    }
    return change;
  }

  /**
   * Any parse failure, a null input included, gives 0 instead of an exception. Callers therefore
   * see 0 for text that cannot be parsed.
   */
  private double toPrice(String price) {
    double d = 0;
    try {
      d = PriceFormat.priceFormatter().parse(price).doubleValue();
    } catch (Exception e) {
    }
    return d;
  }

  public void setChange(String change) {
    this.change = change;
  }

  public String getPercentChange() {
		return percentChange;
	}
  

  /**
   * Writes the percentChange field as well as returning it. When price or previous close is empty,
   * it returns the stored value unchanged, which may be null.
   */
  private String getPercentChangeInternal() {
    if (!StringUtil.isEmpty(this.price) && !StringUtil.isEmpty(this.previousClosePrice)) {
    	double orig = toPrice(previousClosePrice);
    	// A previous close at or near zero would divide by zero, so "N/A" is returned and the
    	// field is left as it was.
    	if( orig < 0.0000001 ){
    		return "N/A";
    	} 
    	// The change is formatted and then parsed again, so the percent uses the rounded change.
    	// For example, price 10.50 and previous close 10.00 give a change of "0.50", which becomes
    	// 0.50 / 10.00 * 100 = 5.
    	double change_val = (toPrice(getChangeInternal(false)) / orig)*100.00d;
      
      percentChange = NumberUtil.formatAsPerDigitsPref(change_val, 2)+"%";
      // Only positive values gain a "+". Zero and negative values keep the formatter's own sign.
      if(change_val > 0 && !percentChange.startsWith("+")) percentChange = "+" + percentChange;
    }
   
    return percentChange;
  }

  public void setPercentChange(String percentChange) {
    this.percentChange = percentChange;
  }

  public String getVolume() 
  {
	  try
	  {
		  // For SPX symbols the stored volume is multiplied by 100 after commas are removed, so
		  // "1,234" reads as "123400".
		  if(symbol!=null && (symbol.equals("$SPX") || symbol.equals("SPX")))
		  {
			  return ""+(Long.parseLong(volume.replaceAll(",","")) * 100);
		  }
	  }
	  catch(Exception ex)
	  {
		  // A null or non-numeric SPX volume lands here, and the raw stored volume is returned
		  // unchanged below.
		  ETLog.e("ETCurrentPrice","Could not fix volume for SPX",ex);
	  }
	  return volume;
  }
  
  /**
   * Returns volume in compact formatted format, e.g. 10M for 10,000,000
   * Volume displayed on the quote table should be compact formatted.
   */
  public String getVolumeInCompact() {
	try{
		// Uses the same SPX scaling as getVolume, then compacts the scaled number. On failure it
		// falls through and compacts the raw volume.
		if(symbol!=null && (symbol.equals("$SPX") || symbol.equals("SPX")))
		  return VolumeFormatter.toCompactFormat("" + (Long.parseLong(volume.replaceAll(",","")) * 100));
	}
	catch(Exception ex)
	{
		  ETLog.e("ETCurrentPrice","Could not fix compact volume for SPX",ex);	
	}
    return VolumeFormatter.toCompactFormat(volume);
  }

  public void setVolume(String volume) {
    this.volume = volume;
  }

  public String getBidPrice() {
    return bidPrice;
  }

  public void setBidPrice(String bidPrice) {
    this.bidPrice = bidPrice;
  }

  public String getAskPrice() {
    return askPrice;
  }

  public void setAskPrice(String askPrice) {
    this.askPrice = askPrice;
  }

  public String getBidSize() {
    return bidSize;
  }

  public void setBidSize(String bidSize) {
    this.bidSize = bidSize;
  }

  public String getAskSize() {
    return askSize;
  }

  public void setAskSize(String askSize) {
    this.askSize = askSize;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getAsOfString() {
    return asOfString;
  }

  public void setAsOfString(String asOfString) {
    this.asOfString = asOfString;
  }

  public String getPreviousClosePrice() {
    return previousClosePrice;
  }

  public void setPreviousClosePrice(String previousClosePrice) {
    this.previousClosePrice = previousClosePrice;
  }

  public String getAnnualHighPrice() {
    return annualHighPrice;
  }

  public void setAnnualHighPrice(String annualHighPrice) {
    this.annualHighPrice = annualHighPrice;
  }

  public String getAnnualHighDate() {
    return annualHighDate;
  }

  public void setAnnualHighDate(String annualHighDate) {
    this.annualHighDate = annualHighDate;
  }

  public String getAnnualLowPrice() {
    return annualLowPrice;
  }

  public void setAnnualLowPrice(String annualLowPrice) {
    this.annualLowPrice = annualLowPrice;
  }

  public String getAnnualLowDate() {
    return annualLowDate;
  }

  public void setAnnualLowDate(String annualLowDate) {
    this.annualLowDate = annualLowDate;
  }

  public String getDayHighPrice() {
    return dayHighPrice;
  }

  public void setDayHighPrice(String dayHighPrice) {
    this.dayHighPrice = dayHighPrice;
  }

  public String getDayLowPrice() {
    return dayLowPrice;
  }

  public void setDayLowPrice(String dayLowPrice) {
    this.dayLowPrice = dayLowPrice;
  }

  public String getEarningsPerShare() {
    return earningsPerShare;
  }

  public void setEarningsPerShare(String earningsPerShare) {
    this.earningsPerShare = earningsPerShare;
  }

  public String getPriceToEarnings() {
    return priceToEarnings;
  }

  public void setPriceToEarnings(String priceToEarnings) {
    this.priceToEarnings = priceToEarnings;
  }

  public String getMarketCap() {
    return marketCap;
  }

  public void setMarketCap(String marketCap) {
    this.marketCap = marketCap;
  }

  public char getTradeTick() {
    return tradeTick;
  }

  public void setTradeTick(char tradeTick) {
    this.tradeTick = tradeTick;
  }

  public String getTradeSize() {
    return tradeSize;
  }

  public void setTradeSize(String tradeSize) {
    this.tradeSize = tradeSize;
  }

  public String getOfferPrice() {
    return offerPrice;
  }

  public void setOfferPrice(String offerPrice) {
    this.offerPrice = offerPrice;
  }
  
  public String getOptAdjustedLast() {
    return optAdjustedLast;
  }

  public void setOptAdjustedLast(String optAdjustedLast) {
    this.optAdjustedLast = optAdjustedLast;
  }

  public String getOptAdjustedClose() {
    return optAdjustedClose;
  }

  public void setOptAdjustedClose(String optAdjustedClose) {
    this.optAdjustedClose = optAdjustedClose;
  }
  public boolean isAdjustOption() {
    // True only when the flag is exactly the string "1"; null or any other text gives false.
    return this.adjustedFlag != null && "1".equals(this.adjustedFlag);
  }
  public String getAdjustedFlag() {
    return adjustedFlag;
  }

  public void setAdjustedFlag(String adjustedFlag) {
    this.adjustedFlag = adjustedFlag;
  }
  public String getSymbolHeader1() {
    return symbolHeader1;
  }

  public void setSymbolHeader1(String symbolHeader1) {
	    this.symbolHeader1 = symbolHeader1;
  }
  
  public String getSymbolHeader2() {
    return symbolHeader2;
  }
  
  public void setSymbolHeader2(String symbolHeader2) {
	    this.symbolHeader2 = symbolHeader2;
  }
  public String getAdjustedOption() {
    return adjustedOption;
  }

  public void setAdjustedOption(String adjustedOption) {
    this.adjustedOption = adjustedOption;
  }
  /**
   * Copies each non-null field of cp over this object and keeps the existing value where cp has
   * null, so repeated merges build up a complete snapshot. cp itself must not be null.
   */
  public void updateWithCurrentPrice(ETCurrentPrice cp) 
  {
	  if (cp.getUnderlyerExchange() != null)this.underlyerExchange = cp.getUnderlyerExchange();
	  if (cp.getOptionDescription() != null)this.optionDescription = cp.getOptionDescription();
	  if (cp.getDayRange() != null)this.dayRange = cp.getDayRange();
	  if (cp.getDaysToGo() != null)this.daysToGo = cp.getDaysToGo();
	  if (cp.getContractSize() != null)this.contractSize = cp.getContractSize();
	  if (cp.getOpenInterest() != null)this.openInterest = cp.getOpenInterest();
	  if (cp.getUnderlyer() != null)this.underlyer = cp.getUnderlyer();
	  if (cp.getUnderlyerType() != null)this.underlyerType = cp.getUnderlyerType();
	  if (cp.getSymbol() != null)this.symbol = cp.getSymbol();
	  if (cp.getExchange() != null)this.exchange = cp.getExchange();
	  if (cp.getProductType() != null)this.productType = cp.getProductType();
	  if (cp.getCompanyName() != null)this.companyName = cp.getCompanyName();
	  // getPrice never returns null and has already stripped "$", so this copy always runs and can
	  // set price to "" when cp had none.
	  if (cp.getPrice() != null)this.price = cp.getPrice();
	  // getChange never returns null, so this always overwrites change, with "" if cp had none.
	  if (cp.getChange() != null)this.change = cp.getChange();
	  if (cp.getPercentChange() != null)this.percentChange = cp.getPercentChange();
	  // The volume field is read directly rather than through getVolume, so SPX volume is not
	  // multiplied by 100 a second time when it is stored.
	  if (cp.volume != null)this.volume = cp.volume;
	  if (cp.getBidPrice() != null)this.bidPrice = cp.getBidPrice();
	  if (cp.getAskPrice() != null)this.askPrice = cp.getAskPrice();
	  if (cp.getBidSize() != null)this.bidSize = cp.getBidSize();
	  if (cp.getAskSize() != null)this.askSize = cp.getAskSize();
	  if (cp.getTime() != null)this.time = cp.getTime();
	  if (cp.getAsOfString() != null)this.asOfString = cp.getAsOfString();
	  if (cp.getPreviousClosePrice() != null)this.previousClosePrice = cp.getPreviousClosePrice();
	  if (cp.getAnnualHighPrice() != null)this.annualHighPrice = cp.getAnnualHighPrice();
	  if (cp.getAnnualHighDate() != null)this.annualHighDate = cp.getAnnualHighDate();
	  if (cp.getAnnualLowPrice() != null)this.annualLowPrice = cp.getAnnualLowPrice();
	  if (cp.getAnnualLowDate() != null)this.annualLowDate = cp.getAnnualLowDate();
	  if (cp.getDayHighPrice() != null)this.dayHighPrice = cp.getDayHighPrice();
	  if (cp.getDayLowPrice() != null)this.dayLowPrice = cp.getDayLowPrice();
	  if (cp.getEarningsPerShare() != null)this.earningsPerShare = cp.getEarningsPerShare();
	  if (cp.getPriceToEarnings() != null)this.priceToEarnings = cp.getPriceToEarnings();
	  if (cp.getMarketCap() != null)this.marketCap = cp.getMarketCap();
	  if (cp.getTradeTick() != 0)this.tradeTick = cp.getTradeTick();
	  if (cp.getTradeSize() != null)this.tradeSize = cp.getTradeSize();
	  if (cp.getOfferPrice() != null)this.offerPrice = cp.getOfferPrice();
	  if (cp.getOptAdjustedLast() != null)this.optAdjustedLast = cp.getOptAdjustedLast();
	  if (cp.getOptAdjustedClose() != null)this.optAdjustedClose = cp.getOptAdjustedClose();
	  if (cp.getAdjustedFlag() != null)this.adjustedFlag = cp.getAdjustedFlag();
	  if (cp.getSymbolHeader1() != null)this.symbolHeader1= cp.getSymbolHeader1();
	  if (cp.getSymbolHeader2() != null)this.symbolHeader2= cp.getSymbolHeader2();
	  if (cp.getAdjustedOption() != null)this.adjustedOption= cp.getAdjustedOption();
	  if (cp.getQuoteType() != null)this.quoteType= cp.getQuoteType();
	  if (cp.getExpiredDate() != null)this.expiredDate= cp.getExpiredDate();
	  
	  // The event source is copied last, and only when present, so a merge from an untagged object
	  // keeps the current tag.
	  if(cp.getUpdateEventSource()!=null) this.updateEventSource=cp.getUpdateEventSource();
	 
  }

  /**
   * Must run before price is overwritten, because it compares against the old stored price.
   */
  private void updatePriceFromStreaming(double newprice) 
  {
	// Zero or near-zero prices from the feed are ignored.
	if (newprice < 0.0000001) 
    {
      return;
    }
    double cur_price = StringUtil.getPriceValue(this.price);
    // With no usable previous price there is nothing to compare, so the direction is reset to
    // UNCHANGED.
    if(cur_price <= 0.0000001) 
    {
    	priceStreamingChange = STREAMING_PRICE_CHANGE_UNCHANGED;
    } 
    else 
    {
      // Uses NumberUtil.equals rather than ==, so tiny floating-point differences are not reported
      // as moves.
      if (NumberUtil.equals(cur_price, newprice)) 	priceStreamingChange = STREAMING_PRICE_CHANGE_UNCHANGED;
      else if (cur_price > newprice)            	priceStreamingChange = STREAMING_PRICE_CHANGE_DOWN;
      else if (cur_price < newprice)				priceStreamingChange = STREAMING_PRICE_CHANGE_UP;
    }
    // The new price is stored reformatted with the -1 digit setting, the same formatting
    // updatePrice applies to quote prices.
    price = NumberUtil.formatAsPerDigitsPref(newprice, -1);
  }

  /**
   * Overwrites most fields from one streaming message. Change and percent change are worked out at
   * the end, because they depend on the price and previous close set earlier in this method.
   */
  public void updateWithCurrentPrice(CurrentPrice cp) 
  {
		this.updateEventSource=EVENT_SOURCE.STEAMING_CURRENT_PRICE;
		this.symbol = cp.getSymbol();
		// The company name is taken from the symbol description, and only when the message's
		// company name is non-null.
		if (cp.getCompanyName() != null) {this.companyName = cp.getSymbolDescription();}
		updatePriceFromStreaming(cp.getTradePrice());
		// Volume is taken only when it is non-zero and the symbol is not one of the four listed
		// index symbols, so index volume from other sources is kept. The symbol set above must be
		// non-null whenever volume is non-zero.
		if (cp.getVolume() != 0 && ! this.symbol.equals("$SPX") && ! this.symbol.equals("$COMPX") && ! this.symbol.equals("SPX") && ! this.symbol.equals("COMP.IDX"))this.volume = "" + cp.getVolume();
		this.previousClosePrice = cp.getPreviousClosePriceString();
	
		// Bid and ask values are always overwritten with the feed's numbers turned into strings,
		// even when they are zero.
		this.bidPrice = "" + cp.getQuoteBid();
		this.bidSize  = "" + cp.getQuoteBidSize();
	
		this.askPrice = "" + cp.getQuoteAsk();
		this.askSize  = "" + cp.getQuoteAskSize();
	
		String temp =  cp.getAnnualLowPriceString();
		// Empty annual and day price strings are skipped, so earlier values stay in place.
		if (!StringUtil.isEmpty(temp))this.annualLowPrice = temp;
	
		temp =  cp.getAnnualHighPriceString();
		if (!StringUtil.isEmpty(temp))this.annualHighPrice = temp;
	
		int tempD = cp.getAnnualHighDate();
		// A date of 0 counts as absent. Any other value is formatted by
		// DateHelper.toSimpleDateFormat.
		if (tempD != 0)this.annualHighDate = DateHelper.toSimpleDateFormat(tempD);
	
		tempD = cp.getAnnualLowDate();
		if (tempD != 0)this.annualLowDate = DateHelper.toSimpleDateFormat(tempD);
	
		temp =  cp.getDayLowPriceString();
		if (!StringUtil.isEmpty(temp))this.dayLowPrice = temp;
	
		temp =  cp.getDayHighPriceString();
		if (!StringUtil.isEmpty(temp))this.dayHighPrice = temp;
	
		this.earningsPerShare = "" + cp.getEarningsPerShare();
		// P/E is worked out only for positive EPS. For example, trade price 50 and EPS 2.5 give
		// "20.0". Zero or negative EPS stores "0".
		if (cp.getEarningsPerShare() > 0)
		{
			double val = cp.getTradePrice() / cp.getEarningsPerShare();
			this.priceToEarnings = "" + val;
		}
		else
		{
			this.priceToEarnings = "0";
		}
		// Market cap is the trade price times total shares, formatted by
		// NumberUtil.processMarketCap.
		this.marketCap =  mktCap(cp.getTradePrice() * cp.getTotalShares());
		this.time      = TimeHelper.format(cp.getTimestamp()).toUpperCase();
		this.asOfString = cp.getTimestampString();
		this.exchange  = cp.getExchangeName();
		this.quoteType = cp.getQuoteType();
		this.productType = cp.getInstrumentType();
		this.underlyer = cp.getOptionUnderlyer();
		// getChangeInternal never returns null, so change always becomes the recomputed value, or
		// "" if price or previous close is empty.
		String changeTmp = getChangeInternal(true);
		if (changeTmp != null) {this.change = changeTmp;}
		// Recomputes its own change from price and previous close, so the result does not depend
		// on the change field assigned just above.
		this.percentChange = getPercentChangeInternal();
		
  }

  public void updateWithSymbolLookup() 
  {
    throw new RuntimeException("Not implemented yet");
  }

 

  public void updateWithMarketIndices() 
  {
    throw new RuntimeException("Not implemented yet");
  }

  /**
   * Overwrites every listed field, nulls included, and leaves updateEventSource untouched.
   * getAskSize and getBidSize must be non-null, because toString is called on them.
   */
  public void updateWithQuote(Quote quote) 
  {
    this.askPrice = quote.getAsk();
    this.askSize = quote.getAskSize().toString();
    this.bidPrice = quote.getBid();
    this.bidSize = quote.getBidSize().toString();
    this.change = quote.getChange();
    this.previousClosePrice = quote.getClose();
    this.exchange = quote.getExchangeCode();
    this.dayHighPrice = quote.getHigh();
    this.dayLowPrice = quote.getLow();
	this.percentChange = quote.getPercentChange();
    // The price is run through updatePrice, so it is stored in the same formatting as streamed
    // prices when it parses.
    this.price = updatePrice(quote.getPrice());
    this.productType = InstrumentType.fromId(quote.getProductType());
    this.symbol =  quote.getSymbol();
    this.volume = quote.getVolume();	
    
  }

	/**
	 * Tags the source as QUOTE and overwrites the listed fields, nulls included. The quote symbol
	 * must not be null, because its length is read right away.
	 */
	public void updateWithQuote(com.taldemex.quote.Quote quote) {
	    this.updateEventSource=EVENT_SOURCE.QUOTE;
	    this.symbol =  quote.getSymbol();
        // A symbol longer than 20 characters gets an empty company name. Otherwise the name is the
        // first header element from SymbolUtil.getHeader.
        this.companyName = symbol.length() > 20? "" : SymbolUtil.getHeader(quote)[0];
        this.price = updatePrice(quote.getPrice());
        this.volume = quote.getVolume();        
        this.previousClosePrice = quote.getClose();
        this.bidPrice = quote.getBid();
        this.bidSize = quote.getBidSize().toString();
        this.askPrice = quote.getAsk();
        this.askSize = quote.getAskSize().toString();
        this.underlyer = quote.getUnderlyingSymbol();
        this.underlyerType = quote.getUnderlyingTypeCode();        
        this.dayLowPrice = quote.getLow();
        this.dayHighPrice = quote.getHi();
        this.annualLowPrice = quote.getLo52();
        this.annualLowDate = quote.getLo52Date();
        this.annualHighPrice = quote.getHi52();
        this.annualHighDate = quote.getHi52Date();
        this.earningsPerShare = quote.getEps();
        this.priceToEarnings = quote.getPE();          
        this.adjustedFlag = quote.getAdjustedFlag();
        this.marketCap = quote.getMarketCap();     
        // Without a previous close, change cannot be computed, so the quote's own change is used.
        // With one, change is recomputed from price and previous close with a forced plus sign.
        if (StringUtil.isEmpty(previousClosePrice))
        {
          this.change = quote.getChange();
        }
        else 
        {
          String changeTmp = getChangeInternal(true);
          if (changeTmp != null) {this.change = changeTmp;}
        }
        // Unlike the streaming path, percent change is taken from the quote as given and not
        // recomputed.
        this.percentChange = quote.getPercentChange();
        this.time = quote.getTimeStamp();
        this.asOfString = quote.getTimeString();
        this.exchange = quote.getExchangeCode();
        this.quoteType =QuoteType.toType(quote.getQuoteType());
        this.productType = InstrumentType.fromId(quote.getProductType());

	}

	/**
	 * Parses the price and reformats it with the -1 digit setting. Any exception returns the input
	 * string unchanged, so text that cannot be parsed is stored as it arrived.
	 */
	private String updatePrice(String nprice) 
	{
		String s;
		try
		{
			s = NumberUtil.formatAsPerDigitsPref(StringUtil.getPriceValue(nprice), -1);
		} catch (Exception e) {
			s = nprice;
		}
		return s;
	}
	public void setUpdateEventSource(EVENT_SOURCE updateEventSource) {
		this.updateEventSource = updateEventSource;
	}
	public EVENT_SOURCE getUpdateEventSource() {
		return updateEventSource;
	}
	

  /**
   * Public wrapper that the streaming path uses to format price times total shares.
   */
  public String mktCap(double value) {
    return NumberUtil.processMarketCap(value);
  }
  
  /**
   * @return the priceStreamingChange
   *      STREAMING_PRICE_CHANGE_UP - priceStreamingChange = 1
   * 	  STREAMING_PRICE_CHANGE_DOWN - priceStreamingChange = -1
   * 	  STREAMING_PRICE_CHANGE_UNCHANGED - priceStreamingChange = 0 (default)
   */
  public short getPriceStreamingChange() {
    return priceStreamingChange;
  }

}
