package com.fenrenex.Model.Repository;

import com.fenrenex.Model.IRepository.IDueDateCalculator;
import com.fenrenex.Util.AlarmManagerHelper;
import com.fenrenex.Util.NotificationHelper;

public class WeekRepository 
{
	private NotificationHelper notifHelper;
	private IDueDateCalculator dueDateRep;
	private AlarmManagerHelper amHelpeer;
	
	public WeekRepository() 
	{	
		dueDateRep = new DueDateRepository();
		notifHelper = new NotificationHelper();
		amHelpeer = new AlarmManagerHelper();
	}
	
	public void ResetWeekAlarm()
	{
		amHelpeer.SetWeekRepeatAlarm();
	}
	
	public void SetWeekNotification()
	{
		int currDay = dueDateRep.GetCurrentDay();
		// Only day 0 of a week triggers anything. Weeks below 41 get a notification, and from 41
		// on the repeating weekly alarm is cancelled.
		if(currDay == 0)
		{
			int weekNum = dueDateRep.GetCurrentWeek();
			if(weekNum < 41)
				notifHelper.SetWeekNotification(weekNum);
			else
				amHelpeer.CancelAlarm(AlarmManagerHelper.WEEK_ALARM_ID);
		}
	}
}
