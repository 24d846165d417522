/*
 * Holds one symbol's level-one market snapshot as a MarketDataEvent: trade and quote updates,
 * fundamentals, dividend data and option fields, most prices kept as OESPrice objects that turn a
 * raw integer and a price-type byte into a double or a string. Feed code fills an instance through
 * updateWithTrade, updateWithQuote and the many setters, and readers use getters. Several getters
 * derive their results: the security type from the symbol, the call or put intent from the option
 * symbol layout, and dates converted to milliseconds. A static map shared by every instance
 * remembers the last previous close per symbol, so a fresh snapshot can fall back on it, and one
 * static parser is shared for yyyyMMdd dates. Some setters also refresh derived text, so call
 * order matters: set the symbol before setPreviousClosePrice, and set the option fields before
 * building the symbol description or computing the time premium.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed;

import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.NumberUtil;
import com.selmetor.mobilepro.common.SymbolUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Extends MarketDataEvent, which supplies the symbol, timeStamp, marketTime, exchange, currency
 * and timestamp-string fields used here without being declared in this class.
 */
public class CurrentPrice extends MarketDataEvent
{
        /*
            Current Price level  class
        */

        public static final int BLOCK_TRADE_QUALIFIER = 10000;

        /**
         * Data-type codes. The first three share values with the SECURITY_TYPE constants below, so
         * getSecurityType can mix both sets in one switch; 4 and 5 exist only in this set.
         */
        public static final int STOCK      = 1;
        public static final int INDEX      = 2;
        public static final int OPTION     = 3;
        public static final int MUTUALFUND = 4;
        public static final int BOND       = 5;

        /**
         * Values compared against getDataType. For any symbol SymbolUtil treats as an option,
         * getDataType returns 3 whatever dataType holds.
         */
        public static final int SECURITY_TYPE_STOCK  = 1;
        public static final int SECURITY_TYPE_INDEX  = 2;
        public static final int SECURITY_TYPE_OPTION = 3;

        long requestID;
        /**
         * Optional override; getDisplaySymbol falls back to the symbol description when this is
         * null or blank.
         */
        String displaySymbol;

        /**
         * Cached description. formatSymbolDescription rebuilds it only while it is null or empty,
         * so once filled it stays until setOptionSymbolDescription or setSymbolDescription
         * replaces it.
         */
        String symbolDescription = "";

        /**
         * Written by setContractShares, which also copies the value into both option multipliers.
         */
        int contractShares;                 // for size of option
        /**
         * optionMultiplier reads 100 and optionMultiplierForColumn reads 0 until setContractShares
         * runs; after that both equal the contract shares.
         */
        private int optionMultiplier = 100, optionMultiplierForColumn = 0;
               
        // price
        OESPrice tradePrice             = new OESPrice();
        /**
         * Each OESPrice is created up front, so its getters can run before any update. Setters
         * change the object in place through setPrice, and the OES getters hand out that same
         * object, so a caller holding one sees later updates.
         */
        OESPrice bidPrice               = new OESPrice();
        OESPrice askPrice               = new OESPrice();
        OESPrice dayHighPrice           = new OESPrice();
        OESPrice dayLowPrice            = new OESPrice();
        OESPrice openPrice              = new OESPrice();
        OESPrice previousClosePrice     = new OESPrice();
        /**
         * Kept apart from previousClosePrice; the shared previous-close fallback never reads or
         * writes it.
         */
        OESPrice adjustedPrevClosePrice = new OESPrice();
        OESPrice previousBidPrice       = new OESPrice();
        OESPrice previousAskPrice       = new OESPrice();
        OESPrice annualHighPrice        = new OESPrice();
        OESPrice annualLowPrice         = new OESPrice();
        OESPrice earningsPerShare       = new OESPrice();
        OESPrice dividendsPerShare      = new OESPrice();
        OESPrice strikePrice            = new OESPrice();
        OESPrice premium                = new OESPrice();
        OESPrice intrinsicValue         = new OESPrice();
        OESPrice closePrice             = new OESPrice();
        OESPrice beta                   = new OESPrice();
        OESPrice earningsEstimate       = new OESPrice();
        OESPrice dividendYield          = new OESPrice();
        OESPrice dividendAnnual         = new OESPrice();
        OESPrice dayHighAsk             = new OESPrice();
        OESPrice dayLowAsk              = new OESPrice();
        OESPrice dayHighBid             = new OESPrice();
        OESPrice dayLowBid              = new OESPrice();
        OESPrice volatility             = new OESPrice();
        OESPrice volatility1Month       = new OESPrice();
        OESPrice volatility3Month       = new OESPrice();
        OESPrice volatility6Month       = new OESPrice();
        OESPrice volatility10Day        = new OESPrice();
        OESPrice volatility20Day        = new OESPrice();
        OESPrice volatility2Month       = new OESPrice();
        OESPrice volatility4Month       = new OESPrice();
        OESPrice volatility5Month       = new OESPrice();
        /**
         * Set to 1 by initialize and changed only by setContractSize; it is separate from
         * contractShares and the option multipliers.
         */
        short contractSize;


        private int numOfDeliverables;
        /**
         * Block-trade counters start at zero and change only through their setters.
         */
        private int blockTrades = 0;
        private long blockTradeVolume = 0;
        private byte totalCashPriceType;
 

        // dates
        int previousCloseDate;
        /**
         * Dates are plain ints. The expiration and dividend dates are turned into milliseconds by
         * getFormattedDateValue, which accepts either a count of seconds or an eight-digit
         * yyyyMMdd value.
         */
        int annualHighDate;
        int annualLowDate;
        int earningsDate;
        int dividendDate;
        int dividendExDate;
        int dividendRecordDate;
        int dividendAnnouncementDate;
        /**
         * Numeric frequency code; setDividendFrequency also stores its text label in
         * strDividendFrequency.
         */
        int dividendFrequency;
        /**
         * Read both as a date by getFormattedOptionExpDateValue and as digits by
         * formatSymbolDescription, which takes the month from characters 4-5 and the two-digit
         * year from characters 2-3 of its decimal text.
         */
        int expirationDate;

        // numbers
        int dataType;
        int tradeCount;
        long tradeVolume;
        int tradeSize;
        int askSize;
        int bidSize;
        long dayVolume;
        int previousDayOpenInterest;
        int openInterest;
        short newsItemCount;
        long shareFloat;
        long totalShares;
        long averageVolume;
        int sharesShort;
        int daysToExpire;
        int performance1Month;
        int performance3Month;
        int performance6Month;
        int performance12Month;
        long tenDayVolume;
        long yesterdayVolume;


        // strings
        String companyName;
        String sector;
        String primaryExchange;
        String optionUnderlyer;
        String callPutIndicator;
        String optionStyle;
        private String contractDeliverables;
        String industry;

        // ticks
        char bidTick;
        /**
         * bidTick and tradeTick are compared with 'U' by the tick indicator getters; any other
         * character, including the zero char a fresh object holds, reads as false.
         */
        char tradeTick;

        // BYTE
        byte symbolStatus;
        /**
         * Setting it through setMarketState also rewrites tradeStatus for the codes P, O, A and C.
         */
        private byte marketState;
        byte expirationYear;
        byte expirationMonth;
        byte upcIndicator;
        byte fsiIndicator;
        byte exchangeIDAsk;
        byte exchangeIDBid;
        byte halted;
        byte optionAdjusted;
        /**
         * Setting it to 'H' through setTradeStatusInByte marks tradeStatus as Halted; other values
         * leave tradeStatus alone.
         */
        private byte    tradeStatusInByte;

            
        // Prev_Close_map <Symbol, Prev_Close_Price>
        private static HashMap<String,Double> prevCloseMap = new HashMap<String, Double> ();

        /**
         * Reads n/a until getNewIntrinsicValue stores formatted text; timePremiumFormatted below
         * stays null until getTimePremium runs.
         */
        String newIntrinsicValueFormatted = "n/a"; // "new Intrinsic Value formatted"
        String timePremiumFormatted;

        /**
         * Shared by setTradeStatusInByte and setMarketState. Whichever of them last matched a
         * known code decides the text, and it is empty before either does.
         */
        String tradeStatus = "";

        /**
         * Each formatted volatility is null until its matching volatility setter stores the
         * two-digit text alongside the price.
         */
        String volatility10DayFormatted;
        String volatility1MonthFormatted;
        String volatility20DayFormatted;
        String volatility2MonthFormatted;
        String volatility3MonthFormatted;
        String volatility4MonthFormatted;
        String volatility5MonthFormatted;
        String volatility6MonthFormatted;
        private Constants.PriceStatus priceStatus;
        /**
         * Set to real-time by every trade or quote update, so a value given to setQuoteType lasts
         * only until the next update.
         */
        private Constants.QuoteType   quoteType;
        private byte MFPricingParam;
        private byte MFAvail;

        /**
         * Returned by getExchangeNameForCostSavings for every NASDAQ-family code.
         */
        public static final String NASDAQ_EXCHANGE_NAME = "NSDQ";

        /**
         * Returned by getOptionIntent. getNewIntrinsicValue compares the intent with CALL and
         * prices any other intent as a put.
         */
        public final static String OPTION_INTENT_CALL   = "CALL";
        public final static String OPTION_INTENT_PUT    = "PUT";

        // SIMPLE DATE FORMAT  to parse dates in yyyyMMdd format
        static SimpleDateFormat sdf = null;


        /**
         * Maps the effective data type to an instrument type. Codes outside 1 to 5, including the
         * 0 a fresh object has, fall back to Stock. Option symbols always map to Option, because
         * getDataType overrides the stored code for them.
         */
        public Constants.InstrumentType getSecurityType()
        {
            Constants.InstrumentType secType;

            switch( getDataType() )
            {
                case SECURITY_TYPE_STOCK:
                        secType = Constants.InstrumentType.Stock;
                        break;
                case SECURITY_TYPE_INDEX:
                        secType = Constants.InstrumentType.Index;
                        break;
                case SECURITY_TYPE_OPTION:
                        secType = Constants.InstrumentType.Option;
                        break;
                // MUTUALFUND and BOND come from the first constant set, since 4 and 5 have no
                // SECURITY_TYPE counterpart.
                case MUTUALFUND :
                        secType = Constants.InstrumentType.MutualFund;
                        break;
                case BOND:
                        secType = Constants.InstrumentType.Bond;
                        break;
                default:
                        secType = Constants.InstrumentType.Stock;
                        break;
            }
            return secType;
        }

        public String getCompanyName()                 { return companyName;             }
        public String getSector()                      { return sector;                  }
        public String getPrimaryExchange()             { return primaryExchange;         }
        public int    getTradeCount()                  { return tradeCount;              }
        public double getDayHighPrice()                { return dayHighPrice.getPrice(); }
        public double getDayLowPrice()                 { return dayLowPrice.getPrice();  }
        public double getOpenPrice()                   { return openPrice.getPrice();    }
        /**
         * Prefers this object's own previous close. When that reads exactly 0, it falls back to
         * the value the shared static map last recorded for the current symbol, which any instance
         * may have written. For example, if one snapshot stored 12.5 for a symbol and a new
         * snapshot for that symbol has no previous close yet, this returns 12.5. With no map entry
         * it returns 0.
         */
        public double getPreviousClosePrice(){

            double prev_price = previousClosePrice.getPrice();
            // A symbol that was never stored gives null, and the null check below then keeps the
            // object's own value.
            Double close_price = prevCloseMap.get(getSymbol());

            if( prev_price == 0 && close_price != null)
            {
                prev_price = close_price;
            }

            return prev_price;
        }


        public double getAdjustedPrevClosePrice()       { return adjustedPrevClosePrice.getPrice(); }
        public double getPreviousBidPrice()            { return previousBidPrice.getPrice();       }
        public double getPreviousAskPrice()            { return previousAskPrice.getPrice();       }

        public double getStrikePrice()                 { return strikePrice.getPrice();            }

        public int    getPreviousCloseDate()           { return previousCloseDate;       }

        public double getAnnualHighPrice()             { return annualHighPrice.getPrice(); }
        public int    getAnnualHighDate()              { return annualHighDate;       }
        public double getAnnualLowPrice()              { return annualLowPrice.getPrice();  }
        public int    getAnnualLowDate()               { return annualLowDate;       }

        public String getDayHighPriceString()          { return dayHighPrice.getPriceString(); }
        public String getDayLowPriceString()           { return dayLowPrice.getPriceString();  }
        public String getOpenPriceString()             { return openPrice.getPriceString();    }
        /**
         * Unlike getPreviousClosePrice, this string never consults the shared map, so it can show
         * the raw zero while the double getter returns the remembered value.
         */
        public String getPreviousClosePriceString()    { return previousClosePrice.getPriceString();   }

        public String getPreviousBidPriceString()      { return previousBidPrice.getPriceString();     }
        public String getPreviousAskPriceString()      { return previousAskPrice.getPriceString();     }
        public String getAnnualHighPriceString()       { return annualHighPrice.getPriceString();      }
        public String getAnnualLowPriceString()        { return annualLowPrice.getPriceString();       }
        public OESPrice getDayHighOESPrice()        { return dayHighPrice;           }
        public OESPrice getDayLowOESPrice()         { return dayLowPrice;            }
        public OESPrice getOpenOESPrice()           { return openPrice;              }
        public OESPrice getPreviousCloseOESPrice()  { return previousClosePrice;     }
        public OESPrice getAdjustedPrevCloseOESPrice()  { return adjustedPrevClosePrice;     }
        public OESPrice getPreviousBidOESPrice()    { return previousBidPrice;       }
        public OESPrice getPreviousAskOESPrice()    { return previousAskPrice;       }
        public OESPrice getAnnualHighOESPrice()     { return annualHighPrice;        }
        public OESPrice getAnnualLowOESPrice()      { return annualLowPrice;         }
        public OESPrice getStrikeOESPrice()         { return strikePrice;            }
        public short getNewsItemCount()                { return newsItemCount;           }
        public long getShareFloat()                    { return shareFloat;              }
        public long getTotalShares()                   { return totalShares;             }
        public long getAverageVolume()                 { return averageVolume;           }
        public long getRequestID()                     { return requestID;               }
        public byte getSymbolStatus()                  { return symbolStatus;            }
        public int  getSharesShort()                   { return sharesShort;             }

        public double getEarningsPerShare()  { return earningsPerShare.getPrice(); }
        public String getEarningsPerShareString()  { return earningsPerShare.getPriceString(); }
        public int    getEarningsDate()               { return earningsDate;            }
        public double getDividendsPerShare() { return dividendsPerShare.getPrice(); }
        public String getDividendsPerShareString() { return dividendsPerShare.getPriceString(); }
        public int    getDividendDate()                                         { return dividendDate;            }
        /**
         * Gives milliseconds only when getDataType reports an option and 0 otherwise, so a
         * non-option that has an expiration date still reports 0.
         */
        public long   getFormattedOptionExpDateValue() 
        {
           return (getDataType() != SECURITY_TYPE_OPTION) ? 0 : getFormattedDateValue(expirationDate);
        }
        
        /**
         * Converts only for data type 1. Indexes, funds, bonds and option symbols get 0 whatever
         * dividendDate holds.
         */
        public long   getFormattedDividendDate() 
        {
           return (getDataType() != SECURITY_TYPE_STOCK) ? 0 : getFormattedDateValue(dividendDate);
        }
        
        public int    getOpenInterest()   { return openInterest;                 }
        public int    getPreviousDayOpenInterest()   { return previousDayOpenInterest;  }
        public byte getExpirationYear()   { return expirationYear;              }
        public byte getExpirationMonth()  { return expirationMonth;             }
        public short getContractSize()    { return contractSize;                }
        public String getOptionUnderlyer() { return optionUnderlyer;             }

        public byte  getUPCIndicator()     { return upcIndicator;                }
        /**
         * Fixed type tag reported to MarketDataEvent consumers for every instance.
         */
        @Override
        public String getType() { return "CurrentPriceLevel1"; }  

        public CurrentPrice ()
        {
            initialize();
        } // default constructor
        /**
         * Calls the base constructor with 0, runs initialize, then overwrites timeStamp, so the
         * caller's time is what remains.
         */
        public CurrentPrice(String symbol ,long time ) {
            super(symbol , 0);
            initialize();
            this.timeStamp = time;
        }

        /**
         * Resets counters, dates and text fields to zero or empty, and contractSize to 1. It does
         * not touch the OESPrice fields, ticks, dataType, strDividendFrequency or the formatted
         * strings, which keep their field defaults. The empty companyName and primaryExchange let
         * isHardToBorrow and the exchange checks run on a fresh object without a null pointer
         * failure.
         */
        void initialize()
        {
            tradeCount = 0;
            dayVolume  = 0;
            previousCloseDate = 0;
            annualHighDate = 0;
            annualLowDate = 0;
            companyName = "";
            sector = "";
            primaryExchange = "";
            shareFloat = 0;
            totalShares = 0;
            averageVolume = 0;
            sharesShort = 0;
            earningsDate = 0;
            dividendDate = 0;
            openInterest = 0;
            previousDayOpenInterest = 0;
            contractSize = 1;
            expirationYear = 0;
            expirationMonth = 0;
            optionUnderlyer = "";
            newsItemCount = 0;
            upcIndicator = 0;
            fsiIndicator = 0;
            performance1Month = 0;
            performance3Month = 0;
            performance6Month = 0;
            performance12Month = 0;
            dividendExDate = 0;
            dividendRecordDate = 0;
            yesterdayVolume = 0;
            industry = "";
            exchangeIDAsk = 0;
            exchangeIDBid = 0;
            halted = 0;
            optionAdjusted = 0;
            dividendAnnouncementDate = 0;
            dividendFrequency = 0;
        } // initialize()

        // Trade update

        public void updateWithTrade (String symbol ,String exchange , String currency ,
                                     int    time   , byte   tradePriceType, int    tradePrice  ,
                                     long   tradeVolume , int tradeSize, char   tradeTick,
                                     char   quoteIndicator , byte tradeCondition)
        {
                // Delegates with a zero tick indicator; the longer overload does the work.
                updateWithTrade(symbol,exchange,currency,time, tradePriceType,tradePrice,
                                tradeVolume, tradeSize,tradeTick, quoteIndicator,
                                tradeCondition,  (byte)0 );
        }

        public void updateWithTrade (String symbol ,String exchange , String currency ,
                                     int    time   , byte   tradePriceType, int    tradePrice  ,
                                     long   tradeVolume , int tradeSize, char   tradeTick,
                                     char   quoteIndicator , byte tradeCondition, byte tickIndicator)
        {
             // Stores only the time, symbol, trade price, volume, size and tick. Each call
             // replaces the previous trade values instead of adding to them, so tradeVolume holds
             // whatever the latest call passed.
             this.setTime(time);
                this.symbol   = symbol;
            
                this.tradePrice.setPrice(tradePriceType, tradePrice);
                this.tradeVolume = tradeVolume;
                this.tradeSize   = tradeSize;
                this.tradeTick   = tradeTick;
                
                // Any trade marks the snapshot real-time, overriding a quote type set earlier
                // through setQuoteType.
                quoteType = Constants.QuoteType.QuoteTypeRealTime;
        }

        // Quote update

        public void updateWithQuote (String symbol ,String exchange , String currency ,
                                     int time , byte   bidPriceType , int bidPrice, int bidSize,
                                     byte askPriceType , int askPrice, int askSize, char bidTick,
                                     char quoteIindicator)
        {
                // Overwrites both sides of the quote and the bid tick in one call, so an update
                // that changes only one side must resend the other side's values.
                this.setTime (time);
                this.symbol    = symbol;
            
                this.bidPrice.setPrice(bidPriceType, bidPrice);
                this.bidSize     = bidSize;
                
                this.askPrice.setPrice(askPriceType, askPrice);
                this.askSize     = askSize;
                this.bidTick    =  bidTick;
                this.quoteType = Constants.QuoteType.QuoteTypeRealTime;
        }
        public long getTradeVolume() { return tradeVolume; }
        public double getQuoteAsk () { return askPrice.getPrice(); }
        public double getQuoteBid () { return bidPrice.getPrice(); }
        public int getQuoteAskSize () { return askSize; }
        public int getQuoteBidSize () { return bidSize; }
        public long getTime() { return timeStamp;}
        public double getTradePrice() { return tradePrice.getPrice();}
        public byte getTradePriceType() { return tradePrice.getPriceType(); }

        String service = "";

        @Override
        public String getService()
        {
                return service;
        }
        @Override
        public void setService( String aService )
        {
                // Marks the event modified before storing the new service name.
                markModified();
                service = aService;
        }

        /**
         * Returns the trade volume from the latest updateWithTrade, not the dayVolume field that
         * setVolume writes.
         */
        public long getVolume() { return tradeVolume; }

        public void setVolume( long volume )
        {
            markModified();
            dayVolume = volume;
        }

        /**
         * Symbols starting with '+' never count. The exchange must match the two-character code
         * exactly, trailing space included, so a bare U fails here even though getExchangeName
         * accepts it. An empty symbol throws from charAt(0).
         */
        public boolean isOTCBB()
        {
            // if not an OPRA symbol and on OTCBB, return true
            return((symbol.charAt(0) != '+') && ((primaryExchange.equals("U "))
                    || (primaryExchange.equals("V "))));
        }

        /**
         * Q and S are also covered by isNASDAQ, so a symbol can be both OTC and NASDAQ at once.
         */
        public boolean isOTC()
        {
            // if not an OPRA symbol and on OTC, return true
            return((symbol.charAt(0) != '+') && ((primaryExchange.equals("Q "))
                    || (primaryExchange.equals("S "))));
        }

        /**
         * Matches nine two-character codes. O and T count as listed here, while getExchangeName
         * labels them Instinet and NASDAQ Listed.
         */
        public boolean isListed()
        {
            // if not an OPRA symbol and on an exchange, return true
            return((symbol.charAt(0) != '+')
                    &&  ((primaryExchange.equals("A "))
                    ||  (primaryExchange.equals("B "))
                    ||  (primaryExchange.equals("C "))
                    ||  (primaryExchange.equals("M "))
                    ||  (primaryExchange.equals("N "))
                    ||  (primaryExchange.equals("O "))
                    ||  (primaryExchange.equals("P "))
                    ||  (primaryExchange.equals("T "))
                    ||  (primaryExchange.equals("X ") )))
                    ;
        }

        /**
         * Covers Q, S, U and V only. T and D, which getExchangeNameForCostSavings maps to NSDQ,
         * return false here.
         */
        public boolean isNASDAQ()
        {
                return ((symbol.charAt(0) != '+')
                                &&  ((primaryExchange.equals("Q "))
                        ||  (primaryExchange.equals("S "))
                        ||  (primaryExchange.equals("U "))
                        ||  (primaryExchange.equals("V ") ))) ;
        }

        /**
         * True only for 'U'; a down tick, a zero char or any other code gives false.
         */
        public boolean getBidTickIndicator()
        {
            return bidTick == 'U';
        }

        public boolean getTradeTickIndicator()
        {
            return tradeTick == 'U';
        }

        public char getBidTick() { return bidTick;}
        public char getTradeTick() { return tradeTick;}


        /**
         * Copies only the timestamp and symbol from the other snapshot, leaving this object's
         * prices, sizes and fundamentals unchanged.
         */
        public void updateLevel1(CurrentPrice cPrice)
        {
            timeStamp = cPrice.timeStamp;
            symbol = cPrice.symbol;
        }

        public void setCompanyName( String value )                 { companyName = value; }
        public void setSector( String value )                        { sector = value; }
        /**
         * Also passes the code to the base class setExchange, so the two copies match as long as
         * this setter is the one used.
         */
        public void setPrimaryExchange( String value )           { primaryExchange = value; setExchange(value); }
        public void setTradeCount( int value )                       { tradeCount = value; }
        public void setDayHighPrice( byte priceType , int  priceValue)  { dayHighPrice.setPrice(priceType, priceValue); }
        public void setDayLowPrice( byte  priceType , int  priceValue)  { dayLowPrice.setPrice(priceType, priceValue); }
        public void setOpenPrice( byte priceType , int  priceValue)     { openPrice.setPrice(priceType, priceValue); }
        /**
         * Also records the converted price in the static map under getSymbol(), so the symbol must
         * be set first. A later call for the same symbol from any instance replaces the entry. A
         * zero price is stored as well, which replaces an earlier non-zero entry and leaves
         * getPreviousClosePrice with 0 as its fallback.
         */
        public void setPreviousClosePrice( byte priceType , int  priceValue)     { previousClosePrice.setPrice(priceType, priceValue);
                                                                                   prevCloseMap.put(getSymbol(), previousClosePrice.getPrice()); }
        public void setAdjustedPrevClosePrice( byte priceType , int  priceValue)     { adjustedPrevClosePrice.setPrice(priceType, priceValue); }
        /**
         * Hands the given OESPrice to the existing field's setPrice rather than replacing the
         * field, so references from getAdjustedPrevCloseOESPrice stay valid.
         */
        public void setAdjustedPrevClosePrice( OESPrice price)     { adjustedPrevClosePrice.setPrice(price); }
        public void setPreviousBidPrice( byte priceType , int  priceValue)       { previousBidPrice.setPrice(priceType, priceValue); }
        public void setPreviousAskPrice( byte priceType , int  priceValue)       { previousAskPrice.setPrice(priceType, priceValue); }
        public void setAnnualHighPrice( byte  priceType , int  priceValue)     { annualHighPrice.setPrice(priceType, priceValue); }
        public void setAnnualLowPrice( byte priceType , int  priceValue)       { annualLowPrice.setPrice(priceType, priceValue); }
        public void setEarningsPerShare( byte priceType , int  priceValue)  { earningsPerShare.setPrice(priceType, priceValue); }
        public void setDividendsPerShare( byte priceType , int  priceValue)  { dividendsPerShare.setPrice(priceType, priceValue); }
        public void setStrikePrice( byte  priceType , int  priceValue)  { strikePrice.setPrice(priceType, priceValue); }
        public void setNewsItemCount( short value )                  { newsItemCount = value; }
        public void setShareFloat( long value )                      { shareFloat = value; }
        public void setTotalShares( long value )                     { totalShares = value; }
        public void setAverageVolume( long value )                   { averageVolume = value; }
        public void setRequestID( long value )                       { requestID = value; }
        public void setSymbolStatus( byte value )                    { symbolStatus = value; }
        public void setSharesShort( int value )                     { sharesShort  = value; }
        public void setPreviousCloseDate( int value )              { previousCloseDate = value;       }
        public void setAnnualHighDate( int value )             { annualHighDate = value;       }
        public void setAnnualLowDate( int value )             { annualLowDate = value;       }
        public void setEarningsDate( int value )                 { earningsDate = value;            }
        public void setDividendDate( int value )                { dividendDate = value;            }
        public void setOpenInterest( int value )                { openInterest = value;                 }
        public void setPreviousDayOpenInterest( int value )   { previousDayOpenInterest = value;  }
        public void setContractSize( short value )               { contractSize = value;                }
        public void setExpirationYear( byte value )               { expirationYear = value;              }
        public void setExpirationMonth( byte value )              { expirationMonth = value;             }
        public void setOptionUnderlyer( String value )               { optionUnderlyer = value;             }
        public void setUPCIndicator( byte value )                { upcIndicator = value;                }

        /**
         * Searches companyName for the fixed marker text anywhere in it. The empty default returns
         * false, but a null passed to setCompanyName would make this throw.
         */
        public boolean isHardToBorrow()
        {
            return (-1 != companyName.indexOf("UPC 11830"));
        }

        /**
         * Reads only the first character of primaryExchange, so Q and Q followed by a space give
         * the same name. Null or empty input and unknown codes return an empty string.
         */
        public String getExchangeName()
        {
            String exchange="";

            if( (primaryExchange == null ) || ( primaryExchange.length() == 0))
            {
                exchange = "";
            }
            else
            {
                switch( primaryExchange.charAt(0) )
                {
                    case 'A': // American Stock Exchange
                        exchange = "AMEX";
                        break;
                    case 'N': // New York Stock Exchange
                        exchange = "NYSE";
                        break;
                    case 'M': // Chicago
                        exchange = "Chicago";
                        break;
                    case 'P': // Pacific Stock Exchange
                        exchange = "Pacific";
                        break;
                    case 'D': // NASDAQ Third Market
                        exchange = "NASDAQ Third Market";
                        break;
                    case 'Q': // NASDAQ
                        exchange = "NASDAQ";
                        break;
                    case 'X': // Philadelphia Stock Exchange
                        exchange = "Philadelphia";
                        break;
                    case 'B': // Boston Stock Exchange
                        exchange = "Boston";
                        break;
                    case 'C': // Cincinnati, or CBOT for OPRA symbols
                        // The symbol is read only in this case, so an empty symbol fails only when
                        // the exchange code starts with C.
                        exchange = '+' != symbol.charAt(0) ? "Cincinnati" : "CBOT";
                        break;
                    case 'T': // NASDAQ Listed
                        exchange = "NASDAQ Listed";
                        break;
                    case 'S': // NASDAQ SmallCap
                        exchange = "NASDAQ SmallCap";
                        break;
                    case 'U': // NASDAQ Bulletin Board Domestic
                        exchange = "NASDAQ BB Domestic";
                        break;
                    case 'V': // NASDAQ Bulletin Board Foreign
                        exchange = "NASDAQ BB Foreign";
                        break;
                    case 'F': // Mutual Funds
                        exchange = "Mutual Funds";
                        break;
                    case 'O': // Instinet
                        exchange = "Instinet";
                        break;
                    default:
                        exchange = "";
                        break;
                }
            }
           return exchange;
        } // getExchangeName()

    /**
     * Like getExchangeName, but all NASDAQ codes (D, Q, S, T, U, V) map to NSDQ.
     */
        public String getExchangeNameForCostSavings() {
          // Unlike getExchangeName it has no null or empty check, so such a primaryExchange
          // throws. Unknown codes return null instead of an empty string, so callers must check
          // for null.
          String exchange = "";

          switch( primaryExchange.charAt(0) )
          {
              case 'A': // American Stock Exchange
                  exchange = "AMEX";
                  break;
              case 'N': // New York Stock Exchange
                  exchange = "NYSE";
                  break;
              case 'M': // Chicago
                  exchange = "Chicago";
                  break;
              case 'P': // Pacific Stock Exchange
                  exchange = "Pacific";
                  break;
              // Six NASDAQ-family codes collapse to one name, including D, which isNASDAQ does not
              // recognize.
              case 'D':
              case 'Q':
              case 'T':
              case 'S':
              case 'U':
              case 'V':
                  exchange = NASDAQ_EXCHANGE_NAME;
                  break;
              case 'X': // Philadelphia Stock Exchange
                  exchange = "Philadelphia";
                  break;
              case 'B': // Boston Stock Exchange
                  exchange = "Boston";
                  break;
              case 'C': // Cincinnati, or CBOT for OPRA symbols
                  exchange = '+' != symbol.charAt(0) ? "Cincinnati" : "CBOT";
                  break;
              case 'F': // Mutual Funds
                  exchange = "Mutual Funds";
                  break;
              case 'O': // Instinet
                  exchange = "Instinet";
                  break;
              default:
                  exchange = null;
                  break;
          }
          return exchange;
        } // getExchangeNameForCostSavings()

        /**
         * Derives call or put from the symbol layout, not from the callPutIndicator field. A
         * 21-character option symbol is read at index 12, where 'C' gives CALL and 'P' gives PUT,
         * and any other character there gives an empty string. Other option symbols use the
         * second-to-last character: a letter before 'M' means CALL and 'M' or later means PUT, so
         * 'A' gives CALL and 'X' gives PUT. Non-option symbols give an empty string.
         */
        public String getOptionIntent()
        {
            if (SymbolUtil.isOptionSymbol(symbol))
            {
                if (symbol.length() != 21)
                {
                    return (symbol.charAt(symbol.length() - 2) < 'M')
                            ? OPTION_INTENT_CALL
                            : OPTION_INTENT_PUT;
                }
                //the following condition is for OCC compliant symbol.
                if (symbol.charAt(12) == 'C')
                {
                    return OPTION_INTENT_CALL;
                }
                if (symbol.charAt(12) == 'P')
                {
                    return OPTION_INTENT_PUT;
                }
            }
            return "";
        }

        public String getOptionStyle()      { return  optionStyle;        }
        /**
         * Recomputes from the symbol on each call, so the value stored by setCallPutIndicator has
         * no effect on what this returns.
         */
        public String getCallPutIndicator() { return getOptionIntent(); }
        public int    getContractShares()   { return  contractShares;     }
        public int    getExpirationDate()   { return  expirationDate;     }
        public int    getDaysToExpire()     { return  daysToExpire;       }

        /**
         * Returns 3 for any option symbol whatever setDataType stored. Other symbols get the
         * stored code, which is 0 on a fresh object. Every date-formatting getter, getSecurityType
         * and the description builder go through this method.
         */
        public int    getDataType()         
        {
            if(SymbolUtil.isOptionSymbol(getSymbol()))
            {
                return SECURITY_TYPE_OPTION;
            }
            return dataType;
        }
        public double getPremium()          { return premium.getPrice();           }
        public double getIntrinsicValue()   { return intrinsicValue.getPrice();    }

        public void setOptionStyle( char style )
            {  optionStyle = convertToString(style);        }
        public void setCallPutIndicator( char indicator )
            {  callPutIndicator = convertToString(indicator); }
        public void setContractShares ( int shares )
            {
                // Overwrites both option multipliers too, replacing optionMultiplier's starting
                // value of 100.
                this.contractShares = shares;
                setOptionMultiplier(contractShares);
            }

        public void setExpirationDate( int expDate )
            {  expirationDate = expDate;  }
        public void setDaysToExpire( int expDays )
            {  daysToExpire = expDays;    }
        public void setDataType( int type )
            {  dataType = type;           }
        public void setPremium( byte premiumType , int in_premium )
            {  premium.setPrice(premiumType,in_premium);  }
        public void setIntrinsicValue( byte valueType , int in_intrinsicValue )
         {  intrinsicValue.setPrice(valueType, in_intrinsicValue);
         }

        // String conversion utilities

         public String convertToString( char c )
            {
                // Wraps the char to produce a one-character string; the option style and call/put
                // setters use it.
                Character wrapper = new Character(c);

                return wrapper.toString();
            }

         public void     setFSIIndicator( byte indicator ) {fsiIndicator = indicator;}
         public byte     getFSIIndicator() {  return fsiIndicator;                    }
         public void     setClosePrice( byte  priceType , int  priceValue){closePrice.setPrice(priceType, priceValue ); }
         public double    getClosePrice() { return closePrice.getPrice(); }
         public String   getClosePriceString() { return closePrice.getPriceString();}

         public void      setBeta( byte betaType , int  beta )       { this.beta.setPrice(betaType , beta ); }
         public double getBeta() { return beta.getPrice();}
         public String   getBetaString() { return beta.getPriceString();}

         public void      setEarningsEstimate( byte earningsEstimateType , int  earningsEstimate)   {this.earningsEstimate.setPrice(earningsEstimateType,  earningsEstimate ) ; }
         public double getEarningsEstimate() { return earningsEstimate.getPrice(); }
         public String   getEarningsEstimateString() { return earningsEstimate.getPriceString();    }

         public void      setPerformance1Month( int  performance1Month )                     { this.performance1Month = performance1Month ;}
         public int       getPerformance1Month()         { return performance1Month ;}
         public void      setPerformance3Month( int  performance3Month ) {this.performance3Month = performance3Month ;}
         public int       getPerformance3Month() { return performance3Month;}
         public void      setPerformance6Month( int  performance6Month) { this.performance6Month = performance6Month;}
         public int       getPerformance6Month() { return performance6Month;}
         public void      setPerformance12Month( int  performance12Month) { this.performance12Month = performance12Month ;}
         public int       getPerformance12Month() { return performance12Month ;}

         public void      setDividendExDate( int dividendExDate){this.dividendExDate = dividendExDate; }
         public int       getDividendExDate() {return dividendExDate;}
         public long       getFormattedDividendExDate() 
         {
            // Same rule as getFormattedDividendDate: 0 for any data type other than 1.
            return (getDataType() != SECURITY_TYPE_STOCK) ? 0 : getFormattedDateValue(dividendExDate);
         }
                
         public void      setDividendAnnouncementDate( int dividendAnnouncementDate) { this.dividendAnnouncementDate = dividendAnnouncementDate;}
         public int       getDividendAnnouncementDate() {return dividendAnnouncementDate;}
         
         public long       getFormattedDividendAnnouncementDate()
         {
            // Same stock-only rule: indexes, funds, bonds and options report 0.
            return (getDataType() != SECURITY_TYPE_STOCK) ? 0 : getFormattedDateValue(dividendAnnouncementDate);
         }
         
         public void setDividendFrequency( int dividendFrequency)
         {
            // Keeps the numeric code and its label in step. Assigning dividendFrequency any other
            // way would leave strDividendFrequency stale, and the label is null until this or
            // setStrDividendFrequency runs.
            this.dividendFrequency = dividendFrequency;
            setStrDividendFrequency( this.dividendFrequency );
         }

        public void setStrDividendFrequency( int dividendFrequency )
        {
            // Each comparison widens the int to double, so the chain works as whole-number
            // equality. Codes 0 to 6 and 8 get a label, while 7, negatives and anything above 8
            // keep n/a; for example, 4 becomes Quarterly and 7 becomes n/a. The method is public,
            // so it can also set a label that disagrees with dividendFrequency.
            String strDisplayValue = new String( "n/a" );
            if( dividendFrequency == 0.0 ){         strDisplayValue = "None";  }
            else if( dividendFrequency == 1.0 ){   strDisplayValue = "Annual";}
            else if( dividendFrequency == 2.0 ){   strDisplayValue = "Semi-Annual";}
            else if( dividendFrequency == 3.0 ){   strDisplayValue = "Thrice Yearly";}
            else if( dividendFrequency == 4.0 ){   strDisplayValue = "Quarterly";}
            else if( dividendFrequency == 5.0 ){   strDisplayValue = "Monthly";}
            else if( dividendFrequency == 6.0 ){   strDisplayValue = "Bi-monthly";}
            else if( dividendFrequency == 8.0 ){   strDisplayValue = "Variable";}
            strDividendFrequency = strDisplayValue;
        }

         public int getDividendFrequency()
         {
            return dividendFrequency;
         }
         public String getStrDividendFrequency()
         {
            return strDividendFrequency;
         }

         /**
          * Null on a fresh object, since neither the field declaration nor initialize gives it a
          * value.
          */
         String strDividendFrequency;

         public void      setDividendRecordDate( int dividendRecordDate)            { this.dividendRecordDate = dividendRecordDate;}
         public int       getDividendRecordDate() {return dividendRecordDate;}
         public long      getFormattedDividendRecordDate() 
         {
            return (getDataType() != SECURITY_TYPE_STOCK) ? 0 : getFormattedDateValue(dividendRecordDate);
         }
         
         // dates come either in seconds or in yyyyMMdd format; both are
         // converted to milliseconds
         private long getFormattedDateValue(int dividendRelatedDatesToFormat)
         {
            // A value whose decimal text is not eight characters long is taken as seconds. It is
            // held in a long before the multiply by 1000, so large values do not overflow int, and
            // then the 14,400,000 ms offset is added. For example, 1000 seconds gives 1,000,000 +
            // 14,400,000 = 15,400,000 ms, while 0 stays 0. An eight-character value goes to the
            // yyyyMMdd parser instead.
            long milSecs = 0;
            long milSec = dividendRelatedDatesToFormat;
            // The length counts a minus sign, so an eight-character negative number such as
            // -1234567 takes the date branch and returns 0 because of the positive check there.
            if (("" + milSec).length() != 8)
            {
               long sec = milSec;
               long constantForGMT = 4 * 3600 * 1000; // four hours
               long constantForMiliSecToSec = 1000;
               milSecs = (sec != 0) ? sec * constantForMiliSecToSec + constantForGMT : 0;
            }
            else
            {
               // The parser is created once and then shared by every instance through the static
               // field. It parses in the JVM default time zone, so the result is midnight local
               // time of that day.
               if (sdf == null)
               {
                  sdf = new SimpleDateFormat("yyyyMMdd");
               }
               try
               {
                  // SimpleDateFormat is lenient by default, so eight digits with an out-of-range
                  // month or day roll over into a later date rather than throwing.
                  if (milSec > 0)
                  {
                     Date d = sdf.parse(milSec + "");
                     milSecs = d.getTime();
                  }
               }
               catch (ParseException e)
               {
                  // unparsable dates are reported as 0
               }
            }
            return milSecs;
         }
         
       
         public void      setDividendYield( byte dividendYieldType,
                                             int dividendYield )                   { this.dividendYield.setPrice(dividendYieldType , dividendYield);
                                                                                    }
         public double getDividendYield() { return dividendYield.getPrice();}
         public String   getDividendYieldString() { return dividendYield.getPriceString();}
         public void      setDividendAnnual( byte dividendAnnualType , int  dividendAnnual) { this.dividendAnnual.setPrice(dividendAnnualType , dividendAnnual); }
         public double getDividendAnnual() { return dividendAnnual.getPrice();}
         public String   getDividendAnnualString() { return dividendAnnual.getPriceString();}

         public void      setTenDayVolume( long tenDayVolume){ this.tenDayVolume = tenDayVolume;}
         public long       getTenDayVolume() { return tenDayVolume;}
         public void      setYesterdayVolume( long yesterdayVolume){ this.yesterdayVolume = yesterdayVolume;}
         public long       getYesterdayVolume() {return yesterdayVolume;}

         public void setIndustry(String industry) {
           this.industry = industry;
         }

         public String getIndustry() {
           return industry;
         }

         public void setExchangeIDAsk(byte exchangeIDAsk) {
           this.exchangeIDAsk = exchangeIDAsk;
         }

         public byte getExchangeIDAsk() {
           return exchangeIDAsk;
         }

         public void setDayHighAsk(byte dayHighAskType,  int dayHighAsk) {
           this.dayHighAsk.setPrice(dayHighAskType, dayHighAsk);
         }

         public double getDayHighAsk() {
           return dayHighAsk.getPrice();
         }

         public String getDayHighAskString() {
           return dayHighAsk.getPriceString();
         }

         public void setDayLowAsk(byte dayLowAskType,  int dayLowAsk) {
           this.dayLowAsk.setPrice(dayLowAskType, dayLowAsk);
         }

         public double getDayLowAsk() {
           return dayLowAsk.getPrice();
         }

         public String getDayLowAskString() {
           return dayLowAsk.getPriceString();
         }

         public void setExchangeIDBid(byte exchangeIDBid) {
           this.exchangeIDBid = exchangeIDBid;
         }

         public byte getExchangeIDBid() {
           return exchangeIDBid;
         }

         public void setDayHighBid(byte dayHighBidType,  int dayHighBid) {
           this.dayHighBid.setPrice(dayHighBidType, dayHighBid);
         }

         public double getDayHighBid() {
           return dayHighBid.getPrice();
         }

         public String getDayHighBidString() {
           return dayHighBid.getPriceString();
         }

         public void setDayLowBid(byte dayLowBidType,  int dayLowBid) {
           this.dayLowBid.setPrice(dayLowBidType, dayLowBid);
         }

         public double getDayLowBid() {
           return dayLowBid.getPrice();
         }

         public String getDayLowBidString() {
           return dayLowBid.getPriceString();
         }

         public void setHalted(byte halted) {
           this.halted = halted;
         }

         public byte getHalted() {
           return halted;
         }

         public void setOptionAdjusted(byte optionAdjusted) {
           this.optionAdjusted = optionAdjusted;
         }

         public byte getOptionAdjusted() {
           return optionAdjusted;
         }

         public int getTradeSize(){
             return tradeSize;
         }
         public void setVolatility (byte volatilityType,  int volatility) { this.volatility.setPrice(volatilityType, volatility); }
         public double getVolatility () { return volatility.getPrice(); }

         /**
          * Stores the price first and then formats the converted double, so the formatted string
          * matches the price just set. The other period volatility setters follow the same order,
          * while setVolatility keeps no formatted copy.
          */
         public void      setVolatility1Month  (byte volatility1MonthType , int volatility1Month)
         {
             this.volatility1Month.setPrice(volatility1MonthType, volatility1Month);
             setVolatility1MonthFormatted( getVolatility1Month() );
         }
         public double getVolatility1Month() { return volatility1Month.getPrice(); }

         public void      setVolatility3Month  ( byte volatility3MonthType , int volatility3Month)
         {
             this.volatility3Month.setPrice(volatility3MonthType,volatility3Month);
             setVolatility3MonthFormatted( getVolatility3Month() );
         }
         public double getVolatility3Month() { return volatility3Month.getPrice(); }

         public void      setVolatility6Month  ( byte volatility6MonthType , int volatility6Month)
         {
             this.volatility6Month.setPrice(volatility6MonthType, volatility6Month);
             setVolatility6MonthFormatted( getVolatility6Month() );
         }
         public double getVolatility6Month() { return volatility6Month.getPrice(); }

         public void      setVolatility10Day( byte volatility10DayType , int volatility10Day)
         {
             this.volatility10Day.setPrice(volatility10DayType,volatility10Day);
             setVolatility10DayFormatted( getVolatility10Day() );
         }
         public double getVolatility10Day() { return volatility10Day.getPrice(); }

         public void      setVolatility20Day( byte volatility20DayType , int volatility20Day)
         {
             this.volatility20Day.setPrice(volatility20DayType,volatility20Day);
             setVolatility20DayFormatted(getVolatility20Day() );
         }
         public double getVolatility20Day() { return volatility20Day.getPrice(); }

         public void      setVolatility2Month ( byte volatility2MonthType, int volatility2Month)
         {
             this.volatility2Month.setPrice(volatility2MonthType,volatility2Month);
             setVolatility2MonthFormatted( getVolatility2Month() );
         }
         public double getVolatility2Month() { return volatility2Month.getPrice(); }

         public void      setVolatility4Month( byte volatility4MonthType , int volatility4Month)
         {
             this.volatility4Month.setPrice(volatility4MonthType, volatility4Month);
             setVolatility4MonthFormatted( getVolatility4Month() );
         }
         public double getVolatility4Month() { return volatility4Month.getPrice(); }

         public void      setVolatility5Month( byte volatility5MonthType , int volatility5Month)
         {
             this.volatility5Month.setPrice(volatility5MonthType,volatility5Month);
             setVolatility5MonthFormatted( getVolatility5Month() );
         }
         public double getVolatility5Month() { return volatility5Month.getPrice(); }

         /**
          * Computes intrinsic value from this option's strike and the given underlying snapshot's
          * last trade price; that snapshot must be non-null. A call pays max(0, last - strike) and
          * anything else pays max(0, strike - last). With strike 50 and last 53.2, a call gives
          * 3.2 and a put gives 0; with last 47, a put gives 3. As a side effect it refreshes
          * newIntrinsicValueFormatted, so reading that string before the first call gives n/a.
          */
         public double getNewIntrinsicValue(CurrentPrice optUnLyerCurPrice)
         {
             double intrinsicVal ;
             String CallPutIndicator = getCallPutIndicator();
             // An empty intent, as for a non-option symbol, does not equal CALL and is priced as a
             // put.
             boolean isCall = (CallPutIndicator.equals(OPTION_INTENT_CALL));
             double strikePrice = getStrikePrice();
             double lastPrice = optUnLyerCurPrice.getTradePrice();

             if(isCall)
             {
                 // A last price equal to the strike yields 0 for both calls and puts.
                 intrinsicVal =  ((lastPrice <= strikePrice)?0:
                 (lastPrice - strikePrice));

             }
             else
             {
                 intrinsicVal =  ((lastPrice >= strikePrice)?0:
                 (strikePrice - lastPrice));

             }
             setNewIntrinsicValueFormatted(intrinsicVal);
             return intrinsicVal;
         }

         /**
          * Subtracts the intrinsic value from the midpoint of this option's bid and ask, then
          * clamps the result at 0. With bid 3.4, ask 3.6 and intrinsic 3.2, the result is 3.5 -
          * 3.2 = 0.3. Because it calls getNewIntrinsicValue, it refreshes both formatted strings.
          */
         public double getTimePremium(CurrentPrice optUnLyerCurPrice)
        {
            double bidPrice = getQuoteBid();
            double askPrice = getQuoteAsk();
            double intrinsicValue = getNewIntrinsicValue(optUnLyerCurPrice);
            double timePremium = ((bidPrice + askPrice)/2 - intrinsicValue);
            // A missing quote side reads 0 and pulls the midpoint down; this clamp turns the
            // resulting negative into 0.
            if (timePremium < 0) timePremium = 0;
            setTimePremiumFormatted (timePremium);
            return timePremium;
        }

         /**
          * Prints only identity and timing fields, most of them inherited from the base class;
          * prices and sizes are left out.
          */
         @Override
         public String toString()
         {
                 StringBuffer sb = new StringBuffer("CurrentPrice: " );
                 sb.append( "symbol: ").append(getSymbol());
                 sb.append( ", timeStamp: ").append(timeStamp);
                 sb.append( ", marketTime: ").append(marketTime);
                 sb.append( ", isTimestampStringDirty: ").append(isTimestampStringDirty);
                 sb.append( ", timeStampString: ").append(timeStampString);
                 sb.append( ", exchange: ").append(exchange);
                 sb.append( ", currency: ").append(currency);
                 return sb.toString();
         }


        public int     getBlockTradeCount()        {return this.blockTrades;}
        public void    setBlockTradeCount(int val) { this.blockTrades = val; }
        public long getBlockTradeVolume()            {return this.blockTradeVolume;}
        public void    setBlockTradeVolume(long val) {this.blockTradeVolume = val; }
        public byte  getMFPricingParam()             {return this.MFPricingParam;}
        public void    setMFPricingParam(byte val)   {this.MFPricingParam = val; }
        public byte  getMFAvailability()             {return this.MFAvail;}
        public void    setMFAvailability(byte val)  {this.MFAvail = val; }
        public byte getTradeStatusInByte()
        {
            return tradeStatusInByte;
        }
        public void setTradeStatusInByte(byte val)
        {
            tradeStatusInByte =  val;
            // Masks with 0xFF so a negative byte maps to a char from 0 to 255 instead of a
            // sign-extended value. Only 'H' changes tradeStatus, so a later non-halt value leaves
            // Halted in place until setMarketState overwrites it.
            char stat = (char) (val & 0xFF);
            if (stat == 'H') {
               tradeStatus = "Halted";
            }
        }
        public byte getMarketState()                 {return this.marketState;}
        public void setMarketState(byte val)
        {
            this.marketState = val;
            // Same masking. P, O, A and C overwrite tradeStatus, including a Halted set earlier,
            // and any other code leaves it as it was.
            char mktSt = (char)(this.marketState & 0xFF);
            if( 'P' == mktSt )
                tradeStatus = "Pre-Mkt";
            else if( 'O' == mktSt )
                tradeStatus = "Open";
            else if( 'A' == mktSt )
                tradeStatus = "After-Hrs";
            else if( 'C' == mktSt )
                tradeStatus = "Closed";
        }
        public String getTradeStatus(){ return tradeStatus;}

       public void setDisplaySymbol(String displaySymbol){
           this.displaySymbol = displaySymbol;
       }

        public String getDisplaySymbol(){
           // Treats a whitespace-only value as unset, then returns the symbol description, which
           // may still be empty if none has been built.
           return ((displaySymbol == null) || (displaySymbol.trim().equals("")) ?
                        getSymbolDescription():displaySymbol);
        }

          public void setOptionSymbolDescription(String description)
          {
             // For option symbols this hands over to formatSymbolDescription, which builds text
             // only when the stored description is null or empty. So a non-empty description
             // passed in is kept for options too, and an empty one is replaced by the generated
             // option text.
             symbolDescription = description;
             if( SymbolUtil.isOptionSymbol(symbol))
             {
                symbolDescription = formatSymbolDescription(symbol);
             }
          }

          /**
           * For non-options it always copies companyName. For options it builds a description only
           * if none is stored yet, so option fields changed later do not refresh a description
           * already built.
           */
          public void setSymbolDescription()
          {
             if( SymbolUtil.isOptionSymbol(symbol))
             {
                symbolDescription = formatSymbolDescription(symbol);
             }
             else
             {
                symbolDescription = companyName;
             }
          }

          public String getSymbolDescription()
          {
             return symbolDescription;
          }

          /**
           * Builds and caches a description only when none is stored, and returns the stored text
           * either way; the symbol argument serves only as the underlyer fallback. Options become
           * underlyer, month-year-strike and intent: underlyer UND, month digits 06, year digits
           * 25, strike 45.0 and intent CALL give UND JUN-25 $45 CALL. Stocks, funds, indexes and
           * bonds copy companyName, and any other data type stores an empty string.
           */
          public String formatSymbolDescription(String symbol)
          {
             if( ( symbolDescription == null) || ( symbolDescription.equals("")))
             {
                // This local shadows the companyName field; the non-option branch reads the field
                // through getCompanyName.
                String companyName = "";
                int dataType = getDataType();
                switch( dataType )
                {
                   case SECURITY_TYPE_OPTION:
                      if( dataType == SECURITY_TYPE_OPTION)
                      {
                         int expirationDate = getExpirationDate();
                         String dateStr = String.valueOf(expirationDate);
                         String monthString = "";
                         String yearString = "";
                         // Values shorter than six digits, such as a zero expiration, leave month
                         // and year empty, which later drops the whole month-year-strike part.
                         if( dateStr.length() >= 6)
                         {
                            String expireDate = String.valueOf(expirationDate);
                            String month = expireDate.substring(4, 6);
                            yearString = expireDate.substring(2, 4);
                            // Month digits outside 01-12 give Error. That text passes the
                            // emptiness test below and appears in the description.
                            switch (Integer.parseInt(month))
                            {
                               case 1:
                                  monthString = "JAN";
                                  break;
                               case 2:
                                  monthString = "FEB";
                                  break;
                               case 3:
                                  monthString = "MAR";
                                  break;
                               case 4:
                                  monthString = "APR";
                                  break;
                               case 5:
                                  monthString = "MAY";
                                  break;
                               case 6:
                                  monthString = "JUN";
                                  break;
                               case 7:
                                  monthString = "JUL";
                                  break;
                               case 8:
                                  monthString = "AUG";
                                  break;
                               case 9:
                                  monthString = "SEP";
                                  break;
                               case 10:
                                  monthString = "OCT";
                                  break;
                               case 11:
                                  monthString = "NOV";
                                  break;
                               case 12:
                                  monthString = "DEC";
                                  break;
                               default:
                                  monthString = "Error";
                            }
                         }
                         String underLyer = getOptionUnderlyer();
                         double strikePrice = getStrikePrice();
                         String putcallIndicator = getOptionIntent();
                         String monthYearStrike = "";
                         // Without an underlyer, the part of the symbol before the first hyphen is
                         // used, or the whole symbol if it has no hyphen.
                         if ((underLyer == null) || underLyer.equals(""))
                         {
                            underLyer = symbol;
                            int index = underLyer.indexOf("-");
                            if( index > -1 )
                            {
                               underLyer = underLyer.substring(0, index).trim();
                            }
                         }

                         // If the month, year or strike is missing, the middle part is empty,
                         // which leaves two spaces between the underlyer and the intent.
                         if (monthString.equals("") || yearString.equals("") || (strikePrice==0))
                         {
                            monthYearStrike = "";
                         }
                         else
                         {
                            monthYearStrike = monthString + "-" + yearString +" $" + strikePrice;
                         }

                         // An empty intent, as getOptionIntent returns for an unrecognized layout,
                         // is shown as OPTION.
                         if ((putcallIndicator == null) || putcallIndicator.equals(""))
                         {
                            putcallIndicator = "OPTION";
                         }
      
                         // Drops a trailing .0 from the strike, so 45.0 becomes 45, while 45.5 and
                         // 45.25 keep their decimals. The first dot in the text belongs to the
                         // strike, because the month and year parts contain none.
                         if( monthYearStrike.indexOf(".") > 0){
                            int index =  monthYearStrike.indexOf(".");
                            if(monthYearStrike.substring(index).equalsIgnoreCase(".0")){
                               monthYearStrike = monthYearStrike.substring( 0 , index);
                            }
                         }
                         companyName = underLyer + " " + monthYearStrike + " " + putcallIndicator;
                      }
                      break;
                   case SECURITY_TYPE_STOCK:
                   case MUTUALFUND:
                   case SECURITY_TYPE_INDEX:
                   case BOND:
                      companyName = getCompanyName();
                      break;
                }
                // Caching here means later changes to option fields do not show until the
                // description is emptied or replaced.
                symbolDescription = companyName;
             }
             return symbolDescription;
          }
          
          public void setNewIntrinsicValueFormatted(double newIntrinsicValue)
           {
              // Public, so callers can overwrite this text without calling getNewIntrinsicValue;
              // the next call to that method replaces it again.
              newIntrinsicValueFormatted = NumberUtil.formatTo2Digits(newIntrinsicValue);
           }

           public String getNewIntrinsicValueFormatted()
           {
              return newIntrinsicValueFormatted;
           }

           public void setTimePremiumFormatted(double timePremium)
           {
              timePremiumFormatted = NumberUtil.formatTo2Digits(timePremium);
           }

           public String getTimePremiumFormatted()
           {
              return timePremiumFormatted;
           }

           public String getVolatility10DayFormatted()
           {
              return volatility10DayFormatted;
           }

           public void setVolatility10DayFormatted(double volatility10Day)
           {
              this.volatility10DayFormatted = NumberUtil.formatTo2Digits(volatility10Day);
           }

           public String getVolatility1MonthFormatted()
           {
              return volatility1MonthFormatted;
           }

           public void setVolatility1MonthFormatted(double volatility1Month)
           {
              this.volatility1MonthFormatted = NumberUtil.formatTo2Digits(volatility1Month);
           }

           public String getVolatility20DayFormatted()
           {
              return volatility20DayFormatted;
           }

           public void setVolatility20DayFormatted(double volatility20Day)
           {
              this.volatility20DayFormatted = NumberUtil.formatTo2Digits(volatility20Day);
           }

           public String getVolatility2MonthFormatted()
           {
              return volatility2MonthFormatted;
           }

           public void setVolatility2MonthFormatted(double volatility2Month)
           {
              this.volatility2MonthFormatted = NumberUtil.formatTo2Digits(volatility2Month);
           }

           public String getVolatility3MonthFormatted()
           {
              return volatility3MonthFormatted;
           }

           public void setVolatility3MonthFormatted(double volatility3Month)
           {
              this.volatility3MonthFormatted = NumberUtil.formatTo2Digits(volatility3Month);
           }

           public String getVolatility4MonthFormatted()
           {
              return volatility4MonthFormatted;
           }

           public void setVolatility4MonthFormatted(double volatility4Month)
           {
              this.volatility4MonthFormatted = NumberUtil.formatTo2Digits(volatility4Month);
           }

           public String getVolatility5MonthFormatted()
           {
              return volatility5MonthFormatted;
           }

           public void setVolatility5MonthFormatted(double volatility5Month)
           {
              this.volatility5MonthFormatted = NumberUtil.formatTo2Digits(volatility5Month);
           }

           public String getVolatility6MonthFormatted()
           {
              return volatility6MonthFormatted;
           }

           public void setVolatility6MonthFormatted(double volatility6Month)
           {
              this.volatility6MonthFormatted = NumberUtil.formatTo2Digits(volatility6Month);
           }

         // both multipliers take the contract shares value
         private void setOptionMultiplier (int val)
         {
            // This private method is called only from setContractShares, so both multipliers
            // always change together.
            optionMultiplier = val;         
            optionMultiplierForColumn = val;
         }
      
         public int getOptionMultiplier ()
         {
            return optionMultiplier;
         }
              
         public int getOptionMultiplierForColumn ()
         {
            return optionMultiplierForColumn;
         }
   

         public void setTotalCashPriceType(byte val)
         {
              totalCashPriceType = val;
         }
         public byte getTotalCashPriceType()
         {
              return totalCashPriceType;
         }
         
         public void setContractDeliverables(String val)
         {
            contractDeliverables = val;
         }
         public String getContractDeliverables()
         {
            return contractDeliverables;
         }

       public Constants.PriceStatus getPriceStatus()
       {
          return priceStatus;
       }

       public void setPriceStatus(Constants.PriceStatus priceStatus)
       {
          this.priceStatus = priceStatus;
       }

       public Constants.QuoteType getQuoteType()
       {
          return quoteType;
       }

       public void setQuoteType (Constants.QuoteType quoteType)
       {
          // updateWithTrade and updateWithQuote reset this to real-time, so a value set here lasts
          // only until the next update.
          this.quoteType = quoteType;
       }
   
       public Constants.InstrumentType getInstrumentType()
       {
          // Same result as getSecurityType, so option symbols report Option regardless of
          // setDataType.
          return getSecurityType();
       }

} // class currentprice
