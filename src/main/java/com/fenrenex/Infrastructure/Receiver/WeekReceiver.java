/*
 * Handles the weekly alarm while holding a partial wake lock. It makes sure the shared
 * notification channel exists and counts the whole weeks passed since the start time saved under
 * "message" in the MyPref preferences. It posts a notification with that week number that opens
 * SplashActivity, and past week 40 it cancels the PillNotificationReceiver alarm registered with
 * request code 99999.
 */
package com.fenrenex.Infrastructure.Receiver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.fenrenex.Infrastructure.CoreLib;
import com.fenrenex.UI.Controller.SplashActivity;

import java.util.Calendar;

import unnamed.dz;

public class WeekReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {

        Log.i("TaskService", "Alarm running");

        PowerManager pm = (PowerManager) context.getSystemService(context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAG");
        wl.acquire();

        intent.getExtras().getInt( "WeekNum" );

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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

        // False here, so opening the app after this notification shows HomeActivity's default
        // WeekByWeekFragment rather than reminders.
        CoreLib.preferences.putBoolean( "run activity from notification on widget", false );

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        SharedPreferences n = context.getSharedPreferences("MyPref", 0);

        // 0 means no start time has been stored; weekNum then stays 0 and the notification reads
        // "You are week 0".
        long message = n.getLong("message", 0);

        int weekNum = 0;

        if( message != 0 ) {
            Calendar timeToTest = Calendar.getInstance();
            timeToTest.set(Calendar.HOUR_OF_DAY, 0); // ! clear would not reset the hour of day !
            timeToTest.set(Calendar.MINUTE, 0);
            timeToTest.set(Calendar.SECOND, 0);

            // Divides the time since the stored start by 604,800,000 ms, one week. The division is
            // on longs, so it truncates toward zero before Math.floor sees it. For example, a
            // difference of 1,500,000,000 ms is 2.48 weeks and becomes week 2. Milliseconds are
            // not zeroed, so today's value keeps its current sub-second part.
            weekNum = (int) Math.floor( ( timeToTest.getTimeInMillis() - message ) / ( 7 * 24 * 60 * 60 * 1000 ) );
        }

        // Uses notification id 1, the same as PillNotificationReceiver, so it replaces any pill
        // notification still shown.
        notificationManager.notify(1,
                new dz.b(context, "HomeActivity.id")
                        .a(pendingIntent)
                        .a(new long[]{0, 100, 100, 100, 100, 100})
                        .a(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .a(android.R.drawable
                         .sym_def_app_icon)
                        .a( (CharSequence) "Congratulations" )
                        .a( "HomeActivity.id" )
                        .a( true )
                        .b( "You are week " + weekNum )
                        .a());

        // Matching uses request code 99999 and the bare PillNotificationReceiver intent; extras
        // play no part.
        if( weekNum > 40 ) {
            PendingIntent scheduledIntent = PendingIntent.getBroadcast(CoreLib.getContext(), 99999,
                    new Intent(CoreLib.getContext(), PillNotificationReceiver.class), 0);

            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            manager.cancel( scheduledIntent );
        }

        wl.release();
    }


}
