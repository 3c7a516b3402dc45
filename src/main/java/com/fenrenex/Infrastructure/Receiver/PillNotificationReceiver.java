/*
 * Handles a pill-reminder alarm while holding a partial wake lock. It makes sure the notification
 * channel exists and posts a notification built from the intent's Title and Content extras that
 * opens SplashActivity. It then flags that the next HomeActivity start should show reminders and
 * cancels the alarm keyed by the PillRemID extra. It shares the channel id and notification id 1
 * with WeekReceiver, so a week notification replaces a pill one and vice versa.
 */
package com.fenrenex.Infrastructure.Receiver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.fenrenex.Infrastructure.CoreLib;
import com.fenrenex.UI.Controller.SplashActivity;

import unnamed.dz;

public class PillNotificationReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {

        Log.i("TaskService", "Alarm running");

        PowerManager pm = (PowerManager) context.getSystemService(context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAG");
        // Keeps the CPU awake until the release at the end of onReceive.
        wl.acquire();

        int pillId = intent.getExtras().getInt("PillRemID");

        String title = intent.getExtras().getString("Title");
        String cont  = intent.getExtras().getString("Content");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves its user-changed settings in
            // place, so running this on every alarm does not reset them.
            NotificationChannel notificationChannel = new NotificationChannel("HomeActivity.id","My Notifications", NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent myIntent = new Intent(context, SplashActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra("NotfType", 1);

        // Set when the notification is posted, not when it is tapped; HomeActivity reads it on its
        // next creation to open RemindersFragment and then clears it.
        CoreLib.preferences.putBoolean( "run activity from notification on widget", true );

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for SplashActivity and
        // overwrites its extras with NotfType 1.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationManager.notify(1,
                new dz.b(context, "HomeActivity.id")
                        .a(pendingIntent)
                        .a(new long[]{0, 100, 100, 100, 100, 100})
                        .a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .a(android.R.drawable
                         .sym_def_app_icon)
                        .a( (CharSequence) title )
                        .a( "HomeActivity.id" )
                        .a( true )
                        .b( cont )
                        .a());

        int alarmId = intent.getExtras().getInt("alarmId");

        // AlarmManager matches alarms by request code and intent identity, ignoring extras, so
        // this cancels the alarm registered for this receiver with pillId as its request code.
        PendingIntent scheduledIntent = PendingIntent.getBroadcast(CoreLib.getContext(), pillId,
                new Intent(CoreLib.getContext(), PillNotificationReceiver.class), 0);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel( scheduledIntent );

        wl.release();
    }
}
