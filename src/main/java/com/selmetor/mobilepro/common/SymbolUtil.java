package com.selmetor.mobilepro.common;

import com.selmetor.mobilepro.bean.ETCurrentPrice;
import com.selmetor.mobilepro.bean.Symbol;
import com.selmetor.mobilepro.service.ETSymbolRepository;
import com.taldemex.quote.Quote;
import com.taldemex.symbollookup.SymbolLookup;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;

public class SymbolUtil {

	
	/**
	 * True when the trimmed symbol has a space third from the end, or is longer than 20
	 * characters. Null gives false.
	 */
	public static boolean isOptionSymbol(String optnSymbol) {
        if (optnSymbol == null) return false;
        String symbol = optnSymbol.trim();
        int i = symbol.length() - 3;
        // && binds before ||, so a symbol longer than 20 characters is an option whatever its
        // third-last character is.
        return i > 0 && symbol.charAt(i) == ' ' || symbol.length() > 20;
    }
	
	public static boolean isIndexSymbol(String symbol) {
        if (symbol == null) return false;
        symbol = symbol.trim(); 
        return symbol.startsWith("$");
    }
	
	/**
	 * expDate is read as yyyymmdd, and only the month is used. For example 20090320, "IBM", 100.0,
	 * "Call" gives "IBM Mar 100.0 Call". With fewer than 6 digits the month part is empty, and a
	 * month outside 1..12 gives "Error".
	 */
	public static String formatOptionDescription(int expDate, String underlyingSymbol, double strikePrice, String intent){
		String expireDate = String.valueOf(expDate);
		String monthString = "";
		if(expireDate.length() >= 6){
			expireDate = String.valueOf(expDate).substring(4, 6);
			int month = Integer.parseInt(expireDate);
			switch(month){
				case 1: monthString = "Jan"; 
				break; 
				case 2: monthString = "Feb"; 
				break;
				case 3: monthString = "Mar"; 
				break;
				case 4: monthString = "Apr"; 
				break;
				case 5: monthString = "May"; 
				break;
				case 6: monthString = "Jun"; 
				break;
				case 7: monthString = "Jul"; 
				break;
				case 8: monthString = "Aug"; 
				break;
				case 9: monthString = "Sep"; 
				break;
				case 10: monthString = "Oct"; 
				break;
				case 11: monthString = "Nov"; 
				break;
				case 12: monthString = "Dec"; 
				break;
				default: monthString = "Error"; 
				break;
			}
		}
		
		String companyName = (new StringBuilder().append(underlyingSymbol)
                .append(" ").append(monthString)
                .append(" ").append(strikePrice)
                .append(" ").append(intent)).toString();
		return companyName; 
	}
	
	/**
	 * For example 20090320 gives "20 Mar 2009". With fewer than 8 digits the result is the empty
	 * string.
	 */
	public static String formatExpirationDate(int expDate){
		String expireDate = String.valueOf(expDate);
		String monthString = "";
		String expDt = "";
		if(expireDate.length() >= 8){
			expireDate = String.valueOf(expDate);
			int month = Integer.parseInt(expireDate.substring(4, 6));
			switch(month){
				case 1: monthString = "Jan"; 
				break; 
				case 2: monthString = "Feb"; 
				break;
				case 3: monthString = "Mar"; 
				break;
				case 4: monthString = "Apr"; 
				break;
				case 5: monthString = "May"; 
				break;
				case 6: monthString = "Jun"; 
				break;
				case 7: monthString = "Jul"; 
				break;
				case 8: monthString = "Aug"; 
				break;
				case 9: monthString = "Sep"; 
				break;
				case 10: monthString = "Oct"; 
				break;
				case 11: monthString = "Nov"; 
				break;
				case 12: monthString = "Dec"; 
				break;
				default: monthString = "Error"; 
				break;
			}
			expDt = (new StringBuilder()).append(expireDate.substring(6, 8))
                .append(" ").append(monthString).append(" ").append(expireDate.substring(0, 4)).toString();
		}
		return expDt;
	}
	
	// month number ("01") to short month name ("Jan")
	private static final HashMap<String, String> gMonths = new HashMap<String, String>();
	static {
		gMonths.put("01", "Jan");
		gMonths.put("02", "Feb");
		gMonths.put("03", "Mar");
		gMonths.put("04", "Apr");
		gMonths.put("05", "May");
		gMonths.put("06", "Jun");
		gMonths.put("07", "Jul");
		gMonths.put("08", "Aug");
		gMonths.put("09", "Sep");
		gMonths.put("10", "Oct");
		gMonths.put("11", "Nov");
		gMonths.put("12", "Dec");
	}
	
	/**
	 * The month key must carry its leading zero ("03"). For example "20", "03", "09" gives "Mar 20
	 * '09".
	 */
	private static String getDateStr(String day, String month, String year) {
		return gMonths.get(month) + " " + day + " '" + year;
	}
	
	// short month name ("Jan") to month number ("01")
	private static final HashMap<String, String> gMonNumMonths = new HashMap<String, String>();
	static {
		gMonNumMonths.put("Jan", "01");
		gMonNumMonths.put("Feb", "02");
		gMonNumMonths.put("Mar", "03");
		gMonNumMonths.put("Apr", "04");
		gMonNumMonths.put("May", "05");
		gMonNumMonths.put("Jun", "06");
		gMonNumMonths.put("Jul", "07");
		gMonNumMonths.put("Aug", "08");
		gMonNumMonths.put("Sep", "09");
		gMonNumMonths.put("Oct", "10");
		gMonNumMonths.put("Nov", "11");
		gMonNumMonths.put("Dec", "12");
	}
	
	/**
	 * The month must match a key exactly ("Mar", not "MAR"). For example "06", "Mar", "09" gives
	 * "090306", which is the yymmdd part of an OSI symbol.
	 */
	public static String getExpDateStr(String date, String month, String year) {
		String finalYear=year;
		String finalMonth = gMonNumMonths.get(month);
		return finalYear+finalMonth+date;
	}
	
	/**
	 * Only the length decides: a ticker over 20 characters is treated as OSI.
	 */
	public static boolean isOSISymbol(Symbol etSymbol) {
        return (etSymbol.getTicker().toString().length() > 20);
    }
    
    
    /**
     * If the given strike formats as "0.00", the strike is read from the last 8 characters of the
     * ticker, as 5 whole and 3 decimal digits. A ticker ending "00100000" gives "00100.000", which
     * becomes 100.00. strikePrice must parse as a double.
     */
    public static String getStrikeFromSymbol(Symbol etSymbol, String strikePrice) {
        String strike = NumberUtil.formatDigits(Double.valueOf(strikePrice), 2, 6);
        if (strike.equals("0.00")) {
            String symbolVal = etSymbol.getTicker();
            Double strikePrcVal = StringUtil.getPriceValue(symbolVal.substring(symbolVal.length() - 8, symbolVal.length() - 3)
                    + "." + symbolVal.substring(symbolVal.length() - 3, symbolVal.length()));
            strike = NumberUtil.formatTo2Digits(strikePrcVal);
        }
        return strike;
    }
    
    
    
	public static boolean isOPRASymbol(String optnSymbol) {
        if (optnSymbol == null) return false;
        String symbol = optnSymbol.trim();
        int i = symbol.length() - 3;
        return i > 0 && symbol.charAt(i) == ' ';
    }
	
	public static String getTwoDigitYear(String year) {
		return year.substring(2);
	}
	
	/**
	 * month is 1-based (1..12). Any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static String getMonth(int month) {
		return MONTHS[month - 1];
	}
	
	/**
	 * Falls back to the quote symbol. For an OSI symbol (over 20 characters) the root is its first
	 * 6 characters with the '-' padding removed, so "IBM---090320C00100000" gives "IBM". Zeros are
	 * stripped too.
	 */
	public static String getUnderlyerSymbolForOption(Quote quote) {
		String result = quote.getUnderlyingSymbol();
		if(result==null) {
			result = quote.getSymbol();
			if (result.length() > 20) {
				result = result.substring(0, 6);
				result = result.replaceAll("0", "");
				result = result.replaceAll("-", "");
			}
		}
		return result;
	}
	
	/**
	 * Returns null for anything that is not an option. The call below resolves to the
	 * ETCurrentPrice overload.
	 */
	public static Symbol getUnderlySymbol(ETCurrentPrice cp) {
		if (cp.getProductType() != Constants.InstrumentType.Option) return null;
		String result = getUnderlyerSymbolForOption(cp);
		final Constants.InstrumentType type = Constants.InstrumentType.fromId(cp.getUnderlyerType());
		return ETSymbolRepository.createETSymbol(result, result, type);
	}
	
	//Returns the underlyer, or the root of the quote symbol when there is none
	public static String getUnderlyerSymbolForOption(ETCurrentPrice  quote){
	    
        String result = quote.getUnderlyer();
        if(result==null) {
            result = quote.getSymbol();
            if (result.length() > 20) {
                result = result.substring(0, 6);
                result = result.replaceAll("0", "");
                result = result.replaceAll("-", "");
            }
        }
        return result;
    }
	
	public static String getSymbolFromString(String symbol){
		String result = symbol;
		if(result.length() > 20) {		  
			result = result.substring(0, 6);
			result = result.replaceAll("0", "");
			result = result.replaceAll("-", "");
		}
		return result;
	}
	
	/**
	 * The year must have at least 3 characters. "2009" gives "09", and a weekly option keeps its "
	 * w" suffix.
	 */
	public static String getOptionTimeInStr(SymbolLookup prd) {
		//a trailing " w" marks a weekly option
		boolean isSdo;
		if(prd.getDisplaySymbol() != null && prd.getDisplaySymbol().endsWith(" w")) {
			isSdo = true;
		}
		else {
			isSdo = false;
		}
		return (new StringBuilder()).append( prd.getExpire().getMonth() )
				   .append(" ")
				   .append( prd.getExpire().getDay() )
				   .append(" '")
				   .append(prd.getExpire().getYear().toString().substring(2))
				   .append(isSdo?" w":"")
				   .toString();
	}
	
	/**
	 * A '(' at index 0 counts as no parenthesis. With one, header1 is the text before it and
	 * header2 is "symbol:exchange". Otherwise header2 stays null, and header1 is the OSI
	 * description or the raw header, which may be null.
	 */
	public static String[] getHeader(Quote quote) {
		String header1;
		String header2=null;
		String header = quote.getSymbolHeader1();
		int index = header==null?-1:header.indexOf('(');
		if (index > 0) {
			header1 = header.substring(0, index);
			header2 = quote.getSymbol() +
			          ":" + quote.getExchangeName();
		} 
		else {
			if (quote.getSymbol().length() > 20) {
					header1 = getOptionDescription(quote.getSymbolDesc(), quote.getSymbol());
			} 
			else {
				header1 = header;
			}
		}
		return new String[] { header1, header2 };
	}

	/**
	 * Unlike getHeader, for an OSI symbol this keeps the raw header as header1 and puts the option
	 * description in header2.
	 */
	public static String[] getHeaderForTrading(Quote quote) {
		String header1;
		String header2=null;
		String header = quote.getSymbolHeader1();
		int index = header==null?-1:header.indexOf('(');
		if (index > 0) {
			header1 = header.substring(0, index);
			header2 = quote.getSymbol() +
			          ":" + quote.getExchangeName();
		} 
		else {
			if (quote.getSymbol().length() > 20) {
					header1 = quote.getSymbolHeader1();
					header2 = getOptionDescription(quote.getSymbolDesc(), quote.getSymbol());
			} 
			else {
				header1 = header;
			}
		}
		return new String[] { header1, header2 };
	}
	
	/**
	 * Returns symbol and exchange when header1 is pareth with format
	 * "name (symbol:exchange)"
	 * 
	 * @param quote
	 * 
	 * @return first element is name and second exchange string separated by :
	 * 
	 */
	public static String[] getHeader(ETCurrentPrice quote) {
		String header1;
		String header2=null;
		String header = quote.getSymbolHeader1();
		int index = header==null?-1:header.indexOf('(');
		if (index > 0) {
			header1 = header.substring(0, index);
			header2 = header.substring(index + 1, header.length() - 1);
		} 
		else {
			if (quote.getSymbol().length() > 20) {
					header1 = getOptionDescription(quote.getOptionDescription(), quote.getSymbol());

			} 
			else {
				header1 = header;
			}
		}
		return new String[] { header1, header2 };
	}
	
	/**
	 * If the display symbol contains "$", builds the OSI option symbol from it
	 * (e.g. from "D MAR 06 '09 $6000 Call"); otherwise returns it unchanged.
	 * On a malformed display symbol the display symbol is returned.
     *     
     * @param displaySymbol String
     * @return String option symbol in OSI format
	 */
	public static String getConstructedOSISymbol(String displaySymbol){
		String osiSymbol = "";
		if ( displaySymbol.indexOf("$") == -1 ){
			osiSymbol = displaySymbol;
		}
		else {
			// Each loop pass takes six tokens. A count that is not a multiple of six throws
			// NoSuchElementException, and the catch below then returns displaySymbol unchanged.
			// Only the last group of six sets the result.
			StringTokenizer tempStringTokenizer = new StringTokenizer(displaySymbol);
			try {
				while(tempStringTokenizer.hasMoreTokens()){
					String symbol = tempStringTokenizer.nextToken().toString();
					String month = tempStringTokenizer.nextToken().toString();
					String date = tempStringTokenizer.nextToken().toString();
					String year = tempStringTokenizer.nextToken().toString();
					String strike = tempStringTokenizer.nextToken().toString();
					String callputIndicator = tempStringTokenizer.nextToken().toString();
					
					// Any indicator other than "call", in any case, is treated as a put.
					if( callputIndicator.equalsIgnoreCase("call")) 
						callputIndicator = "C";
					else
						callputIndicator = "P";
					
					//need to redo year, remove the apostrophe, this is the year
					year = year.substring(year.indexOf("\'") + 1, year.length());
					callputIndicator = callputIndicator.substring(0); //this is either "C" or "P"
					strike = strike.substring(strike.indexOf("$") + 1, strike.length());
					String strikeLeft = "";
					String strikeRight = "";
					
					//split the strike at the decimal point; a whole strike gets "000" as decimals
					if ( strike.indexOf(".") != -1){
						strikeLeft = strike.substring(0, strike.indexOf("."));
						strikeRight = strike.substring(strike.indexOf(".") + 1, strike.length());
					}
					else {
						strikeLeft = strike;
						strikeRight = "000";
					}
					
					// Example: "D Mar 06 '09 $6000 Call" yields "D-----", "090306", "C" and
					// "06000000". That gives "D-----090306C06000000".
					String expDate = SymbolUtil.getExpDateStr(date, month, year);
					strikeLeft = padLeft(strikeLeft);
					strikeRight = padRight(strikeRight);
					strike = strikeLeft.concat(strikeRight);
					
					osiSymbol = fillSymbolWithDash(symbol) + expDate + callputIndicator + strike;  
				}	
			} catch (Exception exception ) {
				osiSymbol = displaySymbol;
			}
		}
		
		return osiSymbol;
	}
	
	public static String getOptionDescription(String symbolDescription, String symbolOSI) {
		if (symbolDescription == null || symbolDescription.equals("")) {
			symbolDescription = SymbolUtil.getDescriptionForOSIKey(symbolOSI);
		}
		return symbolDescription;
	}
	
	/**
	 * Expects the OSI layout: a 6-character root padded with '-', then yymmdd, C or P, and the
	 * strike times 1000. For example "IBM---090320C00100000" gives "IBM Mar 20 '09 $100.00 CALL"
	 * in a US locale. Short or non-numeric input throws.
	 */
	public static String getDescriptionForOSIKey(String symbolOSI) {
		// calculate the date pieces:
		String symbolPart = symbolOSI.substring(0, 6)
				.replaceAll("0", "")
				.replaceAll("-", "");
		// The two-digit year is always placed in 2000..2099.
		int year = Integer.parseInt(symbolOSI.substring(6, 8)) + 2000;
		int month = Integer.parseInt(symbolOSI.substring(8, 10));
		int day = Integer.parseInt(symbolOSI.substring(10, 12));
		
		Calendar calendar  = GregorianCalendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1); 
		calendar.set(Calendar.DAY_OF_MONTH, day);
		
		String datePart = (new SimpleDateFormat("MMM dd ''yy")).format(calendar.getTime());
		
		// now do the call put part:
		String callPutIndicator = symbolOSI.substring(12, 13);
		if(!(callPutIndicator.equals("C") || callPutIndicator.equals("P"))) {
			throw new RuntimeException("symbol is wrong " + symbolOSI);
		}

		String callPutPart = "";
		if (callPutIndicator.equals("C")) {
			callPutPart = "CALL";
		} else {
			callPutPart = "PUT";
		}
		
		//calulate the strike price part:
		String strike = symbolOSI.substring(13).replaceAll("-", "0");
		// The strike is stored in thousandths: 00100000 / 1000.0 = 100.0.
		double strikeDouble = Integer.parseInt(strike)/1000.0;
		String strikePart = NumberFormat.getCurrencyInstance().format(strikeDouble);
		
		String out = symbolPart + " " + datePart + " " + strikePart + " " + callPutPart;
		
		return out;
	}
	
	private static String fillSymbolWithDash(String symbol) {
		int symbolLength = symbol.length();
		
		// pad the symbol with dashes to 6 characters
		for ( int i = 0; i < (6 - symbolLength); i++){
			symbol = symbol.concat("-"); 
		}
		return symbol;
	}
	
	/**
	 * Method to fill the left side of a given string with zeros to a total number of digit of 5. if
	 * the string is less than 5, pad the left side with zeros. If the string is more than 5
	 * digits strings, it just returns the same string. esoteric transaction to handle 3-6 digit strings
	 * to fill the osi symbol form
	 * 
	 * @param String s - possible three digit string to be padded 
	 * @return String - strikePriceLeft value in 00000 format
	 *  
	 */
	private static String padLeft(String s) {
		// Example: "6000" gives "06000". Values with more than 5 digits keep all their digits.
		NumberFormat formatter = new DecimalFormat("00000");
		return formatter.format(new Double(s));
	}
	
	/**
	 * Method to fill the right side of a given string with zeros to a total number of digit of 3. if
	 * the string is less than 3, pad the right side with zeros. If the string is more than 3
	 * digits strings, it just returns the same string. esoteric transaction to handle 1- 3 digit strings for the
	 * osi symbol form
	 * 
	 * @param String s for strikePriceRight - possible string to be padded 
	 * @return String - strikePriceRight value in 000 format
	 */
	private static String padRight(String strike){
		// Example: "5" gives "500" and "25" gives "250". The empty string and 3 or more digits are
		// left as they are.
		if( strike.length() == 1 ) {
			strike = strike.concat("00");
		}
		else if ( strike.length() == 2) {
			strike = strike.concat("0");
		}
		
		return strike;
	}
	
	//this is a utility method to handle getting the adjusted deliverable from OSI transaction
	public static Object getAdjustedDeliverableName(Object symbolToExtractFrom){
		int indexToStop = symbolToExtractFrom.toString().indexOf("-");
		int indexToStop1 = symbolToExtractFrom.toString().indexOf(" ");
		String adjDeliverable = "";
		
    	//stop at -, this is the proper end of the symbol
		if ( indexToStop == -1 && indexToStop1 == -1) {
			//String not well formed
			adjDeliverable = "";
		}
		else if ( indexToStop != -1){
			//symbol has dash in it
			adjDeliverable = symbolToExtractFrom.toString().substring(0, indexToStop);
		}
		else if ( indexToStop1 != -1) {
			//symbol has space in it - stop at first space
			adjDeliverable = symbolToExtractFrom.toString().substring(0, indexToStop1);			
		}
    	return adjDeliverable;
	}
	 
    /**
     * Indexed 0..11 by getMonth.
     */
    private static String[] MONTHS = new String[] { "Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
}
