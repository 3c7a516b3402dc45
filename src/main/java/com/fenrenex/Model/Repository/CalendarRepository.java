package com.fenrenex.Model.Repository;

import android.graphics.Color;

import com.fenrenex.Model.PregnancyCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CalendarRepository
{
	/**
	 * Cells for a Sunday-first grid of the current month: one empty cell (day 0, transparent text)
	 * per weekday before the 1st, then the days 1 to the month's length, today's in blue.
	 */
	public ArrayList<PregnancyCalendar> GetCurrentMonth()
	{
		Calendar cal = Calendar.getInstance();
		int today = cal.get(Calendar.DAY_OF_MONTH);
		int year = cal.get(Calendar.YEAR);
		String monthName = new SimpleDateFormat("MMMM").format(cal.getTime());
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK is 1 for Sunday, so a Sunday start has no leading cells.
		int leadSpaces = cal.get(Calendar.DAY_OF_WEEK) - 1;

		ArrayList<PregnancyCalendar> days = new ArrayList<PregnancyCalendar>();
		for (int i = 0; i < leadSpaces; i++)
			days.add(new PregnancyCalendar());

		for (int i = 1; i <= lastDay; i++)
			days.add(new PregnancyCalendar(i, i == today ? Color.BLUE : Color.BLACK, monthName, year));

		return days;
	}
}
