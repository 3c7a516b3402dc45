/*
 * Static helpers that format milliseconds with SimpleDateFormat and find local-midnight boundaries
 * with Calendar in the device's default time zone; the month and day-end helpers build on
 * GetCustomTimeZero.
 */
package com.fenrenex.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date and time conversions between milliseconds and the texts and day boundaries the screens use.
 */
public class DateConverter {

	/** 75 seconds give "1:15". */
	public static String GetSecondToMinutesAndSeconds(long seconds) {
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	public static String GetDateFromLong(long milliseconds) {
		// A formatter is made per call because SimpleDateFormat keeps mutable state between uses.
		return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(milliseconds);
	}

	public static String GetDateTimeFromLong(long milliseconds) {
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(milliseconds);
	}

	/** Midnight at the start of the given moment's day. */
	public static long GetCustomTimeZero(long milliseconds) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(milliseconds);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		// Example: 5 March 14:30:05.250 becomes 5 March 00:00:00.000 local time.
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/** Midnight at the end of the given moment's day, which is the next day's start. */
	public static long GetTodayEndDayZero(long milliseconds) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(GetCustomTimeZero(milliseconds));
		// Adding a calendar day rather than 86400000 ms still lands on midnight across a 23- or
		// 25-hour daylight-saving day.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return cal.getTimeInMillis();
	}

	/** Midnight of the first day of the month (Calendar.MONTH numbering) in the current year. */
	public static long GetFirstDayOfMonthZero(int month) {
		Calendar cal = Calendar.getInstance();
		// The day goes to 1 before the month changes; on the 31st, moving to February would
		// otherwise roll over into March.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, month);
		return GetCustomTimeZero(cal.getTimeInMillis());
	}

	/** The last millisecond of the month's last day. */
	public static long GetLastDayOfMonthZero(int month) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(GetFirstDayOfMonthZero(month));
		cal.add(Calendar.MONTH, 1);
		// For month 1 in a non-leap year: 1 March 00:00 minus 1 ms is 28 February 23:59:59.999.
		return cal.getTimeInMillis() - 1;
	}

	public static int GetDayNumberFromMilisconds(long milliseconds) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(milliseconds);
		return cal.get(Calendar.DAY_OF_MONTH);
	}
}
