package com.selmetor.mobilepro.common;

import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeHelper  {
    
    // minutes of delay for delayed quotes
    private static final int QUOTE_DELAYED_MIN = 15;

    /**
     * Shared by all callers and replaced by each isXxx check. isMarketDay reads it without
     * refreshing, so setCurTime must have run first.
     */
    private static Calendar curTime;

    
    public static void setCurTime() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        curTime = Calendar.getInstance(tz);
    }
    
    /**
     * A market time 
     * 9:45am ET - 4:15pm ET
    */
    public static boolean isMarketTime() {
        setCurTime();
        // Both ends are inclusive. The boundary Calendars keep the current seconds and
        // milliseconds, because only hour and minute are set.
        return isMarketDay() && !curTime.before(marketOpenTime()) && !curTime.after(marketClosedTime());
    }
    
    /**
     * Opposite to market time
    */
    public static boolean isNonMarketTime() {
        setCurTime();
        // Uses 9:30 and 4:00 rather than 9:45 and 4:15. So from 9:30 to 9:45 neither this nor
        // isMarketTime is true, from 4:00 to 4:15 both are, and outside those windows the two are
        // exact opposites.
        return !isMarketDay()  || curTime.before(preMarketClosedTime()) || curTime.after(postMarketOpenTime());
    }
    
    /**
    * Extended hour time 
    */
     public static boolean isEHPeriodTime() {
       // Each check refreshes curTime on its own.
       return isPreMarket() || isPostMarket();
    }
    
    /**
     * A pre market time 
     * 7:30am ET - 9:30am ET
    */
    public static boolean isPreMarket() {
        setCurTime();
        return isMarketDay() && !curTime.before(preMarketOpenTime()) && !curTime.after(preMarketClosedTime());
    }
    
    /**
     * A post market time 
     * 4pm ET - 8pm ET
    */
    public static boolean isPostMarket() {
        setCurTime();
        return isMarketDay() && !curTime.before(postMarketOpenTime()) && !curTime.after(postMarketClosedTime());
    }
    
    /**
     * A time between midnight  to 8 am
     */
    public static boolean isBetweenMidnightAnd8AM(){
    	setCurTime();
        // Inclusive of 8:00 exactly. The current weekday is not checked.
        return !curTime.before(midnightTime()) && !curTime.after(eightAM());
    }
    
    /**
     * Returns the curTime Calendar object itself, not a copy.
     * @return Calendar currentTime
     */
    public static Calendar getCurTime(){    	
    	return curTime;
    }
    
    /**
     * Today in ET at 00:00. Seconds and milliseconds stay at those of the current instant.
     */
    public static Calendar midnightTime() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        Calendar afterMidnight = Calendar.getInstance(tz);
        afterMidnight.set(Calendar.HOUR_OF_DAY, 00);
        afterMidnight.set(Calendar.MINUTE, 00);
                
        return afterMidnight;
    }
    
    public static Calendar eightAM() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        Calendar eightAM = Calendar.getInstance(tz);
        eightAM.set(Calendar.HOUR_OF_DAY, 8);
        eightAM.set(Calendar.MINUTE, 0);
   
        return eightAM;
    }
    
    
    private static final String simpleFormat = "h:mm A et   MM/dd/yy";
    private static Calendar calendarForSimpleTimeFormat;
    
    /**
     * Format time in millis to regular time format 
     * @param time in millis
     * @return formatted time
     */
    public static String format(long time) {
        
        // A single Calendar in ET is created on first use and reused by later calls.
        if (calendarForSimpleTimeFormat == null) {
            calendarForSimpleTimeFormat = new GregorianCalendar(
                    TimeZone.getTimeZone("America/New_York"));
        }
        
        calendarForSimpleTimeFormat.setTimeInMillis(time);
        
        return (String) DateFormat.format(simpleFormat, calendarForSimpleTimeFormat);
    }
    
    public static boolean isMarketDay() {
        // Only Saturday and Sunday are excluded.
        return (curTime.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && curTime.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
    }

    /**
     * 9:45 ET
     * 
     * @return Calendar
     */
    public static Calendar marketOpenTime() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        Calendar openTime = Calendar.getInstance(tz);
        openTime.set(Calendar.HOUR_OF_DAY, 9);
        openTime.set(Calendar.MINUTE, 45);
        return openTime;
    }
    
    /**
     * 4:15 ET
     * @return Calendar
     */
    public static Calendar marketClosedTime() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        Calendar closedTime = Calendar.getInstance(tz);
        closedTime.set(Calendar.HOUR_OF_DAY, 16);
        closedTime.set(Calendar.MINUTE, 15);
        return closedTime;
    }
    
    /**
     * 7:30 ET
     * @return Calendar
     */
    public static Calendar preMarketOpenTime() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        Calendar openTime = Calendar.getInstance(tz);
        openTime.set(Calendar.HOUR_OF_DAY, 7);
        openTime.set(Calendar.MINUTE, 30);
        return openTime;
    }
    
    /**
     * 9:30 ET
     * @return Calendar
     */
    public static Calendar preMarketClosedTime() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        Calendar closedTime = Calendar.getInstance(tz);
        closedTime.set(Calendar.HOUR_OF_DAY, 9);
        closedTime.set(Calendar.MINUTE, 30);
        return closedTime;
    }
    
    /**
     * 4:00 ET
     * @return Calendar
     */
    public static Calendar postMarketOpenTime() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        Calendar openTime = Calendar.getInstance(tz);
        openTime.set(Calendar.HOUR_OF_DAY, 16);
        openTime.set(Calendar.MINUTE, 0);
        return openTime;
    }
    
    /**
     * 8:00pm ET
     * @return Calendar
     */
    public static Calendar postMarketClosedTime() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        Calendar closedTime = Calendar.getInstance(tz);
        closedTime.set(Calendar.HOUR_OF_DAY, 20);
        closedTime.set(Calendar.MINUTE, 0);
        return closedTime;
    }
}
