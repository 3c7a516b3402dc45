/*
 * Covers pill reminders end to end. Adding goes through the list, the add form and the calendar
 * date picker. The alarm path runs from the receiver through ServicePill to a notification whose
 * intent opens PillNotifActivity. The rest checks the month grid colours, restoring alarms after
 * they are cancelled, and the day-interval arithmetic. Activities are chained by hand: the test
 * takes each recorded intent, builds the next activity, and passes results back with
 * receiveResult. Scheduled alarms are read through the shadow AlarmManager, and every test starts
 * from a reset database.
 */
package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenrenex.Controller.CalendarDatePickerActivity;
import com.fenrenex.Controller.PillActivity;
import com.fenrenex.Controller.PillAddActivity;
import com.fenrenex.Controller.PillDetailsActivity;
import com.fenrenex.Controller.PillNotifActivity;
import com.fenrenex.Model.Adapter.PillCalendarAdapter;
import com.fenrenex.Model.Pill;
import com.fenrenex.Model.PillCalendar;
import com.fenrenex.Model.Receiver.PillNotificationReceiver;
import com.fenrenex.Model.Repository.PillRepository;
import com.fenrenex.Model.Service.ServicePill;
import com.fenrenex.Util.DateConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/** Pill reminders. */
@RunWith(RobolectricTestRunner.class)
public class PillTest {
    /**
     * Milliseconds in one minute and in one hour.
     */
    static final long MIN = 60000, HOUR = 3600000;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void fresh() throws Exception {
        TestDb.reset();
    }

    /** Runs a started IntentService until it stops itself. */
    static <T extends Service> void run(Class<T> cls, Intent intent) throws InterruptedException {
        // The service is created and started with flags 0 and startId 1. It does its work off the
        // test thread, so the loop polls up to 250 × 20 ms, about 5 s, until it stops itself. The
        // assert turns a hang into a failure.
        T s = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 250 && !shadowOf(s).isStoppedBySelf(); i++)
            Thread.sleep(20);
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    static List<ScheduledAlarm> alarms(Context app, Class<?> receiver) {
        List<ScheduledAlarm> found = new ArrayList<>();
        // Only alarms whose PendingIntent targets the given receiver class are kept, so alarms
        // aimed at other components are not counted.
        for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
                found.add(a);
        return found;
    }

    /** The reminder at that time, as the day list shows it (status 0 done, 1 missed, 2 active). */
    static Pill rem(long when) {
        // Reminders are looked up by the day's zero time and then matched on their exact remDate.
        // It returns null when no reminder sits at that instant, for example after a snooze has
        // moved it.
        for (Pill p : new PillRepository().GetPillRemainderByDate(DateConverter.GetCustomTimeZero(when)))
            if (p.remDate == when) return p;
        return null;
    }

    /** From the list's add item: fills the form, picks today at 01:00 in the date picker, saves. */
    private void add(ActivityController<PillActivity> c, String name, int kindButton, int bar, int progress) {
        PillActivity list = c.get();
        shadowOf(list).clickMenuItem(R.id.btnPillAdd);
        // Pausing and stopping the list, and the restart, start and resume at the end, let it
        // reload on the way back as it would in real navigation.
        c.pause().stop();
        Intent i = shadowOf(list).getNextStartedActivity();
        PillAddActivity add = Robolectric.buildActivity(PillAddActivity.class, i).setup().get();
        ((EditText) add.findViewById(R.id.txtMedicationName)).setText(name);
        ((EditText) add.findViewById(R.id.txtNumOfPills)).setText("2");
        // kindButton picks the repeat mode, and bar is the seek bar that sets that mode's
        // interval.
        add.findViewById(kindButton).performClick();
        ((SeekBar) add.findViewById(bar)).setProgress(progress);

        add.findViewById(R.id.btnPickDate).performClick();
        Intent p = shadowOf(add).getNextStartedActivity();
        CalendarDatePickerActivity picker = Robolectric.buildActivity(CalendarDatePickerActivity.class, p).setup().get();
        GridView days = (GridView) picker.findViewById(R.id.gvCalendar);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Each day cell is tagged with its day number. The cell whose tag equals today is clicked.
        for (int pos = 0; pos < days.getAdapter().getCount(); pos++) {
            android.view.View cell = days.getAdapter().getView(pos, null, days);
            if (cell.findViewById(R.id.txtCaDay).getTag().equals(today))
                days.performItemClick(cell, pos, pos);
        }
        ((TimePicker) picker.findViewById(R.id.tpPillRemainder)).setHour(1);
        picker.findViewById(R.id.btnPickDate).performClick();
        // Passes the picker's own result code and intent to the add form, standing in for the
        // delivery the platform would make.
        shadowOf(add).receiveResult(p, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        shadowOf(add).clickMenuItem(R.id.btnPillSave);
        assertTrue(add.isFinishing());
        // Once the form has finished, the list gets its result and runs the lifecycle steps that
        // make it reload.
        shadowOf(list).receiveResult(i, Activity.RESULT_OK, null);
        c.restart().start().resume();
    }

    private static int dayColor(GridView grid, int day) {
        PillCalendarAdapter a = (PillCalendarAdapter) grid.getAdapter();
        int first = 0;
        while (a.getItemValue(first) != 1) first++;
        TextView cell = a.getView(first + day - 1, null, grid).findViewById(R.id.txtCaDay);
        return cell.getCurrentTextColor();
    }

    @Test
    public void addTwoPillsShowsThemOnCalendarAndTodayList() {
        ActivityController<PillActivity> c = Robolectric.buildActivity(PillActivity.class).setup();
        PillActivity list = c.get();
        // Progress 2 gives Iron a 3-hour step. Together with Folic's daily step, today holds Iron
        // at 01:00 and 04:00 and Folic at 01:00, which is three rows.
        add(c, "Iron", R.id.btnAlarmEveryFewHours, R.id.sbPillHourInterval, 2); // 01:00, 04:00
        add(c, "Folic", R.id.btnAlarmEveryDay, R.id.sbPillDayInterval, 0);      // today, tomorrow 01:00
        // There is one alarm per pill, not one per reminder.
        assertEquals(2, alarms(app, PillNotificationReceiver.class).size());

        ListView today = (ListView) list.findViewById(R.id.lvTodayPills);
        assertEquals(3, today.getAdapter().getCount());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 3; i++) names.add(((Pill) today.getAdapter().getItem(i)).medicationName);
        assertEquals(new HashSet<>(List.of("Iron", "Folic")), names);
        long start = ((Pill) today.getAdapter().getItem(0)).remDate;
        assertTrue(DateConverter.GetDateFromLong(start).endsWith(" 01:00"));
        // Item 2 is Iron's second dose, 3 hours after the 01:00 start.
        assertEquals(start + 3 * HOUR, ((Pill) today.getAdapter().getItem(2)).remDate);
        today.performItemClick(null, 2, 2);
        Activity d = Robolectric.buildActivity(PillDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Iron", ((TextView) d.findViewById(R.id.txtMedicationNameVal)).getText().toString());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // When tomorrow is the 1st it belongs to the next month, so the grid is paged with btnUp
        // before tomorrow's red mark is read.
        if (tomorrow.get(Calendar.DATE) == 1)
            list.findViewById(R.id.btnUp).performClick();
        assertEquals(Color.RED, dayColor((GridView) list.findViewById(R.id.gvCalendar), tomorrow.get(Calendar.DATE)));
    }

    @Test
    public void alarmPostsNotificationAndTakeDismissSnoozeChangeStatus() throws Exception {
        // Starting a second in the past makes the first reminder already due, so it shows as
        // missed while the later ones are active.
        long start = System.currentTimeMillis() - 1000;
        Pill pill = new Pill();
        pill.medicationName = "Magnesium";
        pill.SetNumOfPills(3);
        // Three pills an hour apart give reminders at start, start + 1 h and start + 2 h, served
        // by one repeating hourly alarm.
        pill.SetInterval(1);
        pill.schedulerStart = start;
        new PillRepository().AddPillRemainder(pill);
        ActivityController<PillActivity> screen = Robolectric.buildActivity(PillActivity.class).setup();
        ListView today = (ListView) screen.get().findViewById(R.id.lvTodayPills);
        ScheduledAlarm alarm = alarms(app, PillNotificationReceiver.class).get(0);
        assertEquals(start, alarm.triggerAtTime);
        assertEquals(HOUR, alarm.interval);

        // The receiver is called directly with the alarm's saved intent, and it starts
        // ServicePill, which is read back as the next started service.
        new PillNotificationReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServicePill.class.getName(), svc.getComponent().getClassName());
        run(ServicePill.class, svc);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Magnesium", n.extras.getString(Notification.EXTRA_TEXT));

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // The three reminders have consecutive ids, so id + 1 and id + 2 reach the second and
        // third of them.
        int id = open.getIntExtra("pillRemID", -1);
        assertEquals(1, rem(start).status); // missed
        click(open, R.id.btnPillTake);
        assertEquals(0, rem(start).status); // done
        screen.pause().stop().restart().start().resume(); // the open pill screen shows it
        assertEquals(0, ((Pill) today.getAdapter().getItem(0)).status);

        assertEquals(2, rem(start + 2 * HOUR).status); // active
        // Dismissing also sets status 0, just as taking does.
        click(new Intent(open).putExtra("pillRemID", id + 2), R.id.btnPillDismis);
        assertEquals(0, rem(start + 2 * HOUR).status);

        click(new Intent(open).putExtra("pillRemID", id + 1), R.id.btnPillSnooze);
        // Snoozing moves the reminder off its hour, so none is left at start + 1 h.
        assertNull(rem(start + HOUR));
        List<ScheduledAlarm> two = alarms(app, PillNotificationReceiver.class); // repeating alarm kept
        assertEquals(2, two.size());
        // The repeating alarm still fires at start, in the past, so the later trigger is the
        // snooze. It should be about a minute from now, within 15 s.
        long snoozed = Math.max(two.get(0).triggerAtTime, two.get(1).triggerAtTime);
        assertTrue(Math.abs(snoozed - System.currentTimeMillis() - MIN) < 15000);
        assertEquals(2, rem(snoozed).status);

        // Nothing pending any more: the next firing cancels the pill's alarm instead.
        new PillRepository().MarkPillAsTaken(id + 1);
        nm.cancelAll();
        run(ServicePill.class, svc);
        assertEquals(0, shadowOf(nm).size());
        assertEquals(1, alarms(app, PillNotificationReceiver.class).size());
    }

    private void click(Intent open, int button) {
        // Each button must finish the screen after acting on the reminder.
        PillNotifActivity a = Robolectric.buildActivity(PillNotifActivity.class, open).setup().get();
        assertEquals("Magnesium", ((TextView) a.findViewById(R.id.txtPillName)).getText().toString());
        a.findViewById(button).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void onceGivesOneReminderAndMonthGridMarksItsDay() {
        Calendar c = Calendar.getInstance();
        // The 15th at noon stays inside the current month.
        c.set(Calendar.DATE, 15);
        c.set(Calendar.HOUR_OF_DAY, 12);
        Pill pill = new Pill();
        pill.medicationName = "Once";
        pill.SetNumOfPills(1);
        // Interval 0 gives a single reminder and a one-off alarm, so the alarm's interval is 0.
        pill.SetInterval(0);
        pill.schedulerStart = c.getTimeInMillis();
        new PillRepository().AddPillRemainder(pill);
        assertEquals(0, alarms(app, PillNotificationReceiver.class).get(0).interval);
        assertEquals(1, new PillRepository().GetPillRemainderByDate(DateConverter.GetCustomTimeZero(c.getTimeInMillis())).size());

        ArrayList<PillCalendar> month = new PillRepository().GetPillsMonth(c.get(Calendar.MONTH));
        c.set(Calendar.DATE, 1);
        // DAY_OF_WEEK counts Sunday as 1, so lead is the number of cells before the 1st. If the
        // 1st is a Wednesday, lead is 3, day 1 sits at index 3 and day 15 at index 17.
        int lead = c.get(Calendar.DAY_OF_WEEK) - 1;
        // The grid is padded to whole weeks.
        assertEquals(0, month.size() % 7);
        assertEquals(1, (int) month.get(lead).dayNumber);
        for (int i = 0; i < month.size(); i++)
            assertEquals(i == lead + 14 ? Color.RED : Color.GRAY, month.get(i).dayColor);
    }

    @Test
    public void resetGivesEveryPendingPillItsAlarmBack() {
        for (String name : new String[] {"A", "B"}) {
            Pill pill = new Pill();
            pill.medicationName = name;
            pill.SetNumOfPills(2);
            pill.SetInterval(1);
            pill.schedulerStart = System.currentTimeMillis() + HOUR;
            new PillRepository().AddPillRemainder(pill);
        }
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Every pill's alarm is cancelled so that only the reset can bring the alarms back.
        for (ScheduledAlarm a : alarms(app, PillNotificationReceiver.class))
            am.cancel(a.operation);
        new PillRepository().ResetAllPillRemainders();
        // Two pills with pending reminders give two alarms.
        assertEquals(2, alarms(app, PillNotificationReceiver.class).size());
    }

    @Test
    public void dayIntervalsPastThreeWeeksStayPositive() {
        Pill pill = new Pill();
        pill.SetDayInterval(31);
        // 31 days is 2,678,400,000 ms, more than Integer.MAX_VALUE of 2,147,483,647. The value
        // fits only when the product is worked out in long, which 31L forces here.
        assertEquals(31L * 24 * 60 * 60 * 1000, pill.interval);
    }
}
