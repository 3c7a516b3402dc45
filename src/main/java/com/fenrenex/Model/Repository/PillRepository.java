/*
 * Stores pill schedules and their dose reminders in the SQLite tables pills and pillremainders,
 * and keeps alarms and notifications in step with them. Adding a pill inserts one pills row plus
 * numOfPills reminder rows spaced by the interval, then starts a repeating alarm keyed by the
 * first reminder id. When that alarm fires, CheckAndSetPillRemainder either posts a notification
 * for a pending reminder of the same pill or cancels the alarm. Snooze, dismiss and taken change
 * one reminder row's remdate or status, where 1 means pending and 0 done. The read methods build a
 * day list and a month calendar grid from these rows.
 */
package com.fenrenex.Model.Repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.fenrenex.Model.DB.DBHelper;
import com.fenrenex.Model.Pill;
import com.fenrenex.Model.PillCalendar;
import com.fenrenex.Util.AlarmManagerHelper;
import com.fenrenex.Util.DateConverter;
import com.fenrenex.Util.NotificationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PillRepository
{
	private NotificationHelper notifHelper;
	private AlarmManagerHelper amHelpeer;
	private DBHelper dbHelper;

	public PillRepository() 
	{
		notifHelper = new NotificationHelper();
		amHelpeer = new AlarmManagerHelper();
		dbHelper = DBHelper.getInstance();
	}
	
	/**
	 * The first reminder row id also serves as the alarm id, so the alarm later hands it back to
	 * CheckAndSetPillRemainder; the cast narrows the row id to int.
	 */
	public void AddPillRemainder(Pill myPill)
	{
		long pillRemainderID = InsertPillRemainder(myPill);
		amHelpeer.SetPillRepeatAlarm((int)pillRemainderID, myPill.schedulerStart, myPill.interval);
	}

	public void CheckAndSetPillRemainder(int pillRemainderID)
	{
		// A match means some reminder of the same pill is still pending, so a notification is
		// posted for it; with none left, the repeating alarm for this id is cancelled.
		int pillRemID = (int)CheckIfPillRemainderIsValid(pillRemainderID);
		if(pillRemID != -1)
			notifHelper.SetNotificationForPillRemainder(pillRemID);
		else
			amHelpeer.CancelAlarm(pillRemainderID);
	}
	
	private long GetCurrentPillRemainderID(long pillID) 
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Calendar cal = Calendar.getInstance();
		// Grouping by reminder id makes Min(remdate) just that row's remdate; the result is one
		// pending, already-due reminder of the filtered pill, or -1 when no row matches.
		Cursor c = db.rawQuery( " select  pr.id, Min(pr.remdate)  from pillremainders pr " +
				" where pr.status = 1 and pr.pillID=10 " +
				" and pr.remdate <= " + cal.getTimeInMillis() +
				" group by pr.id " +
				" limit 1",null);
		
		int pillRemId = -1;
		if(c.getCount() > 0)
		{
			c.moveToFirst();
			pillRemId = (int) c.getLong(0);
		}
		c.close();
		return pillRemId;	
	}

	public void SnoozPill(long pillRemID) 
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Snooze lasts one minute: with now at 1,000,000 ms the reminder moves to 1,060,000 and a
		// one-shot alarm with the reminder's id is set for that time.
		long snoozeTime = 60000 + Calendar.getInstance().getTimeInMillis();
		db.execSQL("update pillremainders set remdate = " + snoozeTime +" where id = " + pillRemID);
		amHelpeer.setOnetimeTimer((int)pillRemID, snoozeTime);
	}

	public void DismisRemainderForThisPill(long pillRemID) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", 0);
		// Status 0 removes this reminder from the pending queries, and GetPillRemainderByDate then
		// shows it as done; other reminders of the same pill stay pending.
		db.update("pillremainders", values, "id = " + String.valueOf(pillRemID), null);
		db.close();
	}

	public void MarkPillAsTaken(long pillRemID)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Has the same effect on the row as dismissing: status 0, shown as done in the day list.
		db.execSQL("update pillremainders set status = 0 where id = " + pillRemID);
	}

	private long InsertPillRemainder(Pill myPill) 
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("medicationName", myPill.medicationName);
		values.put("medicationImage", myPill.medicationImg);
		values.put("reason", myPill.reason);
		values.put("numOfPils", myPill.numOfPills);
		values.put("units", myPill.unit);
		values.put("doasage", myPill.doasage);
		values.put("takeInterval", myPill.interval);
	    values.put("schedulerStart", myPill.schedulerStart);
	    values.put("schedulerEnd", myPill.schedulerEnd);
	    // The new pills row id links every reminder inserted below through pillID.
	    long rowID =  db.insert("pills", null, values);
	    
	    long schTime = myPill.schedulerStart;
	    long firstRemID = -1;
	    // One reminder per pill: start 08:00, interval 8 hours and 3 pills give remdates 08:00,
	    // 16:00 and 00:00 the next day. With numOfPills 0 no reminder is inserted and -1 is
	    // returned.
	    for (int i = 0; i < myPill.numOfPills; i++) 
	    {
	    	ContentValues values1 = new ContentValues();
	    	values1.put("pillID", rowID);
	    	values1.put("remdate", schTime);
	    	// remdatezero is the column GetPillsMonth compares against the month bounds.
	    	values1.put("remdatezero", DateConverter.GetCustomTimeZero(schTime));
	    	values1.put("status", 1);
	    	long id =  db.insert("pillremainders", null, values1);
	    	// Keeps the id of the first inserted reminder, the one at schedulerStart.
	    	if(firstRemID == -1)
	    		firstRemID = id;
	    	schTime +=  myPill.interval;
	    }
	    
	    return firstRemID;
	}

	public void ResetAllPillRemainders()
	{
		Calendar cal = Calendar.getInstance();		 
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// One row a pill: column 2 is a reminder id, column 3 the earliest pending remdate from now
		// on, and column 1 the pill's interval. Every pill gets its alarm back.
		Cursor c = db.rawQuery("select  p.id, p.takeInterval, pr.id, Min(pr.remdate) " +
						"from pills p inner join pillremainders pr on p.id = pr.pillID " +
						"where pr.status = 1 and pr.remdate >= " + cal.getTimeInMillis() + "" +
						" group by p.id, p.takeInterval", null);
		
		// Pills with no pending reminder from now on are absent from the result, so they get no
		// alarm; an empty result sets none.
		if(c.getCount() > 0)
		{
			c.moveToFirst();
			do
				amHelpeer.SetPillRepeatAlarm((int)c.getLong(2), c.getLong(3), c.getLong(1));
			while (c.moveToNext());
		}
		
		c.close();
	}

	/**
	 * Only id, name and pill count are filled; when no reminder has this id, a Pill with default
	 * fields is returned rather than null.
	 */
	public Pill GetPillRemainderByID(long pillRemainderID)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select p.id, p.medicationName, p.numOfPils " +
						"from pills p inner join pillremainders pr on p.id = pr.pillID " +
						" where pr.id = " + String.valueOf(pillRemainderID),null);
		Pill myPill = new Pill();
		if (c.getCount() > 0) 
		{
			c.moveToFirst();
			myPill.id = c.getLong(0);
			myPill.medicationName = c.getString(1);
			myPill.numOfPills = c.getInt(2);
		}
		c.close();
		return myPill;
	}
	
	private long CheckIfPillRemainderIsValid(long pillRemID)
	{
		Calendar cal = Calendar.getInstance();
		// A one-minute grace window lets a reminder due up to a minute ago still count, so the
		// alarm that just fired can match its own reminder.
		cal.add(Calendar.MINUTE, -1);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select pr.id, pr.status from pillremainders pr " +
				" where pr.status != 0 and pr.remdate > " + cal.getTimeInMillis() +
				" and pr.pillID = (select pillID from pillremainders where id = " + pillRemID + ") " +
				" limit 1",null);
		// Returns the id of the matched row, which may be a different reminder of the same pill
		// than the one passed in, or -1.
		long pillRemStart = -1;
		if (c.getCount() > 0) 
		{
			c.moveToFirst();
			pillRemStart  = c.getInt(0);
			int status = c.getInt(1);
			if(status == 0)
			{
			}
		}
		c.close();
		return pillRemStart;
	}
	
	public ArrayList<Pill> GetPillRemainderByDate(long date)
	{
		// Rows from date up to the value GetTodayEndDayZero gives for it are read in time order.
		long dateTomorow =DateConverter.GetTodayEndDayZero(date);
		ArrayList<Pill> remainders = new ArrayList<Pill>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c = db.rawQuery("select p.id, p.medicationName, p.numOfPils," +
						" pr.remdate, pr.status, p.reason, p.units " +
						"from pills p inner join pillremainders pr on p.id = pr.pillID" +
						" where pr.remdate >= " + date +
						" and pr.remdate <=" + dateTomorow + " order by pr.remdate;", 
						null);
		
		Calendar now = Calendar.getInstance();
		long nowMiliSec = now.getTimeInMillis();		
		if (c.getCount() > 0) 
		{
			c.moveToFirst();
			do { 
				Pill myPill = new Pill();
				myPill.id = c.getLong(0);
				myPill.medicationName = c.getString(1);
				myPill.numOfPills = c.getInt(2);
				myPill.remDate = c.getLong(3);
				
				// Stored 0 shows as done; stored 1 whose time has passed shows as missed;
				// everything else, including future pending reminders, shows as active (2). A
				// status 1 reminder due at 09:00 read at 10:00 is missed.
				int status = c.getInt(4);
				if(status == 0)
					myPill.status = 0;//done
				else if(status == 1 
						&& myPill.remDate < nowMiliSec)
						myPill.status = 1;//missed
				else
					myPill.status = 2;//active
				
				myPill.reason = c.getString(5);
				myPill.unit = c.getInt(6);
				
				remainders.add(myPill);
			} while(c.moveToNext());
		}		
		c.close();
		return remainders;
	}
	
	public ArrayList<PillCalendar> GetPillsMonth(int currMonth) 
	{
		// The grid starts with trailing days of the previous month; counting entries before the
		// first day 1 gives day 1's offset, e.g. a month starting on Wednesday has 3 lead entries.
		ArrayList<Integer> month = GetCurrentMonthDays(currMonth);
		int firstDayInMonthNumber = 0;
		boolean checkCondition = true;
		ArrayList<PillCalendar> monthPills = new ArrayList<PillCalendar>();
		for (int i = 0; i < month.size(); i++) 
		{
			int dayNumber = month.get(i);
			if(dayNumber == 1) 
				checkCondition = false;
			
			if(checkCondition)
				firstDayInMonthNumber++;
				
			PillCalendar tmp = new PillCalendar(dayNumber);
			monthPills.add(tmp);
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long firstDayInMonth = DateConverter.GetFirstDayOfMonthZero(currMonth);
		long lastDayInMonth = DateConverter.GetLastDayOfMonthZero(currMonth);
		SimpleDateFormat sdf24 = new SimpleDateFormat("MM/dd/yyyy HH:MM");
		sdf24.format(firstDayInMonth);
		sdf24.format(lastDayInMonth);
		Cursor c = db.rawQuery("select pr.remdatezero from pillremainders pr " +
				"where pr.remdatezero between " + firstDayInMonth + " and " + lastDayInMonth + ";",null);
		if(c.getCount() > 0)
		{
			c.moveToFirst();
			do
			{
				long date = c.getLong(0);
				sdf24.format(date);
				int dayNum = DateConverter.GetDayNumberFromMilisconds(date);
				// With offset 3, day 1 lands at index 3 and day 15 at index 17; each reminder in
				// the month paints its day red, and repeats just paint it again.
				dayNum = (dayNum + firstDayInMonthNumber) - 1; //zero position is 0
				PillCalendar tmp = monthPills.get(dayNum);
				tmp.dayColor = Color.RED;
				
			}while(c.moveToNext());
		}
		c.close();
		return monthPills;
	}
	
	private ArrayList<Integer> GetCurrentMonthDays(int currMonth)
	{
		Calendar cal = Calendar.getInstance();
		// currMonth is a Calendar month index, so 0 is January.
		cal.set(Calendar.MONTH, currMonth);
		cal.set(Calendar.DATE, 1);
		ArrayList <Integer> days = new ArrayList<Integer>();
		int todayDayNum = cal.get(Calendar.DAY_OF_WEEK);
		Integer lastDayNumCurrMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// DAY_OF_WEEK is 1 for Sunday, so the lead cells equal weekday minus one and every grid
		// row starts on Sunday.
		int leadSpaces = todayDayNum - 1;
		cal.add(Calendar.MONTH, -1);
		Integer lastDayNum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		
		for (int i = 0; i < leadSpaces; i++) 
		{
			// Previous-month days are inserted at the front in reverse, so 3 lead cells after a
			// 30-day month read 28, 29, 30.
			days.add(0, lastDayNum);
			lastDayNum--;
		}
		
		for (int i = 1; i <= lastDayNumCurrMonth; i++)
			days.add(i);
		
		int cntDays = days.size();
		int cntDay = 1;
		// Pads with next month's 1, 2, and so on until the count is a multiple of 7: 3 lead cells
		// plus 31 days is 34, so a single 1 is added to reach 35.
		while (cntDays  % 7 != 0)
		{
			days.add(cntDay);
			cntDays++;
			cntDay++;
		}

		return days;
	}
}
