/*
 * Static helpers that classify a Date as today, yesterday or neither in the device's default
 * calendar and time zone, and convert between Date and two text patterns. The two formatters are
 * static fields shared by every parse and format call here. Both parse helpers return null instead
 * of throwing when the text does not fit the pattern.
 */
package com.selmetor.mobilepro.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class DateHelper
{

	private static DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy h:mm a");
	private static DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");

	public static boolean isToday(Date date)
	{
		boolean ret;
		if(date == null)
		{
			ret = false;
		}
		else
		{
			final Calendar today = new GregorianCalendar();
			final Calendar compare = new GregorianCalendar();
			compare.setTime(date);

			// Only calendar fields are compared, so any time of day on the current date counts as
			// today.
			ret = compare.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
					  compare.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
					  compare.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
		}
		return ret;
	}

	public static boolean isYesterday(Date date)
	{
		boolean ret;
		if(date == null)
		{
			ret = false;
		}
		else
		{
			final Calendar compare = new GregorianCalendar();
			compare.setTime(date);

			// Moving the date forward one day and asking isToday lets Calendar handle month and
			// year boundaries; the last day of a month plus one day becomes the first of the next.
			compare.add(Calendar.DATE, 1);
			ret = isToday(compare.getTime());
		}

		return ret;
	}

	public static boolean isBeforeYesterday(Date date)
	{
		// The non-short-circuit | runs both checks, and both return false on null, so null yields
		// true, as does any future date.
		return !(isToday(date) | isYesterday(date));
	}

	/**
	 * Expects the month/day/year, 12-hour time and AM/PM pattern of dateFormat; the ParseException
	 * is swallowed so unparseable text returns null.
	 */
	public static Date getDate(String date)
	{

		Date parsedDate = null;
		try {
			parsedDate = dateFormat.parse(date);
		} catch (ParseException e) {
			// unparseable input yields null
		}
		return parsedDate;
	}

	public static Date getDateFromSimpleFormat(String date){
		Date parsedDate = null;
		try {
			parsedDate = simpleDateFormat.parse(date);
		} catch (ParseException e) {
			// unparseable input yields null
		}
		return parsedDate;
	}

	public static String toSimpleDateFormat(Date date)
	{
		return simpleDateFormat.format(date);
	}

	/**
	 * The int is widened to long and read by the Date constructor as milliseconds since the epoch.
	 */
	public static String toSimpleDateFormat(int date)
	{
		final Date dateValue = new Date(date);
		return simpleDateFormat.format(dateValue);
	}
}
