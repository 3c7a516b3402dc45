/*
 * Drives the due-date screen from Home under Robolectric, once by setting a due date directly and
 * once by working it out from a last-period day and a cycle length, then checks the figures Home
 * shows after the result comes back. Fixture setup and teardown, and the home(), text() and DAY
 * helpers, all come from StartTest. A repository test checks the date arithmetic without any UI. A
 * native-graphics test checks that the seek bar writes its value onto its thumb.
 */
package com.fenrenex;

import static com.fenrenex.StartTest.DAY;
import static com.fenrenex.StartTest.home;
import static com.fenrenex.StartTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.SeekBar;

import com.fenrenex.Controller.DueDateActivity;
import com.fenrenex.Controller.HomeActivity;
import com.fenrenex.CustomControl.SeekBarDueDateHint;
import com.fenrenex.Model.Repository.DueDateRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The due-date screen both ways, Home's figures on return, and DueDateRepository's rules. */
@RunWith(RobolectricTestRunner.class)
public class DueDateTest {

    /**
     * A new StartTest instance is made only to run its setup. Keep it paired with the matching
     * teardown below.
     */
    @Before
    public void setUp() throws Exception {
        new StartTest().setUp();
    }

    @After
    public void tearDown() {
        new StartTest().tearDown();
    }

    /** First start: Home opens the screen; the user picks a day; Home's header shows the result. */
    private HomeActivity throughScreen(boolean setButton, int cycleProgress, Calendar day) {
        // On first start Home has already asked for the due-date screen for a result. If it had
        // not, req would be null and req.intent would throw.
        HomeActivity home = home();
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        // Building the screen with the request's intent gives it whatever extras Home passed.
        DueDateActivity screen = Robolectric.buildActivity(DueDateActivity.class, req.intent).setup().get();
        ((SeekBar) screen.findViewById(R.id.sbCycle)).setProgress(cycleProgress);
        // setButton chooses between direct entry and calculation. Either button opens a
        // DatePickerDialog, which the next line fetches.
        screen.findViewById(setButton ? R.id.btnSetDueDate : R.id.btnCalcDueDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm click posted, so the screen can set its
        // result and finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not pass results back by itself, so this hands Home its own request
        // with RESULT_OK. The returned Intent is empty, so the figures Home shows cannot come from
        // it.
        shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, new Intent());
        return home;
    }

    /**
     * Zeroing the time fields makes every offset a whole number of days from today's midnight,
     * whatever time the test runs. A negative offset goes into the past.
     */
    private static Calendar midnight(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return c;
    }

    @Test
    public void setDueDateThenHomeShowsIt() {
        Calendar due = midnight(150);
        HomeActivity home = throughScreen(true, 8, due);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(due.getTime()), text(home, R.id.tvHomeDueDate));
        // The due date is midnight 150 days ahead, and now is already past today's midnight. The
        // remaining span is therefore just under 150 days, which counts as 149.
        assertEquals("149", text(home, R.id.tvHomeDaysLeft));
    }

    @Test
    public void calculateFromPeriodAndCycleThenHomeShowsIt() {
        Calendar due = midnight(-70);
        HomeActivity home = throughScreen(false, 10, due);   // progress 10 = a 30-day cycle
        // The 28-day rule is period plus 9 months plus 7 days. A 30-day cycle adds 30 - 28 = 2
        // more days.
        due.add(Calendar.MONTH, 9);
        due.add(Calendar.DAY_OF_MONTH, 7 + 2);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(due.getTime()), text(home, R.id.tvHomeDueDate));
        assertEquals("10w + 1d", text(home, R.id.tvCurrPregWeek));
        // Week 10 is below the week 12 to 13 boundary that repositoryRules fixes, so this is the
        // first trimester.
        assertEquals("1", text(home, R.id.tvCurrPregTrimester));
    }

    @Test
    public void repositoryRules() throws Exception {
        DueDateRepository rep = new DueDateRepository();
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
        long period = f.parse("01/10/2025").getTime();
        assertEquals(f.parse("10/17/2025").getTime(), rep.CalculateDueDate(period, 28));   // 9 months + 7 days
        // A 35-day cycle lands 7 days after the 28-day result, which is 35 - 28 again. The value
        // is kept and read back through GetDuedateDate.
        rep.CalculateDueDate(period, 35);
        assertEquals("10/24/2025", rep.GetDuedateDate());
        rep.SetDueDate(f.parse("10/17/2025").getTime());   // the period is worked back from the due date
        // 280 days is 40 weeks, the span between the derived period and the due date.
        assertEquals(280, rep.GetDueDateTotalNumberOfDaysFromFistMenstrualCycle());

        // The extra hour keeps the span above ten whole days despite the milliseconds that pass
        // before the call, so it counts as 10.
        rep.SetDueDate(System.currentTimeMillis() + 10 * DAY + 3600 * 1000);
        assertEquals(10, rep.GetDueDateNumOfDaysLeft());

        // These pairs of week and expected trimester sit on both sides of the 12/13 and 28/29
        // boundaries.
        int[][] weekTrimester = {{12, 1}, {13, 2}, {28, 2}, {29, 3}};
        for (int[] wt : weekTrimester) {
            // Going back an extra hour past whole weeks keeps the current week at exactly wt[0].
            rep.CalculateDueDate(System.currentTimeMillis() - wt[0] * 7 * DAY - 3600 * 1000, 28);
            assertEquals(wt[0], rep.GetCurrentWeek());
            assertEquals(wt[1], rep.GetCurrentTrimester());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dueDateHintWritesItsValueOnTheThumb() {
        SeekBarDueDateHint bar = new SeekBarDueDateHint(RuntimeEnvironment.getApplication(), null);
        // The bar has no size without a layout, and a zero-size bar would draw nothing.
        bar.layout(0, 0, 300, 48);
        bar.draw(new Canvas(Bitmap.createBitmap(300, 48, Bitmap.Config.ARGB_8888)));
        Bitmap thumb = ((BitmapDrawable) bar.getThumb()).getBitmap();
        int written = 0;
        // Only pixels that are exactly MAGENTA count, and anti-aliased edges do not. That is why
        // the check wants more than 20 such pixels rather than a shape.
        for (int x = 0; x < thumb.getWidth(); x++)
            for (int y = 0; y < thumb.getHeight(); y++)
                if (thumb.getPixel(x, y) == Color.MAGENTA) written++;
        assertTrue(written > 20);
    }
}
