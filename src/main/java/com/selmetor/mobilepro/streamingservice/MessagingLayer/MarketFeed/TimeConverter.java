package com.selmetor.mobilepro.streamingservice.MessagingLayer.MarketFeed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * This class converts a time (hour, minute, second) obtained from a stream to a
 * corresponding time in millisecond. The last conversion is cached and reused
 * while the same time is requested again, and generated time strings are
 * cached per second of the day.
 */
public class TimeConverter {
    /**
     * Zone IDs whose raw offset is -5 hours; the last one only names the custom zone built below,
     * so this array must not be empty.
     */
    private static final String[] IDS = TimeZone.getAvailableIDs( -5 * 60 * 60 * 1000 );
    private static long currentTime;
    private static int thisHour;
    private static int thisMinute;
    private static int thisSecond;
    private static int thisMonth;
    private static int thisDay;
    private static int thisYear;
    
    /**
     * One hour in milliseconds; TWO_AM is 2 hours (7,200,000 ms) and EST_OFFSET is -18,000,000 ms.
     */
    private static final int HOURS         =    3600000;
    private static final int TWO_AM        =    7200000;
    private static final int EST_OFFSET    = -5*HOURS;
    private static final int FIRST_WEEK_IN_MONTH = 1;
    private static final int SECOND_WEEK_IN_MONTH = 8;
    // Number of seconds in a day.
    private static final int SECONDS_IN_A_DAY = 24*60*60;
    
    /**
     * StringBuffer for generating hour, minute, second time string
     */
    private static StringBuffer stringBuffer = new StringBuffer (8);
    /**
     * An array of time strings for a day. There will be only
     * 86400 of them. This cache is being used as needed.
     */
    private static String[] timeStringArray = new String[SECONDS_IN_A_DAY];

    private static Calendar mCalendar;

    static {
    	// Fixed -5 hour zone with daylight rules added below, rather than one looked up by ID.
    	SimpleTimeZone timeZone = new SimpleTimeZone (EST_OFFSET , IDS[IDS.length - 1]);
    	// Month 2 is March. A negative day-of-week with a positive day means the first Sunday on
    	// or after the 8th, i.e. the second Sunday, at 2:00 local time.
    	timeZone.setStartRule (2, SECOND_WEEK_IN_MONTH, -1, TWO_AM);
    	// Month 10 is November. A positive day-of-week with day 1 means the first Sunday of the
    	// month, at 2:00 local time.
    	timeZone.setEndRule (10, FIRST_WEEK_IN_MONTH, 1, TWO_AM);
        mCalendar = new GregorianCalendar (timeZone);
        
        // Takes today's date in that zone at class load, so a call before any hour change still
        // has a date.
        mCalendar.setTime (new Date());
        // get the date components for this month, day and year
        thisMonth = mCalendar.get (Calendar.MONTH);
        thisDay = mCalendar.get (Calendar.DAY_OF_MONTH);
        thisYear = mCalendar.get (Calendar.YEAR);

    }

    /**
     * Converts a time (HH:MM:SS) obtained from a stream to a
     * corresponding time in millisecond. The milli seconds will be
     * counted from 1st January of 1970, in GMT format.
     * @param hour Hour
     * @param minute minute
     * @param second second
     * @return Time in milli seconds
     */
    public synchronized static long convertTimeToMillis (int hour, int minute, int second) {
        // See if the hour is different
        if ( thisHour != hour ) {
            // The hour is different. We need to refresh it
            mCalendar.setTime (new Date());
            // get the date components for this month, day and year
            thisMonth = mCalendar.get (Calendar.MONTH);
            // The date is only re-read when the hour changes, so a call in the same hour keeps the
            // date read earlier.
            thisDay = mCalendar.get (Calendar.DAY_OF_MONTH);
            thisYear = mCalendar.get (Calendar.YEAR);
        }
        // See if we need to recalculate the current time
        if ( thisHour != hour || thisMinute != minute || thisSecond != second ) {
            // The last hour, minute and second act as the cache key for currentTime.
            thisHour = hour;
            thisMinute = minute;
            thisSecond = second;
            // Set the calendar for the current time
            mCalendar.set (thisYear, thisMonth, thisDay, hour, minute, second);
            // Compute the time using this calendar
            currentTime = mCalendar.getTime().getTime();
        }
        // Simply return the time
        return currentTime;
    }

    /**
     * Gets the market time as a HH:MM:SS string from an integer MarketTime
     * @param time   A MarketTime time
     * @return Time string
     */
    public static String getMarketTimeString (int time) {
    	// MarketTime keeps the hour in the top byte, the minute in the next byte and the second in
    	// the third; the low byte is ignored. Example: 0x0E1E0500 gives "14:30:05".
    	return getTimeString((time>>24), (time>>16)&0xFF, (time>>8)&0xFF);
    }

    /**
     * Gets a HMTimeString of a time.
     * @param time A time
     * @return A HMTimeString of the passed in time parameter
     */
    public static synchronized String getHMTimeString (int time) {
        // Passing -1 as the second leaves it out, giving "HH:MM".
        return makeTimeString( (time>>24), (time>>16)&0xFF, -1 );
    }

    /**
     * Returns the hour part of MarketTime.
     * @param time A time value representing market time.
     * @return Hour
     */
    public static int getHour (int time) {
    	return (time>>24)&0xFF;
    }
    
    /**
     * Returns the minute in MarketTime.
     * @param time A time value representing market time.
     * @return Minute
     */
    public static int getMinute (int time) {
    	return (time>>16)&0xFF;
    }

    /**
     * Returns the second in MarketTime.
     * @param time A time value representing market time.
     * @return Second
     */
    public static int getSecond (int time) {
    	return (time>>8)&0xFF;
    }

    private static void formatTwoDigits (StringBuffer buf, int value) {
        // Values under 10 get a leading zero, e.g. 7 becomes "07".
        buf.append (value < 10 ? "0" : "").append (value);
    }
    
    /**
     * Generate a time string in HH:MM:SS format.
     * @param hour Hours
     * @param minute  Minutes
     * @param second  Seconds
     * @return Time string
     */
    private static String makeTimeString (int hour, int minute, int second) {
        // One shared buffer is reused and cleared on every call.
        stringBuffer.setLength (0);
        // Carries overflow upward, e.g. (1, 75, 3725) gives "03:17:05". A second of -1 adds
        // nothing here, since -1/3600 and (-1%3600)/60 are both 0.
        hour += minute/60 + second/3600;
        formatTwoDigits (stringBuffer, hour);
        stringBuffer.append(":");
        minute = minute%60 + ((second%3600)/60);
        formatTwoDigits (stringBuffer, minute);
        if (second != -1) {
	        stringBuffer.append(":");
	        second = second%60;
	        formatTwoDigits (stringBuffer, second);
        }
        return stringBuffer.toString();
    }
    
    /**
     * Generates a time string from Hour, Minute and Second. If this time string
     * has already been generated, this method will retrieve from the cache
     * instead of generating again.
     * @param hour Hours
     * @param minute Minutes
     * @param second Seconds
     * @return Time string
     */
    public static synchronized String getTimeString (int hour, int minute, int second) {
    	// Returned as is, and not cached, when the index is past the last second of the day.
    	String str = "00:00:00";
    	// Determine the index for the time string array
    	int index = hour*3600 + minute*60 + second;
    	if (timeStringArray.length > index) {
    		str = timeStringArray[index];
    		if ( str == null ) {
    			// Must construct the time string
    			str = makeTimeString (hour, minute, second);
    			// Built once per second of the day and then shared by every later caller.
    			timeStringArray[index] = str;
    		}
    	}
        // Return the formatted timestamp
        return str;
    }
}
