/*
 * Started service that, on each start command, reads week progress from WeekDataImpl and pushes
 * the week number, days left and days passed into every placed PregnancyTrackerWidget.
 */
package com.fenrenex.Infrastructure.Service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.fenrenex.R;
import com.fenrenex.UI.PregnancyTrackerWidget;

import unnamed.WeekDataImpl;
import unnamed.WeekData;

public class ServiceWidget extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        updateWidget();

        // Returns the base Service result, leaving restart behaviour at the platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    private void updateWidget() {
        RemoteViews widgetView = new RemoteViews(getPackageName(), R.layout.pregnancy_tracker_widget);

        WeekData WeekData = new WeekDataImpl();
        int left = WeekData.getDaysLeft();
        int passed = WeekData.getDaysPassed();

        widgetView.setTextViewText(R.id.textWeeks, String.valueOf( WeekData.getCurrentWeek() ));
        widgetView.setTextViewText(R.id.textLeftDays, String.valueOf( left ));
        widgetView.setTextViewText(R.id.textDaysPassed, String.valueOf( passed ));

        // Updating by ComponentName covers every placed widget of this provider at once and
        // replaces their whole view with this one.
        ComponentName thisWidget = new ComponentName(this, PregnancyTrackerWidget.class);

        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        manager.updateAppWidget(thisWidget, widgetView);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
