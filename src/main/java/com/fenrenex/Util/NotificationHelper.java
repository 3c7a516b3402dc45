/*
 * Both methods get the NotificationManager, build through GetBuilder, attach a PendingIntent that
 * opens an activity, and post with notify. A pill notification reads the reminder's medicationName
 * from PillRepository; the week one formats the week number into its title. Posting again with the
 * same notification id replaces the shown notification rather than adding a second one.
 */
package com.fenrenex.Util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenrenex.Controller.PillNotifActivity;
import com.fenrenex.Controller.WeeksActivity;
import com.fenrenex.CoreLib;
import com.fenrenex.Model.Pill;
import com.fenrenex.Model.Repository.PillRepository;
import com.fenrenex.R;

/**
 * Posts the pill and week notifications. A pill notification uses its reminder id as notification
 * id, so each reminder has its own; the week notification always uses WEEK_NOTIF_ID.
 */
public class NotificationHelper {

	private static final String CHANNEL_ID = "fetalReminders";
	private static final int WEEK_NOTIF_ID = 403938;

	private Notification.Builder GetBuilder(Context context, NotificationManager nm) {
		// Since Android O a notification shows only on a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
			// Creating a channel that already exists is allowed and keeps the user's settings for
			// it, so this can run on every post.
			nm.createNotificationChannel(channel);
			return new Notification.Builder(context, CHANNEL_ID);
		}
		// Before O the channel-less constructor is the only one available.
		return new Notification.Builder(context);
	}

	/**
	 * Tapping the notification opens PillNotifActivity for this reminder (extra pillRemID).
	 */
	public void SetNotificationForPillRemainder(int pillRemID) {
		Context context = CoreLib.Context();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Pill myPill = new PillRepository().GetPillRemainderByID(pillRemID);

		Intent intent = new Intent(context, PillNotifActivity.class);
		// NEW_TASK lets the activity start from a notification tap outside any existing task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("pillRemID", pillRemID);
		// Using the reminder id as request code gives each reminder its own PendingIntent; with a
		// shared code, FLAG_UPDATE_CURRENT would overwrite the pillRemID extra of earlier
		// notifications, since extras are not part of matching.
		PendingIntent pi = PendingIntent.getActivity(context, pillRemID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notif = GetBuilder(context, nm)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.notifPillTitle))
				.setContentText(myPill.medicationName)
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		nm.notify(pillRemID, notif);
	}

	/**
	 * Tapping the notification opens the week pages, which start on the current week.
	 */
	public void SetWeekNotification(int week) {
		Context context = CoreLib.Context();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(context, WeeksActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pi = PendingIntent.getActivity(context, WEEK_NOTIF_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notif = GetBuilder(context, nm)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.notifWeekTitle, week))
				.setContentText(context.getString(R.string.notifWeekText))
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		// Only one week notification exists at a time; each post replaces the last.
		nm.notify(WEEK_NOTIF_ID, notif);
	}
}
