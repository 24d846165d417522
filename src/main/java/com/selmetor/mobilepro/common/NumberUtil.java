package com.selmetor.mobilepro.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Common class for number formatting.
 */
public class NumberUtil {

	/** A positive number . */
	public static final int POSITIVE = 1;

	/** A negative number. */
	public static final int NEGATIVE = -1;

	/** zero. */
	public static final int ZERO = 0;

	/** A very small floating point number which is nearly zero. */
	private static final double NEARLY_ZERO = 0.0001;

	/** Maximum value to be considered for significant digits. */
	private static final int MOST_SIGNIFICANT_DIGITS = 10000;

	public static final double EPSILON = 0.0000001;

	/**
	 * This field is public and not final, so changing it alters the negative-digits path of
	 * formatAsPerDigitsPref.
	 */
	public static int DEFAULT_MAX_SIGNIFICANT_DIGITS = 4;

	/**
	 * Used by the one-argument formatAsPerDigitsPref.
	 */
	private static int significantDigits = 2;
	private static DecimalFormat digitFormatter = new DecimalFormat();
	private static DecimalFormat twoDigitFormatter = new DecimalFormat("0.00");
	private static DecimalFormat threeDigitFormatter = new DecimalFormat("0.000");

	/**
	 * Differences strictly inside ±0.0001 count as equal, so compare(1.00005, 1.0) returns ZERO.
	 * The result is a byte holding POSITIVE, NEGATIVE or ZERO.
	 */
	public static byte compare(double f1, double f2) {
		double difference = f1 - f2;

		byte retval;
		if (difference > -NEARLY_ZERO && difference < NEARLY_ZERO) {
			retval = ZERO;
		} else if (difference > 0) {
			retval = POSITIVE;
		} else {
			retval = NEGATIVE;
		}

		return retval;
	}

	public static byte compare(float f1, float f2) {
		return compare((double) f1, (double) f2);
	}

	/**
	 * Rounds to four decimal places, so 2.71828 becomes 2.7183.
	 */
	public static double round(double v) {
		return Math.round(v * MOST_SIGNIFICANT_DIGITS) / (double) MOST_SIGNIFICANT_DIGITS;
	}

	public static float round(float v) {
		return Math.round(v * MOST_SIGNIFICANT_DIGITS) / (float) MOST_SIGNIFICANT_DIGITS;
	}

	public static String processMarketCap(double mktcap) {
		return processMarketCap(mktcap, 1000);
	}

	/**
	 * Values below processingFlag give "0". Otherwise the whole digits are split into groups of
	 * three: power is the size of the leading group and unit counts the groups after it. For
	 * example, 1234567 has 7 digits, so power is 1, unit is 2 and the result is "1.23M". Digits
	 * are cut off, not rounded. Two digits must follow the leading group, which any flag of 1000
	 * or more ensures. A unit above 5 gets no suffix.
	 */
	public static String processMarketCap(double mktcap, double processingFlag) {
		String mktCapText = null;
		if (mktcap < processingFlag) {
			mktCapText = "0";
		} else {
			mktCapText = new BigDecimal(mktcap).toBigInteger().toString();
			int len = mktCapText.length();
			int power = len % 3;
			power = (power == 0) ? 3 : power;
			int unit = (len / 3);
			unit = (power == 3) ? unit - 1 : unit;
			String units = "";
			switch (unit) {
			case 1:  units = "K"; break;
			case 2:  units = "M"; break;
			case 3:  units = "B"; break;
			case 4:  units = "T"; break;
			case 5:  units = "Q"; break;
			default: break;
			}
			mktCapText = mktCapText.substring(0, power) + "." + mktCapText.substring(power, power + 2) + units;
		}
		return mktCapText;
	}

	public static String processVolume(long mktVol) {
		return processVolume(mktVol, 1000);
	}

	/**
	 * Same grouping as processMarketCap, but the fraction always runs up to the fifth digit.
	 * 1234567 gives "1.234M" and 123456 gives "123.4K". Values below processingFlag come back as
	 * plain digits.
	 */
	public static String processVolume(long mktVol, long processingFlag) {
		String volText = null;
		if (mktVol < processingFlag) {
			volText = mktVol + "";
		} else {
			volText = new BigDecimal(mktVol).toBigInteger().toString();
			int len = volText.length();
			int power = len % 3;
			power = (power == 0) ? 3 : power;
			int unit = (len / 3);
			unit = (power == 3) ? unit - 1 : unit;
			String units = "";
			switch (unit) {
			case 1:  units = "K"; break;
			case 2:  units = "M"; break;
			case 3:  units = "B"; break;
			case 4:  units = "T"; break;
			case 5:  units = "Q"; break;
			default: break;
			}
			volText = volText.substring(0, power) + "." + volText.substring(power, 4) + units;
		}
		return volText;
	}

	public static String processSize(long mktVol) {
		return processSize(mktVol, 1000);
	}

	/**
	 * Keeps only the leading group plus its suffix, so 1234567 gives "1M" and 123456 gives "123K".
	 */
	public static String processSize(long mktVol, long processingFlag) {
		String volText = null;
		if (mktVol < processingFlag) {
			volText = mktVol + "";
		} else {
			volText = new BigDecimal(mktVol).toBigInteger().toString();
			int len = volText.length();
			int power = len % 3;
			power = (power == 0) ? 3 : power;
			int unit = (len / 3);
			unit = (power == 3) ? unit - 1 : unit;
			String units = "";
			switch (unit) {
			case 1:  units = "K"; break;
			case 2:  units = "M"; break;
			case 3:  units = "B"; break;
			case 4:  units = "T"; break;
			case 5:  units = "Q"; break;
			default: break;
			}
			volText = volText.substring(0, power) + units;
		}
		return volText;
	}

	public static String formatAsPerDigitsPref(double doubleVal) {
		return formatAsPerDigitsPref(doubleVal, significantDigits);
	}

	/**
	 * A negative digits value adds no zeros to the pattern and then switches to two to
	 * DEFAULT_MAX_SIGNIFICANT_DIGITS fraction digits. Any exception falls back to the plain Double
	 * text.
	 */
	public static String formatAsPerDigitsPref(double doubleVal, int digits) {
		String output = null;
		try {
			StringBuffer formatSuffix = new StringBuffer();
			for (int i = 0; i < digits; i++) {
				formatSuffix.append("0");
			}
			DecimalFormat myFormatter = new DecimalFormat("###,###,###,##0." + formatSuffix.toString());
			myFormatter.setMinimumFractionDigits(digits);
			myFormatter.setMaximumFractionDigits(digits);

			// check for invalid number(say -99)
			if (digits < 0) {
				myFormatter = new DecimalFormat("###,###,###,##0.00##");
				myFormatter.setMinimumFractionDigits(2);
				myFormatter.setMaximumFractionDigits(DEFAULT_MAX_SIGNIFICANT_DIGITS);
			}
			output = myFormatter.format(doubleVal);
		} catch (Exception e) {
			output = doubleVal + "";
		}
		return output;
	}

	/**
	 * returns double value to string with 3 digit after decimal
	 * 
	 * @param doubleVal
	 * @return string value for the double value that is passed
	 */
	public static String formatTo3Digits(double doubleVal) {

		String output = null;

		// The formatter is shared and static, so the digit limits are set again on every call.
		// DecimalFormat is not synchronized.
		threeDigitFormatter.setMinimumFractionDigits(3);
		threeDigitFormatter.setMaximumFractionDigits(3);
		output = threeDigitFormatter.format(doubleVal);

		return output;
	}

	/**
	 * returns double value to string with 2 digit after decimal
	 * 
	 * @param doubleVal
	 * @return string value for the double value that is passed
	 */
	public static String formatTo2Digits(double doubleVal) {

		String output = null;

		twoDigitFormatter.setMinimumFractionDigits(2);
		twoDigitFormatter.setMaximumFractionDigits(2);
		output = twoDigitFormatter.format(doubleVal);

		return output;
	}

	/**
	 * returns double value to string with given digits after decimal
	 * 
	 * @param doubleVal
	 * @param min
	 * @param max
	 * @return string value for the double value that is passed
	 */
	public static String formatDigits(double doubleVal, int min, int max) {

		String output = null;

		// digitFormatter keeps whatever min and max the previous call set until they are set here
		// again.
		digitFormatter.setMinimumFractionDigits(min);
		digitFormatter.setMaximumFractionDigits(max);
		output = digitFormatter.format(doubleVal);

		return output;
	}

	/**
	 * Sets the number of digits to be considered for significant digits.
	 * 
	 * @param digits
	 *            The various digits to consider.
	 */
	public static void setSignificantDigits(int digits) {
		significantDigits = digits;
	}

	/**
	 * Gets the number of digits to be considered for significant digits.
	 */
	public static int getSignificantDigits() {
		return significantDigits;
	}
	
	public static boolean equals(double d1, double d2) {
		
		// The exact match comes first because infinity minus infinity is NaN, and NaN would fail
		// the tolerance test. The tolerance of 1e-7 is much tighter than the one in compare.
		if(d1 == d2) return true;
		
		return Math.abs(d1-d2) < EPSILON;
		
	}
	
	/**
	 * Get the change status based on the 'changeStr' passed
	 * 
	 * @param changeStr
	 * @return 0 if the 'changeStr' is empty or it's not positive or negative
	 *         changesStatus, 1 if its a positive status, -1 if its a negative
	 *         status
	 * 
	 */
	public static int getChangeStatus(String changeStr) {
		
		int status;
		
		// A "-" anywhere in the text means negative, and this is checked before the empty test.
		if( changeStr != null && changeStr.contains("-") ){
			status = NEGATIVE;
		}
		else if(changeStr == null || StringUtil.isEmpty(changeStr)){
			status = ZERO;
		}
		else {
			// If parsing fails, 999.0 stays, so text that cannot be parsed counts as POSITIVE.
			double changeV = 999.0;
			try {
				changeV = StringUtil.getPriceValue(changeStr);
			} catch (Exception e) {
				// do nothing
			}
			// "0.00" and other values below 1e-7 give ZERO.
			if(changeV < EPSILON){
				status = ZERO;
			}
			else {
				status = POSITIVE;
			}
		}
		
		return status;
	}
}
