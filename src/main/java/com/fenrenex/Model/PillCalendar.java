package com.fenrenex.Model;

import android.graphics.Color;

/**
 * Holds one day cell of a pill calendar, and the constructor sets the day number and defaults the
 * colour to gray.
 */
public class PillCalendar {

	public PillCalendar(Integer _dayNumber) {
		dayNumber = _dayNumber;
		dayColor = Color.GRAY;
	}

	public Integer dayNumber;
	public String dayMonth;
	public int dayColor;
	public int dayYear;
	public boolean pillExist;
}
