/*
 * Covers the start of the app: the splash timer hands over to Home, Home's header is computed from
 * a stored due date, first start asks for a due date, and the grid cells and options menu open
 * their screens. Each test runs with UTC as the default zone, so millisecond differences divide
 * into whole days, and tearDown restores the previous zone. The home helper builds Home and idles
 * the main looper so work posted during setup has run before the header and alarms are checked.
 */
package com.fenrenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Helper.StaticData;
import com.fenrenex.Controller.*;
import com.fenrenex.Model.Repository.DueDateRepository;
import com.fenrenex.Util.SheredPreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/** Launcher to Home, Home's header, first start, grid, menu, weekly alarm marker. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final long DAY = 24L * 3600 * 1000;
    /**
     * Captured when the class loads, before setUp changes the default, so tearDown can put it
     * back.
     */
    static final TimeZone zone = TimeZone.getDefault();

    /** Whole days in UTC; a fresh DB helper for this test's data dir. */
    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TestDb.reset();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static String text(HomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void splashHandsOverToHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls for up to 80 × 100 ms, which is 8 seconds.
        for (int i = 0; i < 80 && next == null; i++) {   // the Timer fires after 3 s
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeHeaderFromStoredDueDateAndWeeklyAlarm() {
        // The extra hour keeps the elapsed time safely past 100 whole days, away from a day
        // boundary.
        long start = System.currentTimeMillis() - 100 * DAY - 3600 * 1000;   // period began 100 days ago
        // With a cycle length of 28, the due date must equal the start plus 9 months and 7 days,
        // as asserted below.
        long due = new DueDateRepository().CalculateDueDate(start, 28);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(Calendar.MONTH, 9);
        c.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(c.getTimeInMillis(), due);
        // In UTC, adding months and days keeps the time of day, so due minus start is an exact
        // number of days.
        int total = (int) ((due - start) / DAY);

        HomeActivity home = home();
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(due), text(home, R.id.tvHomeDueDate));
        // due minus now is total days minus 100 days and 1 hour, which is (total − 101) days and
        // 23 hours, so whole days left are total − 101.
        assertEquals(String.valueOf(total - 101), text(home, R.id.tvHomeDaysLeft));
        // 100 days and 1 hour elapsed is 14 weeks and 2 days, yet the screen must show 14w + 3d,
        // so the day part runs one ahead of the remainder.
        assertEquals("14w + 3d", text(home, R.id.tvCurrPregWeek));
        assertEquals("2", text(home, R.id.tvCurrPregTrimester));
        ImageView iv = (ImageView) home.findViewById(R.id.ivTrimester);
        // The trimester image must come from the trudnica2 resource when the trimester is 2.
        assertEquals(R.drawable.trudnica2, shadowOf(iv.getDrawable()).getCreatedFromResId());
        // A stored due date means Home starts no due-date screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        Context ctx = CoreLib.Context();
        // The stored weekNotification marker must equal this exact value, and exactly one alarm
        // must be scheduled.
        assertEquals(403938L, SheredPreferenceHelper.getData(ctx, "weekNotification", 0L));
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
    }

    @Test
    public void firstStartOpensDueDateScreenForResult() {
        HomeActivity home = home();
        // With no due date stored, Home must start DueDateActivity for a result with request code
        // 1, and leave the marker unset, so it reads as the default 0.
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DueDateActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        assertEquals(0L, SheredPreferenceHelper.getData(CoreLib.Context(), "weekNotification", 0L));
    }

    @Test
    public void gridCellsAndMenuOpenTheirScreens() {
        new DueDateRepository().SetDueDate(System.currentTimeMillis() + 100 * DAY);
        HomeActivity home = home();
        GridView gv = (GridView) home.findViewById(R.id.gvHome);
        assertEquals(11, gv.getAdapter().getCount());
        // The array lists screens in grid order; cells 3 and 6 both open ShoppingActivity.
        Class<?>[] screens = {WeeksActivity.class, WeeksFoodActivity.class, ChineCalendarActivity.class,
                ShoppingActivity.class, PillActivity.class, ContractionActivity.class, ShoppingActivity.class,
                BabyNameActivity.class, NoteActivity.class, EyeColorActivity.class, BloodTypeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            gv.performItemClick(null, i, i);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        ShadowActivity sh = shadowOf(home);
        // clickMenuItem returns true only when the menu item was handled; sharing goes through a
        // chooser.
        assertTrue(sh.clickMenuItem(R.id.menuShare));
        assertEquals(Intent.ACTION_CHOOSER, sh.getNextStartedActivity().getAction());
        int[] links = {R.id.menuRateUs, R.id.menuGPlus, R.id.menuFacebookLike, R.id.menuTwitterFollow};
        String[] urls = {"market://details?id=com.fenrenex", StaticData.gplusPage, StaticData.fbPage, StaticData.twitterPage};
        for (int i = 0; i < links.length; i++) {
            sh.clickMenuItem(links[i]);
            assertEquals(urls[i], sh.getNextStartedActivity().getDataString());
        }
        sh.clickMenuItem(R.id.menuDueDate);
        ShadowActivity.IntentForResult due = sh.getNextStartedActivityForResult();
        assertEquals(DueDateActivity.class.getName(), due.intent.getComponent().getClassName());
        assertEquals(1, due.requestCode);
    }
}
