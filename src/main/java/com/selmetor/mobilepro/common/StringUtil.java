package com.selmetor.mobilepro.common;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This class contains String utility methods.
 */
public class StringUtil {

	/** An empty String list */
	public static final String[] EMPTY_LIST = new String[0];
	
	/**
	 * Returns the host that an url points to.
	 * @param url The url to analyze.
	 * @return The host name, excluding any port.
	 */
	public static String getHost(String url) {
		String host;
		
		if (url == null) {
			host = null;
		} else {
			int marker = url.indexOf("//");
			if (marker > -1) {
				url = url.substring(marker + 2);
			}
			
			marker = url.indexOf(":");
			host = marker > -1 ? url.substring(0, marker) : url;
		}
		
		return host;
	}

	/**
	 * Returns the host's domain name that an url points to. For example,
	 * if the url is "http://www.host.example", then this method returns
	 * "www".
	 * @param url The url to analyze.
	 * @return The host domain name, excluding any port. If the host name
	 *     is an IP address, then this method returns the IP address.
	 */
	public static String getHostName(String url) {
		// url must not be null, because getHost returns null for it.
		String host = getHost(url);
		
		int marker = host.indexOf(".");
		if (marker > -1) {
			String serverName = host.substring(0, marker).trim();
			
			try {
				// A numeric first label, as in an IP address, keeps the whole host.
				Integer.parseInt(serverName);
			} catch (Exception e) {
				host = serverName;
			}
		}
		
		return host;
	}
	
	/**
	 * Determines if a String is empty or null.
	 * @param string The String to examine.
	 * @return true if the String is null or empty. False, otherwise.
	 */
	public static boolean isEmpty(String string) {
		// Text made only of whitespace counts as empty.
		return (string == null || string.trim().length() == 0);
	}

	/**
	 * Determines if the String list contents is empty or null,
	 * or all the strings in the list are empty or null.
	 * @param content The String list to examine.
	 * @return true if the String list is null or empty. False, otherwise.
	 */
	public static boolean isEmpty(String[] content) {

		if (content == null || content.length == 0) {
			return true;
		}
		
		for (int i = 0; i < content.length; i++) {
			if (!isEmpty(content[i])) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Returns a String representation of a collection.
	 * @param list The collection to concatenate into a String.
	 * @return The String representation.
	 */
	public static String toString(List list) {
		StringBuffer buf = new StringBuffer();
		Iterator iterator = list.iterator();
		
		// The separator goes only between items. A null list throws.
		for (boolean hasNext = iterator.hasNext(); hasNext;) {
			Object item = iterator.next();
			buf.append(String.valueOf(item));
			
			hasNext = iterator.hasNext();
			if (hasNext) {
				buf.append(", ");
			}
		}
		
		return buf.toString();
	}

	/**
	 * Returns a String representation of a String list.
	 * @param list The String list to concatenate into a String.
	 * @return The String representation.
	 */
	public static String toString(String[] list) {
		if (list == null || list.length == 0) {
			return "";
		} else {
			return toString(Arrays.asList(list));
		}
	}
	
	/**
	 * Returns a partial String from the given String, appended by three
	 * dots.
	 * @param str The String to use to create the partial String.
	 * @return The partial String.
	 */
	public static String partialString(String str) {
		// Keeps at most 15 characters and always adds "...", even for shorter text.
		return str == null ? "null" : str.substring(0, Math.min(15, str.length()))+"...";
	}
	
	public static String removeExtraEmptySpace(String content) {
		
		// Tabs and newlines are removed everywhere, but spaces only at the ends.
		return content == null ? null : content.trim().replaceAll("\t", "").replaceAll("\n", "");
	}

	/**
	 * Formats a time stamp of the form "date-time": the three characters
	 * starting four before the "M" of the time part are replaced by a space,
	 * and the date part is appended after the time part.
	 */
	public static String formatTimeStamp(String time) {

		String formattedTime = time;
		// Only the first two dash-separated parts are used. For "date-12:30:45 PM", "M" is at 10,
		// so characters 6 to 8 become one space, giving "12:30 PM   date". "M" must sit at least
		// four characters in.
		if (time.indexOf("-") >= 0 && time.indexOf("M") >= 0) {
			String[] seq = time.split("-");
			String timeFormat = seq[1];
			int index = timeFormat.indexOf("M") - 4;
			StringBuilder sb = new StringBuilder(timeFormat);
			sb.replace(index, index + 3, " ");
			formattedTime = sb.toString() + "   " + seq[0];
		}
		return formattedTime;
	}

	
	public static boolean isZeroChange(String value) {
		
		// Empty text or a zero with up to four decimals before "(" counts as no change.
		return StringUtil.isEmpty(value) || (value.startsWith("0(") || value.startsWith("0.0("))
			|| (value.startsWith("0.00(") || value.startsWith("0.000(") || value.startsWith("0.0000(") );
	}

	public static double getPriceValue(String price) {
		return getPriceValue(price, false /*throw exception*/);
	}
	
	/**
	 * Some of the price values may contain special symbols like $ and + We need
	 * to filter that before parsing. On empty/null value, use the @param throwException
	 * to determine if exception needs to be thrown or just return 0.0
	 * @param price The price value
	 * @param throwException Indicates if the method has to throw an exception, with value as true.
	 * @return price as a double value after filtering the unwanted symbols.
	 * 
	 */
	public static double getPriceValue(String price, boolean throwException) {
		double priceD = 0;
		if(isEmpty(price)){
			if(throwException)
				throw new IllegalArgumentException();
		}
		else {
			// "$" is stripped before "+", so "+$5" keeps its "$" and fails to parse.
			if(price.startsWith("$")){
				price = price.substring(1);
			}
			if(price.startsWith("+")){
				price = price.substring(1);
			}
			price = price.replaceAll(",", "");
			try {
				priceD = Double.parseDouble(price);
			} catch (Exception e) {
				// Without throwException, bad or empty text returns 0.0.
				if(throwException)
					throw new IllegalArgumentException();
			}
		}
		return priceD;
	}

	/**
	 * Checks that a value is neither null, empty, nor zero.
	 * @param val
	 * @return true if val is not null, empty, nor zero.
	 */
	public static boolean validValue(String val) {
		// Only these exact strings count as zero, so "0.000" or " 0" are still valid.
		return (val!=null && !val.equals("") && !val.equals("-0.00")
			&& !val.equals("0.00") && !val.equals("0.0") && !val.equals("0"));
	}
}
