/*
 * Turns volume counts into display strings in one of three styles: grouped whole numbers,
 * hundreds, or a compact form with a K, M or B suffix. toPreferredFormat and useAbsoluteFormat
 * pick the style from the VOLUME_DISPLAY system property, while toFormat takes the style name from
 * the caller; every path ends in the static DecimalFormat instances set up once in the static
 * block.
 */
package com.selmetor.mobilepro.common;

import java.text.DecimalFormat;

public class VolumeFormatter  {
    
    public static final String VOLUME_DISPLAY_KEY = "VOLUME_DISPLAY";
    public static final String ABSOLUTE_VIEW = "Absolute View";
    public static final String COMPACT_VIEW = "Compact View";
    public static final String HUNDREDS_VIEW = "Hundreds";
    private static DecimalFormat absoluteFormat = new DecimalFormat("#,###");
    private static DecimalFormat hundredsFormat = new DecimalFormat("#,###");
    private static DecimalFormat compactBillionsFormat = new DecimalFormat("#.00");
    private static DecimalFormat compactMillionsFormat;
    private static DecimalFormat compactThousandsFormat;
    
    static {
        // Each compact pattern keeps two decimals, and the format itself appends the unit suffix.
        compactBillionsFormat.setPositiveSuffix("B");
        compactBillionsFormat.setNegativeSuffix("B");
        
        compactMillionsFormat = new DecimalFormat("#.00");
        compactMillionsFormat.setPositiveSuffix("M");
        compactMillionsFormat.setNegativeSuffix("M");
        
        compactThousandsFormat = new DecimalFormat("#.00");
        compactThousandsFormat.setPositiveSuffix("K");
        compactThousandsFormat.setNegativeSuffix("K");
    }
    
    /**
     * Any other property value, or no property at all, falls back to grouped whole numbers.
     */
    public static String toPreferredFormat(long value) {    
    	final String preferredFormat = System.getProperty(VOLUME_DISPLAY_KEY);
        if (preferredFormat != null) {
        	if (preferredFormat.equals(COMPACT_VIEW)) {
        		return toCompactFormat(value);
        	}
            if (preferredFormat.equals(HUNDREDS_VIEW)) {
                return toHundredsFormat(value);
            }
        }
        
        return toAbsoluteFormat(value);
    }

    /**
     * Makes the same choice as toPreferredFormat, so it is true exactly when that method would use
     * the absolute format.
     */
    public static boolean useAbsoluteFormat() {
    	final String preferredFormat = System.getProperty(VOLUME_DISPLAY_KEY);
        if (preferredFormat != null) {
            if (preferredFormat.equals(COMPACT_VIEW)) {
                return false;
            }
            if (preferredFormat.equals(HUNDREDS_VIEW)) {
                return false;
            }
        }
        return true;
    }

	/**
	 * Returns null for a name matching none of the three views; a null name throws
	 * NullPointerException.
	 */
	public static String toFormat(String format, long value){
		return format.equals(VolumeFormatter.ABSOLUTE_VIEW)? toAbsoluteFormat(value): 
			format.equals(VolumeFormatter.COMPACT_VIEW)? toCompactFormat(value):
			format.equals(VolumeFormatter.HUNDREDS_VIEW)? toHundredsFormat(value): null;
	}
	
    public static String toAbsoluteFormat(long value) {

        return absoluteFormat.format(value);
    }
    
    public static String toHundredsFormat(long value) {
    	// Dividing by 100d keeps the fraction, which the #,### pattern rounds half-even: 12345678
    	// gives 123456.78, shown as 123,457.
    	return hundredsFormat.format(value/100d);
    }
    /**
     * Example, if the value is 1 million, then the result will be 1.00M. 
     * If the value is 1 billion, then the result will be 1.00B.
     * If the value is 100 thousand, then the result will be 100.00K.
     * If the value is less than 1 thousand, then the result will be the value itself.
     * @param value
     * @return
     */
    public static String toCompactFormat(long value) {
        // Thresholds are checked largest first, so 12345678 fails the billion test, divides to
        // 12.345678 and formats as 12.35M. Rounding can carry past a unit: 999999 becomes
        // 1000.00K, not 1.00M.
        if (value >= 1000000000) {
            return compactBillionsFormat.format(value/1000000000d);
        } else if (value >= 1000000) {
        	return compactMillionsFormat.format(value/1000000d);
        } else if (value >= 1000) {
        	return compactThousandsFormat.format(value/1000d);
        }
        // Values below 1000, negatives included, get no suffix or decimals.
        return value + "";
    }
    
    public static String toCompactFormat(String value) {
        // Grouping commas are stripped before parsing, so 1,234,567 becomes 1.23M; non-numeric
        // text makes Long.parseLong throw.
        return (StringUtil.isEmpty(value) ? "0.00" : toCompactFormat(Long.parseLong(value.replaceAll(",", ""))));
    }
    
    
    public static void main(String[] args) {
        System.out.println("Absolute 12345678: " + toAbsoluteFormat(12345678));
        System.out.println("Hundreds 12345678: " + toHundredsFormat(12345678));
        System.out.println("Compact 123: " + toCompactFormat(123));
        System.out.println("Compact 123456: " + toCompactFormat(123456));
        System.out.println("Compact 12345678: " + toCompactFormat(12345678));
        System.out.println("Compact 1234567890: " + toCompactFormat(1234567890));
    }
}
