/*
 * Decodes one full Level 1 price message for a single symbol into that symbol's shared
 * CurrentPrice record, then hands the record to the market feed manager's delegates. unmarshal
 * binds the header and then calls the inherited unmarshal readers one after another. None of them
 * takes an offset, so the order of the calls alone decides which bytes each field comes from, and
 * it must match the stream layout exactly. Some fields are stored as soon as they are read; others
 * are held in locals and stored near the end. Optional sections depend on the version checks and
 * on isOptionSymbol.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeedMarshal;

import com.selmetor.mobilepro.streamingservice.MarketFeedManager;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.CurrentPrice;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed.OESPrice;
import com.selmetor.mobilepro.streamingservice.MessagingLayer.MessageProcessing.MarketFeedService;

/**
 * This class represents the parameters that are available in a Level 1 price message head.
 */
public class CurrentPriceLevel1MarshalFull extends MarshalFull {
	
    /**
     * This method implements the unmarshalling of a Basic CurrentPrice stream.
     * @param marshalHeader Marshal Header Object
     * @param feedService Market Feed Service
     */
    @Override
    public void unmarshal (MarshalHeader marshalHeader, MarketFeedService feedService) {

        // Must come first, because none of the reads that follow takes the header, and the symbol
        // string is taken from it on the next line.
        useHeader (marshalHeader);

        String symbolStr = marshalHeader.getSymbolString ();
        // The symbol is flagged as having received current price data before any field is decoded,
        // so the flag is set even if a later step fails.
        feedService.setCurrentPriceDataReceived( symbolStr );
        // Get the current price record for this symbol
        CurrentPrice currentPrice = MarketFeedService.getCurrentPrice (symbolStr);

        // Quote block: bid and ask each come as price type, then price, then size. Next come the
        // tick byte, the indicator byte, the time, a 2-character exchange code and a 3-character
        // market center, all stored in one updateWithQuote call.
        byte bidPriceType = unmarshalPriceType ();
        int bidPrice = unmarshalPrice ();
        int bidSize = unmarshalSize ();
        byte askPriceType = unmarshalPriceType ();
        int askPrice = unmarshalPrice ();
        int askSize = unmarshalSize ();
        byte bidTick = unmarshalByte ();
        byte quoteIndicator = unmarshalByte ();
        int quoteTime = unmarshalTime ();
        String quoteExchange = unmarshalFixedLengthString (2);
        String quoteMarketCenter = unmarshalFixedLengthString (3);
        // This byte is read and dropped; it only keeps the reads aligned, and removing it would
        // misalign every field after it.
        unmarshalByte();

        // Tick and indicator arrive as bytes and are widened to char for the record.
        currentPrice.updateWithQuote( symbolStr, quoteExchange, quoteMarketCenter,
                                      quoteTime, bidPriceType, bidPrice,
                                      bidSize, askPriceType, askPrice,
                                      askSize, (char) bidTick, (char) quoteIndicator );

        // Trade block: same order as the quote side, plus a cumulative volume read right after the
        // size.
        byte tradePriceType = unmarshalPriceType ();
        int tradePrice = unmarshalPrice ();
        int tradeSize = unmarshalSize ();
        long cumulativeVolume = unmarshalVolume ();
        byte tradeTick = unmarshalByte ();        
        byte tradeIndicator = unmarshalByte ();
        int tradeTime = unmarshalTime ();

        String tradeExchange = unmarshalFixedLengthString (2);
        String tradeMarket = unmarshalFixedLengthString (3);
        // The full message carries no night-trade flag, so the trade update is always given zero
        // here.
        byte nightTrade = (byte) 0x00;
       
        currentPrice.updateWithTrade( symbolStr, tradeExchange, tradeMarket,
                                      tradeTime, tradePriceType, tradePrice,
                                      cumulativeVolume, tradeSize, (char) tradeTick,
                                      (char) tradeIndicator, nightTrade );

        
        // From here on, each price comes before its price type, the reverse of the quote and trade
        // blocks; swapping a pair of calls would misread both values.
        int annualHighPrice   = unmarshalPrice();
        byte annualHighPriceType  = unmarshalPriceType();
        currentPrice.setAnnualHighPrice(annualHighPriceType, annualHighPrice);
        int annualLowPrice    = unmarshalPrice();
        byte annualLowPriceType  = unmarshalPriceType();
        currentPrice.setAnnualLowPrice(annualLowPriceType, annualLowPrice);
        int dayHighPrice    = unmarshalPrice();
        byte dayHighPriceType  = unmarshalPriceType();
        currentPrice.setDayHighPrice(dayHighPriceType, dayHighPrice);
        int dayLowPrice       = unmarshalPrice();
        byte dayLowPriceType  = unmarshalPriceType();
        currentPrice.setDayLowPrice(dayLowPriceType, dayLowPrice);
        int openPrice       = unmarshalPrice();
        byte openPriceType  = unmarshalPriceType();
        currentPrice.setOpenPrice(openPriceType, openPrice);
        int previousClosePrice  = unmarshalPrice();
        byte previousClosePriceType  = unmarshalPriceType();
        currentPrice.setPreviousClosePrice(previousClosePriceType, previousClosePrice);
        int tradeCount      = unmarshalInt();
        currentPrice.setTradeCount(tradeCount);

        String companyName    = unmarshalVariableLengthString();
        currentPrice.setCompanyName (companyName);
        String sector         = unmarshalVariableLengthString();
        currentPrice.setSector (sector);
        String primaryExchange = unmarshalFixedLengthString (2);
        currentPrice.setPrimaryExchange (primaryExchange);

        short newsItemCount     = unmarshalShort();
        currentPrice.setNewsItemCount (newsItemCount);
        // A long that is read only to skip its bytes; the same holds for the one before the short
        // interest count.
        unmarshalLong();
        long totalShares   = unmarshalLong();
        currentPrice.setTotalShares (totalShares);
        unmarshalLong();
        int sharesShort   = unmarshalInt();
        currentPrice.setSharesShort (sharesShort);
        int earningsPerShare   = unmarshalPrice();
        byte epsPriceType  = unmarshalPriceType();
        currentPrice.setEarningsPerShare (epsPriceType, earningsPerShare);
        int eps_date        = unmarshalInt();
        currentPrice.setEarningsDate (eps_date);
        int dividendsPerShare   = unmarshalPrice();
        byte dpsPriceType  = unmarshalPriceType();
        currentPrice.setDividendsPerShare(dpsPriceType, dividendsPerShare);
        int dividendDate     = unmarshalInt();
        currentPrice.setDividendDate(dividendDate);

        int openInterest = unmarshalInt();
        int openInterestYesterday = unmarshalInt();
        currentPrice.setOpenInterest(openInterest);
        currentPrice.setPreviousDayOpenInterest(openInterestYesterday);

        short contractSize = unmarshalShort();
        currentPrice.setContractSize (contractSize);
        // Not stored on the record; it is used only at the end to build the contract deliverables
        // text.
        int underlyerContractSize = unmarshalInt();

        int strikePrice = unmarshalPrice();
        byte strikePriceType = unmarshalPriceType ();
        currentPrice.setStrikePrice(strikePriceType, strikePrice);

        String optionUnderlyer = unmarshalVariableLengthString ();
        currentPrice.setOptionUnderlyer (optionUnderlyer);

        byte optionStyle = unmarshalByte ();
        int contractShares = unmarshalInt ();
        int expirationDate = unmarshalInt ();
        int daysToExpire = unmarshalInt ();
        int dataType = unmarshalInt ();
        int premium = unmarshalPrice ();
        byte premiumType = unmarshalPriceType ();
        int intrinsicValue = unmarshalPrice ();
        byte intrinsicValueType = unmarshalPriceType ();
        
        currentPrice.setOptionStyle ((char) optionStyle);
        currentPrice.setContractShares (contractShares);
        currentPrice.setExpirationDate (expirationDate);
        currentPrice.setDaysToExpire (daysToExpire);
        currentPrice.setDataType (dataType);
        currentPrice.setPremium (premiumType, premium);
        currentPrice.setIntrinsicValue (intrinsicValueType, intrinsicValue);

        // Beta, earnings estimate and the performance figures below are read now to keep stream
        // order, but are stored only after the deliverables are built.
        byte upc = unmarshalByte ();
        currentPrice.setUPCIndicator (upc);
        byte fsi = unmarshalByte ();
        int closePrice = unmarshalPrice ();
        byte closePriceType = unmarshalPriceType ();
        currentPrice.setFSIIndicator (fsi);
        currentPrice.setClosePrice (closePriceType, closePrice);
        int beta = unmarshalInt ();
        byte betaType = unmarshalByte ();
        int earningsEstimate = unmarshalPrice ();
        byte earningsEstimateType = unmarshalPriceType ();
        int performance1Month = unmarshalInt ();
        int performance3Month = unmarshalInt ();
        int performance6Month = unmarshalInt ();
        int performance12Month = unmarshalInt ();
        int volatility = unmarshalInt ();
        byte volatilityType = unmarshalByte ();
        currentPrice.setVolatility (volatilityType, volatility);
        
        // Eight volatility pairs follow, each an int value and then a one-byte type, and all are
        // stored together afterwards.
        int volatility10Day = unmarshalInt ();
        byte volatility10DayType = unmarshalByte ();
        int volatility20Day = unmarshalInt ();
        byte volatility20DayType = unmarshalByte ();
        int volatility1Month = unmarshalInt ();
        byte volatility1MonthType = unmarshalByte ();
        int volatility2Month = unmarshalInt ();
        byte volatility2MonthType = unmarshalByte ();
        int volatility3Month = unmarshalInt ();
        byte volatility3MonthType = unmarshalByte ();
        int volatility4Month = unmarshalInt ();
        byte volatility4MonthType = unmarshalByte ();
        int volatility5Month = unmarshalInt ();
        byte volatility5MonthType = unmarshalByte ();
        int volatility6Month = unmarshalInt ();
        byte volatility6MonthType = unmarshalByte ();
        currentPrice.setVolatility10Day (volatility10DayType, volatility10Day);
        currentPrice.setVolatility20Day (volatility20DayType, volatility20Day);
        currentPrice.setVolatility1Month (volatility1MonthType, volatility1Month);
        currentPrice.setVolatility2Month (volatility2MonthType, volatility2Month);
        currentPrice.setVolatility3Month (volatility3MonthType, volatility3Month);
        currentPrice.setVolatility4Month (volatility4MonthType, volatility4Month);
        currentPrice.setVolatility5Month (volatility5MonthType, volatility5Month);
        currentPrice.setVolatility6Month (volatility6MonthType, volatility6Month);

        int dividendFrequency = unmarshalInt ();
        int dividendAnnouncementDate = unmarshalInt ();
        currentPrice.setDividendFrequency (dividendFrequency);
        currentPrice.setDividendAnnouncementDate (dividendAnnouncementDate);

        int dividendExDate = unmarshalInt ();
        int dividendRecordDate = unmarshalInt ();
        int dividendYield = unmarshalPrice ();
        byte dividendYieldType = unmarshalPriceType ();
        int dividendAnnual = unmarshalPrice ();
        byte dividendAnnualType = unmarshalPriceType ();
        long tenDayVolume = unmarshalLong ();
        long yesterdayVolume = unmarshalLong ();
        String industry = unmarshalVariableLengthString ();
        // The block trade count and volume go straight into setters, so they are decoded in
        // argument order: count first, then volume.
        currentPrice.setBlockTradeCount (unmarshalInt ());
        currentPrice.setBlockTradeVolume (unmarshalLong ());
        byte exchangeIDAsk = unmarshalByte ();
        int dayHighAsk = unmarshalPrice ();
        byte dayHighAskType = unmarshalPriceType ();
        int dayLowAsk = unmarshalPrice ();
        byte dayLowAskType = unmarshalPriceType ();
        int previousDayAskPrice  = unmarshalPrice();
        byte previousDayAskPriceType  = unmarshalPriceType();
        currentPrice.setPreviousAskPrice (previousDayAskPriceType, previousDayAskPrice);        
        
        byte exchangeIDBid = unmarshalByte ();
        int dayHighBid = unmarshalPrice ();
        byte dayHighBidType = unmarshalPriceType ();
        int dayLowBid = unmarshalPrice ();
        byte dayLowBidType = unmarshalPriceType ();
        int previousDayBidPrice  = unmarshalPrice();
        byte previousDayBidPriceType  = unmarshalPriceType();
        currentPrice.setPreviousBidPrice (previousDayBidPriceType, previousDayBidPrice);


        // This branch reads nothing from the stream. It uses the previous bid and ask stored just
        // above and the previous close stored earlier, so its position does not affect decoding.
        if (isOptionSymbol (marshalHeader)) {
        	
        	double previousBidPrice = currentPrice.getPreviousBidPrice();
        	double previousAskPrice = currentPrice.getPreviousAskPrice();
        	double prevDayClosePrice = currentPrice.getPreviousClosePrice();
        	
        	// Keep the previous close within the previous bid/ask range
        	OESPrice adjPrice;
        	// A zero bid or zero ask means there is no usable range, so the close is kept.
        	// Example: bid 1.20, ask 1.40, close 1.50 picks the ask. A close of 1.10 picks the
        	// bid. A close of exactly 1.20 matches neither strict test and falls to the final
        	// else, keeping the close.
        	if ((previousBidPrice == 0) || (previousAskPrice == 0)) { 
        		adjPrice = currentPrice.getPreviousCloseOESPrice();
        	} else if ((prevDayClosePrice > previousBidPrice) && (prevDayClosePrice < previousAskPrice)) {
        		adjPrice = currentPrice.getPreviousCloseOESPrice();
        	} else if (prevDayClosePrice < previousBidPrice) {
        		adjPrice = currentPrice.getPreviousBidOESPrice();
        	} else if (prevDayClosePrice > previousAskPrice) {
        		adjPrice = currentPrice.getPreviousAskOESPrice();
        	} else {
        		adjPrice = currentPrice.getPreviousCloseOESPrice();
        	}     	
        	
        	// When the chosen price is null, the adjusted previous close is left as it was.
        	if (adjPrice != null) {
            	currentPrice.setAdjustedPrevClosePrice (adjPrice.getPriceType(), adjPrice.getPriceValue());
            }
        }
        // Halted and option-adjusted flags always come before the optional trade-status bytes.
        byte halted = unmarshalByte ();
        byte optionAdjusted = unmarshalByte ();
        // Market state and trade status bytes appear only in the trade-status version; without it
        // the next read starts at the byte after optionAdjusted.
        if (isTradeStatusVersion()) {
            currentPrice.setMarketState(unmarshalByte());
            currentPrice.setTradeStatusInByte(unmarshalByte());
        }
        
        
        // Any value from 2 to 127 is folded to 1, so the deliverables test below uses a single
        // value. Bytes are signed, so stream values 0x80 to 0xFF read as negative and pass through
        // unchanged.
        if (optionAdjusted > 1) {
        	optionAdjusted = 1;
        }
        
        
        // Another byte read only to skip it.
        unmarshalByte();
        currentPrice.setMFPricingParam(unmarshalByte());
        currentPrice.setMFAvailability(unmarshalByte());   
        // The cash amount arrives as an int and a one-byte type. The OESPrice built from them is
        // local and is used only to format the cash part of the deliverables text.
        int mutualFundCashPrice = unmarshalInt();
        byte cashPriceType = unmarshalByte();
        

        currentPrice.setTotalCashPriceType(cashPriceType);
        OESPrice cashPrice = new OESPrice();
        cashPrice.setPrice(cashPriceType, mutualFundCashPrice);        

        // In the OSI version, option symbols carry two extra strings, a display symbol and a
        // description; all other symbols read nothing here and build their description through
        // setSymbolDescription.
        if(isOSIVersion()){
        	if (isOptionSymbol (marshalHeader)) {
        		String displaySymbol = unmarshalVariableLengthString();
        		String optionSymbolDescription = unmarshalVariableLengthString();
        		currentPrice.setDisplaySymbol(displaySymbol);
        		currentPrice.setOptionSymbolDescription(optionSymbolDescription);
        	} else {
        		currentPrice.setSymbolDescription();
        	}
        } else {
        	currentPrice.setSymbolDescription();           	
        }
        
    	// MDAPI versions append a request ID (long) and a symbol status byte.
    	if (isMDAPIVersion()) {
    		long requestID = unmarshalLong();
    	    currentPrice.setRequestID (requestID);
    	    byte symbolStatus = unmarshalByte();
    	    currentPrice.setSymbolStatus(symbolStatus);
    	}
        
        // The underlyer count is always read, but its symbol and share pairs are read only inside
        // the option-adjusted branch below.
        int numOfMultiUnderlyers = unmarshalInt();
        // Starts empty so that a message that is not option-adjusted stores an empty deliverables
        // string over any earlier value.
        String contractDeliverables = "";
               
        if (optionAdjusted == 1) {
        	
            // Example: underlyerContractSize 100, underlyer XYZ, one extra entry ABC with 50
            // shares, and a nonzero cash price gives "100 shares of XYZ, 50 shares of ABC, cash of
            // $" followed by the formatted cash price.
            contractDeliverables = underlyerContractSize + " shares of " + currentPrice.getOptionUnderlyer(); 
            for (int i=0 ; i<numOfMultiUnderlyers; i++) {
            	String symbolString = unmarshalVariableLengthString();
            	int numOfShares = unmarshalInt();
            	contractDeliverables = contractDeliverables + ", " + numOfShares + " shares of " + symbolString; 
            }
            // A zero cash amount leaves out the cash clause.
            if (mutualFundCashPrice != 0) {
            	 contractDeliverables = contractDeliverables + ", cash of $" + cashPrice.getPriceString();
            }
        }
        
        // The values held back since the middle of the message are stored now, once the
        // variable-length tail has been read.
        currentPrice.setContractDeliverables(contractDeliverables);
        currentPrice.setBeta (betaType, beta);
        currentPrice.setEarningsEstimate (earningsEstimateType, earningsEstimate);
        currentPrice.setPerformance1Month (performance1Month);
        currentPrice.setPerformance3Month (performance3Month);
        currentPrice.setPerformance6Month (performance6Month);
        currentPrice.setPerformance12Month (performance12Month);

        currentPrice.setDividendExDate (dividendExDate);
        currentPrice.setDividendRecordDate (dividendRecordDate);
        currentPrice.setDividendYield (dividendYieldType, dividendYield);
        currentPrice.setDividendAnnual (dividendAnnualType, dividendAnnual);
        currentPrice.setTenDayVolume (tenDayVolume);
        currentPrice.setYesterdayVolume (yesterdayVolume);
        currentPrice.setIndustry (industry);

        currentPrice.setExchangeIDAsk (exchangeIDAsk);
        currentPrice.setDayHighAsk (dayHighAskType, dayHighAsk);
        currentPrice.setDayLowAsk (dayLowAskType, dayLowAsk);
        currentPrice.setExchangeIDBid (exchangeIDBid);
        currentPrice.setDayHighBid (dayHighBidType, dayHighBid);
        currentPrice.setDayLowBid (dayLowBidType, dayLowBid);

        currentPrice.setHalted (halted);
        currentPrice.setOptionAdjusted (optionAdjusted);

       // Logging and the delegate update run only after every field is stored, so listeners
       // receive a fully updated record.
       feedService.logExchangeForCurrentPrice (currentPrice);

        // Update all the delegates with the current values
        MarketFeedManager.getInstance().updateDelegatesWithMarketData(currentPrice); 
    	
    }

    /**
     * Treats a symbol as an option when it contains a space or is longer than 20 characters; a
     * plain symbol such as "ABC" is not one. It is called twice with the same header, so both
     * option checks give the same answer.
     */
    private boolean isOptionSymbol (MarshalHeader marshalHeader) {
    	return marshalHeader.getSymbolString().indexOf(' ')>=0 || marshalHeader.getSymbolString().length() > 20;
    }
}
