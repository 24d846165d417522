/*
 * Formats raw typed prices as locale-grouped decimal strings with two to eight fraction digits. A
 * shared 500-slot cache holds formatted tenths and hundredths values. format is synchronized
 * because the static formatter and the cache array are shared across callers.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed;

import java.text.NumberFormat;

public class PriceFormat {
  private static NumberFormat priceFormatter = NumberFormat.getInstance();
  private static final int CACHED_DECIMAL_FORMATED_PRICE_SIZE = 500;
  private static String[] cachedDecimalFormattedPrices = new String[
      CACHED_DECIMAL_FORMATED_PRICE_SIZE];

  static {
    priceFormatter.setMinimumFractionDigits(2);
    priceFormatter.setMaximumFractionDigits(8);
  }

  /**
   * 'A'..'I' and the fractional '0'..'8' with a nonzero price produce digits. Zero and every
   * other type give "0". Negative prices get a "-" prefix.
   */
  public static synchronized String format(byte type, int price) {
    String str = "0";
    if (price < 0) {
      // negating Integer.MIN_VALUE overflows and stays negative
      if (price * -1 < 0) {
        return str;
      }
      else {
        // Formats the magnitude recursively and prefixes the sign, so -2688 at type '8' gives
        // "-10.50".
        str = "-" + format(type, price * -1);
        return str;
      }
    }
    if (price > 0) {
      if (decimalType(type)) {
        str = formatDecimalPrice(type, price);
      }
      else if (fractionalType(type)) {
        str = priceFormatter.format(PriceConverter.convertPrice(type, price));
      }
    }
    return str;
  }

  public static NumberFormat priceFormatter() {
    return priceFormatter;
  }

  private static boolean decimalType(byte type) {
    return type >= 'A' && type <= 'I';
  }

  private static boolean fractionalType(byte type) {
    return type >= '0' && type <= '8';
  }

  private static String formatDecimalPrice(byte type, int price) {
    String result = null;
    if (cachable(type, price)) {
      result = lookupCachedDecimalPrice(type, price);
    }
    else {
      result = priceFormatter.format(convertPrice(type, price));
    }
    return result;
  }

  private static boolean cachable(byte type, int price) {
    return cachableType(type) && cachableIndex(type, price);
  }

  /**
   * Only types 'A' (tenths) and 'B' (hundredths) use the cache.
   */
  private static boolean cachableType(byte type) {
    return convertTypeToIndex(type) == 0 || convertTypeToIndex(type) == 1;
  }

  private static boolean cachableIndex(byte type, int price) {
    return calculateCachedDecimalIndex(type, price) <
        cachedDecimalFormattedPrices.length;
  }

  /**
   * Fills the slot on first use; later calls return the stored string.
   */
  private static String lookupCachedDecimalPrice(byte type, int price) {
    String result = null;
    int index = calculateCachedDecimalIndex(type, price);
    result = cachedDecimalFormattedPrices[index];
    if (result == null) {
      result = priceFormatter.format(convertPrice(type, price));
      cachedDecimalFormattedPrices[index] = result;
    }
    return result;
  }

  /**
   * Scales tenths by 10 so both types index by hundredths: 'A' 5 and 'B' 50 both land on slot 50,
   * which holds "0.50" for either. 'A' 49 maps to 490 and is cached, while 'A' 50 maps to 500 and
   * is formatted on every call.
   */
  private static int calculateCachedDecimalIndex(byte type, int price) {
    int index = price;
    if (convertTypeToIndex(type) == 0) {
      index *= 10;
    }
    return index;
  }

  private static int convertTypeToIndex(byte type) {
    return type - 'A';
  }

  /**
   * Same power-of-ten division as PriceConverter, reached only for types 'A'..'I'.
   */
  private static double convertPrice(byte type, int price) {
    return price / Math.pow(10, type - 'A' + 1);
  }

}
