/*
 * Turns a raw integer price and type byte into a double by dividing by 1, by 2^n for '3'..'8' or
 * by 10^n for 'A'..'I'; string formatting goes to PriceFormat.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed;

public class PriceConverter {
	public static String getPriceString(byte type, int price) {
		return PriceFormat.format(type,price);
	}

	public static double convertPrice(byte type, int price) {
		double x = 1;
		
		if (type == '0') {
			x = 1;
		}
		else if ((type >= '3') && (type <= '8')) {
			// fractional
			x = Math.pow(2,type-'0');
		}
		else if ((type >= 'A') && (type <= 'I')) {
			// For example, 'C' 12345 gives 12.345.
			x = Math.pow(10,type-'A'+1);
		}
		
		return price/x;
		
	}
}
