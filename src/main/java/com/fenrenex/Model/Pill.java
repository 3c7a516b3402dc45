/*
 * Holds a medication reminder and its schedule times in epoch milliseconds. A private Calendar
 * holds the start moment; it is created from the current time with the year set to 1974, then
 * adjusted by SetDate and SetTime and read back by GetSchedulerStartTime. SetInterval and
 * SetDayInterval store interval in milliseconds. SetSchedulerEnd and SetSchedulerNext derive their
 * results from interval, so interval and numOfPills must be set before calling them.
 * SetSchedulerEnd reads the public schedulerStart field, not the Calendar.
 */
package com.fenrenex.Model;

import java.util.Calendar;

public class Pill {
	public long id;
	public int status;
	public long remDate;
	public long remDateZero;
	public long schedulerStart;
	public long schedulerNext;
	
	public long schedulerEnd;
	// interval in milliseconds, -1 when not set
	public long interval;
	
	public String medicationName;
	public String medicationImg;
	
	public String reason;
	
	public int numOfPills;
	
	public int doasage;
	public int unit;
	public boolean pillMissed;
	
	private Calendar startDay;
	public Pill() {
		SetInitTime();
		medicationName="";
		medicationImg="";
		reason="";
		numOfPills=-1;
		pillMissed=false;
		interval=-1;
		
		
	}
	

	// start from the current date and time, with the year set to 1974
	private void SetInitTime() {
		this.startDay= java.util.Calendar.getInstance();
		this.startDay.set(Calendar.YEAR,	1974);
	}

	public void SetTime(int hourOfDay, int minute) {
		this.startDay.set(Calendar.HOUR_OF_DAY, hourOfDay);
		this.startDay.set(Calendar.MINUTE, minute);
	}

	public void SetDate(int year, int month, int day) {
		this.startDay.set(Calendar.YEAR, year);
		// This follows Calendar's convention, where month is zero-based, so 0 is January.
		this.startDay.set(Calendar.MONTH, month);
		this.startDay.set(Calendar.DAY_OF_MONTH, day);
	}

	public long GetSchedulerStartTime() {
		return this.startDay.getTimeInMillis();
	}

	public void SetDayInterval(int _intervalDay) {
		// The 24L literal makes the product long, so 7 days gives 604,800,000 ms.
		this.interval = _intervalDay * 24L * 60 * 60 * 1000;
	}

	public void SetInterval(int _intervalHours) {
		// This is computed in int arithmetic; 8 hours gives 28,800,000 ms.
		this.interval = _intervalHours * 60 * 60 * 1000;
	}

	public void SetNumOfPills(int _numOfPills) {
		this.numOfPills = _numOfPills;
	}

	public void SetSchedulerEnd() {
		// Casting to long before multiplying keeps the product in long; 10 pills at 8 hours adds
		// 288,000,000 ms.
		this.schedulerEnd = this.schedulerStart + ((long) this.numOfPills * this.interval);
	}

	public void SetSchedulerNext() {
		Calendar cal = java.util.Calendar.getInstance();
		// The next time is measured from now, not from schedulerStart.
		this.schedulerNext = cal.getTimeInMillis() + interval;
	}
}
