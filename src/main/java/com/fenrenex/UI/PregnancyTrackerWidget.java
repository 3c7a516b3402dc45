/*
 * Home-screen widget provider. Each update schedules an hourly wake-up alarm that starts
 * ServiceWidget, fills each updated widget's week, days-left and days-passed text from
 * WeekDataImpl, and then adds a tap that opens SplashActivity. Removing the last widget cancels
 * that alarm.
 */
package com.fenrenex.UI;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenrenex.Infrastructure.CoreLib;
import com.fenrenex.Infrastructure.Service.ServiceWidget;
import com.fenrenex.R;
import com.fenrenex.UI.Controller.SplashActivity;

import java.util.Calendar;

import unnamed.WeekDataImpl;
import unnamed.WeekData;

/**
 * Implementation of App Widget functionality.
 */
public class PregnancyTrackerWidget extends AppWidgetProvider {

    private boolean firstRun = true;

    /**
     * Created only when null, with FLAG_CANCEL_CURRENT, which cancels any earlier PendingIntent
     * for the same service intent before making a new one.
     */
    private PendingIntent updatePendingIntent = null;

    @Override public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override public void onUpdate( Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Rounds now down to the start of the current hour, which is already past, so the alarm
        // fires at once and then roughly every 3,600,000 ms. For example, an update at 14:37
        // triggers immediately, then around 15:00, 16:00 and so on.
        Calendar timeToTest = Calendar.getInstance();
        timeToTest.set(Calendar.MINUTE, 0);
        timeToTest.set(Calendar.SECOND, 0);
        timeToTest.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(context, ServiceWidget.class);

        if( updatePendingIntent == null ) {
            updatePendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, timeToTest.getTime().getTime(),
                1000 * 60 * 60 * 1, updatePendingIntent);

        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidgetView( context, appWidgetManager, appWidgetId);
        }

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.pregnancy_tracker_widget);

        Intent myIntent = new Intent(context, SplashActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra("NotfType", 1);

        // Cleared here so a tap on the widget opens HomeActivity's default WeekByWeekFragment,
        // unless a pill notification sets the flag again first.
        CoreLib.preferences.putBoolean( "run activity from notification on widget", false );

        // With request code 0 and flags 0, an existing equal PendingIntent is returned unchanged,
        // extras included, if one exists.
        widgetView.setOnClickPendingIntent(R.id.widgetBody, PendingIntent.getActivity(context, 0, myIntent, 0));

        // A partial update adds the click to the filled views instead of replacing them.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, widgetView);
    }

    @Override public void onEnabled(Context context) {

    }

    @Override public void onDisabled(Context context) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The provider instance may be new here, so look the pending intent up again
        if( updatePendingIntent == null ) {
            updatePendingIntent = PendingIntent.getService(context, 0,
                    new Intent(context, ServiceWidget.class), PendingIntent.FLAG_NO_CREATE);
        }
        // FLAG_NO_CREATE yields null when no such PendingIntent exists, meaning there is no alarm
        // to cancel.
        if( updatePendingIntent != null ) {
            alarm.cancel( updatePendingIntent );
        }
    }

    /**
     * Static and stateless: it computes the three values from a fresh WeekDataImpl and performs a
     * full update of one widget id, replacing any earlier view, including its click handler.
     */
    static void updateWidgetView( Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.pregnancy_tracker_widget);

        WeekData WeekData = new WeekDataImpl();
        int left = WeekData.getDaysLeft();
        int passed = WeekData.getDaysPassed();

        widgetView.setTextViewText(R.id.textWeeks, String.valueOf( WeekData.getCurrentWeek() ));
        widgetView.setTextViewText(R.id.textLeftDays, String.valueOf( left ));
        widgetView.setTextViewText(R.id.textDaysPassed, String.valueOf( passed ));

        appWidgetManager.updateAppWidget(appWidgetId, widgetView);
    }

}
