package com.fenrenex.Model;

/**
 * Holds one calendar day with its number, colour, month text and year, set by the four-argument
 * constructor; dayNumber defaults to 0.
 */
public class PregnancyCalendar {
	public PregnancyCalendar(int _dayNumber, int _dayColor, String _dayMonth,int _dayYear) {
		dayNumber=_dayNumber;
		dayColor=_dayColor;
		dayMonth=_dayMonth;
		dayYear=_dayYear;
	}
	public PregnancyCalendar(){}
	public int dayNumber=0;
	public int dayColor;
	public String dayMonth;
	public int dayYear;

}
