/*
 * Follows the weekly notification chain, from Home scheduling a daily repeating alarm to the
 * notification that ServiceWeek posts. fire fires the first WeekReceiver alarm and idles so the
 * broadcast is delivered. It then checks that the receiver started ServiceWeek and passes that
 * intent to PillTest.run, because Robolectric only records started services and does not run them.
 * Each test resets the database helper and fetches the NotificationManager again.
 */
package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenrenex.Controller.HomeActivity;
import com.fenrenex.Controller.WeeksActivity;
import com.fenrenex.Model.Receiver.WeekReceiver;
import com.fenrenex.Model.Repository.DueDateRepository;
import com.fenrenex.Model.Repository.WeekRepository;
import com.fenrenex.Model.Service.ServiceWeek;
import com.fenrenex.Util.SheredPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

/** Daily alarm -> WeekReceiver -> ServiceWeek -> WeekRepository -> week notification. */
@RunWith(RobolectricTestRunner.class)
public class WeekNotificationTest {
    static final long DAY = 86400000L, HOUR = 3600000L;
    /**
     * The application context is used for preferences, alarms and notifications.
     */
    Context app = RuntimeEnvironment.getApplication();
    NotificationManager nm;

    @Before
    public void fresh() throws Exception {
        TestDb.reset();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<ScheduledAlarm> weekAlarms() {
        // Passes WeekReceiver.class to PillTest.alarms.
        return PillTest.alarms(app, WeekReceiver.class);
    }

    /** The alarm's broadcast reaches WeekReceiver, whose started ServiceWeek is run. */
    private void fire() throws Exception {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // get(0) throws if no week alarm is scheduled, so every caller must first make one exist.
        shadowOf(am).fireAlarm(weekAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceWeek.class.getName(), svc.getComponent().getClassName());
        PillTest.run(ServiceWeek.class, svc);
    }

    @Test
    public void alarmSetWithDueDateNotifiesOnFirstDayOfWeekOnly() throws Exception {
        DueDateRepository due = new DueDateRepository();
        // 13 days and 1 hour left makes GetCurrentDay 0; the extra hour keeps the count from
        // crossing a day boundary while the test runs.
        due.SetDueDate(System.currentTimeMillis() + 13 * DAY + HOUR); // 13 days left: day 0 of a week
        assertEquals(0, due.GetCurrentDay());
        // Building Home schedules exactly one week alarm, repeating once a day.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, weekAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, weekAlarms().get(0).interval);

        fire();
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The title is the notifWeekTitle string formatted with the current week.
        assertEquals(app.getString(R.string.notifWeekTitle, due.GetCurrentWeek()),
                n.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens WeeksActivity.
        assertEquals(WeeksActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clearing notifications makes the next count start at zero. Day 1 of the week must post
        // nothing and keep the alarm.
        nm.cancelAll();
        due.SetDueDate(System.currentTimeMillis() + 12 * DAY + HOUR); // day 1
        fire();
        assertEquals(0, shadowOf(nm).size());
        assertEquals(1, weekAlarms().size());
    }

    @Test
    public void pastWeek40TheAlarmIsCancelled() throws Exception {
        long now = System.currentTimeMillis();
        // Writes the preferences directly: due in 6 days, with the start 41 weeks back, beyond
        // week 40. ResetWeekAlarm must still schedule an alarm for fire to use, and firing it must
        // cancel the alarm without posting a notification.
        SheredPreferenceHelper.saveData(app, "dueDate", now + 6 * DAY + HOUR);
        SheredPreferenceHelper.saveData(app, "pregnancyStart", now - 41 * 7 * DAY);
        new WeekRepository().ResetWeekAlarm();
        fire();
        assertEquals(0, shadowOf(nm).size());
        assertTrue(weekAlarms().isEmpty());
    }
}
