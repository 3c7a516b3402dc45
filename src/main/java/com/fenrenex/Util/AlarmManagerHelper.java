/*
 * Builds broadcast PendingIntents for WeekReceiver and PillNotificationReceiver and hands them to
 * the system AlarmManager, all through CoreLib.Context(). An alarm is matched by its request code
 * together with the intent's component and action. So registering again with the same id replaces
 * the earlier alarm, and CancelAlarm rebuilds the same intent to remove it.
 */
package com.fenrenex.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.Receiver.PillNotificationReceiver;
import com.fenrenex.Model.Receiver.WeekReceiver;

import java.util.Calendar;

/**
 * Registers the app's alarms. The request code of each PendingIntent is the id passed in, so the
 * same id finds the alarm again for CancelAlarm.
 */
public class AlarmManagerHelper {

	// WeekRepository cancels the weekly alarm with this request code.
	public static final int WEEK_ALARM_ID = 403938;

	private AlarmManager GetAlarmManager() {
		return (AlarmManager) CoreLib.Context().getSystemService(Context.ALARM_SERVICE);
	}

	private PendingIntent GetWeekIntent(int id) {
		Intent intent = new Intent(CoreLib.Context(), WeekReceiver.class);
		// FLAG_UPDATE_CURRENT keeps one PendingIntent per id and refreshes its extras;
		// FLAG_IMMUTABLE sets the mutability the platform requires from Android 12.
		return PendingIntent.getBroadcast(CoreLib.Context(), id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * The one-time (snooze) alarm gets its own action, so it does not replace a repeating alarm
	 * that was registered under the same id.
	 */
	private PendingIntent GetPillIntent(int id, boolean oneTime) {
		Intent intent = new Intent(CoreLib.Context(), PillNotificationReceiver.class);
		if (oneTime)
			intent.setAction("pillOneTime");
		// Matching ignores extras, so the action alone keeps the two kinds apart; the extra tells
		// the receiver which reminder fired.
		intent.putExtra("pillAlarmID", id);
		return PendingIntent.getBroadcast(CoreLib.Context(), id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Fires now and then once a day; WeekRepository posts a notification only on a week's first
	 * day.
	 */
	public void SetWeekRepeatAlarm() {
		long start = Calendar.getInstance().getTimeInMillis();
		// RTC_WAKEUP counts wall-clock time and wakes the device; since API 19 repeating alarms
		// are inexact and may drift so the system can batch them.
		GetAlarmManager().setRepeating(AlarmManager.RTC_WAKEUP, start,
				AlarmManager.INTERVAL_DAY, GetWeekIntent(WEEK_ALARM_ID));
	}

	/**
	 * interval is in milliseconds; 0 gives a single alarm at start.
	 */
	public void SetPillRepeatAlarm(int id, long start, long interval) {
		GetAlarmManager().setRepeating(AlarmManager.RTC_WAKEUP, start, interval,
				GetPillIntent(id, false));
	}

	public void setOnetimeTimer(int id, long time) {
		// set replaces any one-time alarm already pending for this id.
		GetAlarmManager().set(AlarmManager.RTC_WAKEUP, time, GetPillIntent(id, true));
	}

	/**
	 * Cancels the repeating alarm registered under id, whether it is the weekly one or a pill's.
	 */
	public void CancelAlarm(int id) {
		AlarmManager am = GetAlarmManager();
		am.cancel(GetPillIntent(id, false));
		am.cancel(GetWeekIntent(id));
	}
}
