/*
 * Holds a price as a raw integer plus a type byte that picks its divisor in PriceConverter: powers
 * of ten for 'A'..'I' and powers of two for '3'..'8'. Serialization writes only those two values,
 * and the display string is cached until a setter marks it dirty. getDifferenceString subtracts
 * two prices, bringing binary fractions to a common denominator by doubling. isGreaterThan
 * compares raw values when the types match and doubles otherwise.
 */
package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.NumberFormat;

public class OESPrice implements Serializable {
  static final int[] decimalDivisor = {10, 100, 1000, 10000, 100000,
      1000000, 10000000, 100000000, 1000000000};
  /**
   * Formats decimal differences with at least 2 and at most 8 fraction digits, so 1/256 =
   * 0.00390625 prints in full.
   */
  static NumberFormat priceFormatter = NumberFormat.getInstance();
  static NumberFormat integerFormatter;

  private String priceString;
  double priceDouble;
  private boolean isPriceStringDirty;

  static {
    priceFormatter.setMinimumFractionDigits(2);
    priceFormatter.setMaximumFractionDigits(8);
  }

  static {
    integerFormatter = NumberFormat.getInstance();
    integerFormatter.setMaximumFractionDigits(0);

  }

  byte type = 0;
  int price = 0;

  public OESPrice() {
    type = 0;
    price = 0;
    isPriceStringDirty = true;
  }

  public OESPrice(byte type, int price) {
    this.type = type;
    this.price = price;
    isPriceStringDirty = true;
  }

  /**
   * Only type and price are written; readObject restores them and marks the cached string dirty so
   * it is rebuilt from the new values.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeByte(type);
    out.writeInt(price);
  }

  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {
    type = in.readByte();
    price = in.readInt();
    isPriceStringDirty = true;
  }

  public void setDecimalPrice(double doublePrice) {
    // Stores ten-thousandths with type 'D' (divisor 10^4). The cast truncates, so 12.34567 becomes
    // 123456 and reads back as 12.3456.
    price = (int) (doublePrice * 10000);
    type = 'D';
    isPriceStringDirty = true;
  }

  public void setFractionalPrice(double doublePrice) {
    // Stores 256ths with type '8', so 10.5 becomes 2688; anything finer than 1/256 is truncated.
    price = (int) (doublePrice * 256);
    type = '8';
    isPriceStringDirty = true;
  }

  public boolean isFractional() {
    return type >= '3' && type <= '8';
  }

  public void setPrice(OESPrice p) {
    price = p.price;
    type = p.type;
    isPriceStringDirty = true;
  }

  public void setPrice(byte type, int price) {
    this.price = price;
    this.type = type;
    isPriceStringDirty = true;
  }

  public void setPriceType(byte type) {
    this.type = type;
    isPriceStringDirty = true;
  }

  public void setPriceValue(int val) {
    price = val;
    isPriceStringDirty = true;
  }

  public double getPrice() {
    return PriceConverter.convertPrice(type, price);
  }

  public static String getDifferenceString(OESPrice pr1, OESPrice pr2) {
    String value = "N/A";

    int pr1Val = pr1.price;
    byte pr1Type = pr1.type;
    int pr2Val = pr2.price;
    byte pr2Type = pr2.type;

    // ignore case where either price is zero.
    // do not display junk values in screen.
    if (pr1Val == 0 || pr2Val == 0) {
      return value;
    }
    byte FRACTIONAL_LOWEST_DENOM = '8';
    byte FRACTIONAL_GED = '0';

    // Fractional math runs if either side has a type in '0'..'8'. A decimal side is first
    // converted to a double and re-expressed in 256ths with type '8'.
    if ( (pr1Type >= FRACTIONAL_GED && pr1Type <= FRACTIONAL_LOWEST_DENOM) ||
        (pr2Type >= FRACTIONAL_GED && pr2Type <= FRACTIONAL_LOWEST_DENOM)) {

      if (pr1Type < FRACTIONAL_GED || pr1Type > FRACTIONAL_LOWEST_DENOM) {
        double tmp = PriceConverter.convertPrice(pr1Type, pr1Val);
        pr1Val = (int) (tmp * 256);
        pr1Type = FRACTIONAL_LOWEST_DENOM;
      }

      if (pr2Type < FRACTIONAL_GED || pr2Type > FRACTIONAL_LOWEST_DENOM) {
        double tmp = PriceConverter.convertPrice(pr2Type, pr2Val);
        pr2Val = (int) (tmp * 256);
        pr2Type = FRACTIONAL_LOWEST_DENOM;
      }

      byte resultType = '?';
      // Each type step doubles the denominator, so the lower-type value is doubled once per step.
      // For example, 3 at type '3' (eighths) against type '8' is doubled five times, giving 96 in
      // 256ths.
      if (pr1Type < pr2Type) { //pr2 greater precision
        resultType = pr2Type;
        for (byte next = pr1Type; next < pr2Type; next++) {
          pr1Val *= 2;
        }
      }
      else if (pr1Type > pr2Type) { //pr1 greater precision
        resultType = pr1Type;
        for (byte next = pr2Type; next < pr1Type; next++) {
          pr2Val *= 2;
        }
      }
      else { // equal precision
        resultType = pr2Type;
      }

      // The result is pr2 minus pr1, and the sign is added by hand because only the magnitude is
      // formatted. For example, pr1 96 and pr2 100 at type '8' give "+0.015625".
      int difference = pr2Val - pr1Val;
      if (difference > 0) {
        String str = PriceConverter.getPriceString(resultType, difference);
        value = "+" + str;
      }
      else if (difference < 0) {
        difference = -1 * difference;
        String str = PriceConverter.getPriceString(resultType, difference);
        value = "-" + str;
      }
      else {
        value = "0";
      }
    }
    else { // decimal math
      // NumberFormat writes the minus sign itself, so only a positive result gets "+" added; going
      // from 12.50 to 12.25 gives "-0.25".
      double difference = PriceConverter.convertPrice(pr2Type, pr2Val)
          - PriceConverter.convertPrice(pr1Type, pr1Val);

      if (difference > 0) {
        String str = priceFormatter.format(difference);
        value = "+" + str;
      }
      else if (difference < 0) {
        value = priceFormatter.format(difference);
      }
      else {
        value = "0";
      }
    }
    return value;
  }

  /**
   * Rebuilds the string through PriceConverter only after a setter or deserialization has marked
   * it dirty.
   */
  public String getPriceString() {
    if (isPriceStringDirty) {
      priceString = PriceConverter.getPriceString(type, price);
      isPriceStringDirty = false;
    }

    return priceString;
  }

  public int getPriceValue() {
    return price;
  }

  public byte getPriceType() {
    return type;
  }

  /**
   * Equal types compare raw integers exactly. Mixed types go through doubles: 'D' 125000 and '8'
   * 3200 both convert to 12.5, so neither is greater.
   */
  public boolean isGreaterThan(OESPrice other) {
    boolean result = false;

    if (type == other.getPriceType()) {
      // Same type, so just compare values
      result = (price > other.getPriceValue());
    }
    else {
      // Can't compare values directly. Convert both to double values
      result = (getPrice() > other.getPrice());
    }

    return result;
  }

}
