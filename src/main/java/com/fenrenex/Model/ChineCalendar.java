package com.fenrenex.Model;

/**
 * Holds a pregnancy year and month along with a boolean for the baby's sex.
 */
public class ChineCalendar {
	
	public int pregYear;
	public int pregMonth;	
	public boolean babySex;

}
