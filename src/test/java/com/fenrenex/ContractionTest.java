/*
 * Exercises ContractionActivity's start/stop button, its last-hour text fields and
 * ContractionHistoryActivity. It then checks ContractionRepository's last-hour queries against
 * rows written straight into the contraction table. Each test starts after TestDb.reset, so counts
 * depend only on what the test inserts.
 */
package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrenex.Controller.ContractionActivity;
import com.fenrenex.Controller.ContractionHistoryActivity;
import com.fenrenex.Model.Contraction;
import com.fenrenex.Model.DB.DBHelper;
import com.fenrenex.Model.Repository.ContractionRepository;
import com.fenrenex.Util.DateConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The contraction timer, its last-hour figures and the history screen. */
@RunWith(RobolectricTestRunner.class)
public class ContractionTest {

    @Before
    public void freshDb() throws Exception {
        TestDb.reset();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startStopStoresContractionsAndHistoryListsThem() {
        ContractionActivity act = Robolectric.buildActivity(ContractionActivity.class).setup().get();
        ImageButton btn = (ImageButton) act.findViewById(R.id.btnStartContraction);
        // With no contractions the count ends in " - 0" and the frequency field stays empty.
        assertTrue(text(act, R.id.txtNumContrLastHour).endsWith(" - 0"));
        assertEquals("", text(act, R.id.txtContrAvgFreqLastHour));

        for (int i = 0; i < 2; i++) {
            // Each pair of clicks starts and then stops one contraction, and the icon switches
            // between stop and start.
            btn.performClick();
            assertEquals(R.drawable.more_stopcont, shadowOf(btn.getDrawable()).getCreatedFromResId());
            btn.performClick();
            assertEquals(R.drawable.more_startcont, shadowOf(btn.getDrawable()).getCreatedFromResId());
        }

        ContractionRepository rep = new ContractionRepository();
        ArrayList<Contraction> list = rep.GetContractions(0);
        assertEquals(2, list.size());
        for (Contraction c : list) {
            // Duration is stored as stop minus start, in milliseconds.
            assertEquals(c.contStop - c.contStart, c.contDuration);
            assertTrue(c.contFreq < 60000); // the first has no earlier one: 0
        }
        // Integer average in ms; the screen shows it in m:ss via whole seconds, so 75000 ms shows
        // as "1:15 min".
        long avg = (list.get(0).contDuration + list.get(1).contDuration) / 2;
        assertTrue(text(act, R.id.txtNumContrLastHour).endsWith(" - 2"));
        assertTrue(text(act, R.id.txtContrAvgDurLastHour).endsWith(
                " - " + DateConverter.GetSecondToMinutesAndSeconds(avg / 1000) + " min"));
        // The average-frequency line must include the formatted contDate of the first listed
        // contraction.
        assertTrue(text(act, R.id.txtContrAvgFreqLastHour).contains(
                DateConverter.GetDateFromLong(list.get(0).contDate)));

        shadowOf(act).clickMenuItem(R.id.btnContrHistory);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ContractionHistoryActivity.class.getName(), next.getComponent().getClassName());
        ContractionHistoryActivity hist = Robolectric.buildActivity(ContractionHistoryActivity.class, next).setup().get();
        ListView lv = (ListView) hist.findViewById(R.id.lvContractions);
        assertEquals(2, lv.getAdapter().getCount());
        // Row 0 matches list index 0 in start time and duration, so the screen and the repository
        // share one order.
        View row = lv.getAdapter().getView(0, null, lv);
        assertTrue(((TextView) row.findViewById(R.id.txtContStart)).getText().toString()
                .endsWith(DateConverter.GetDateFromLong(list.get(0).contStart)));
        // Duration in seconds as a double: 1500 ms shows as "1.5 sec".
        assertTrue(((TextView) row.findViewById(R.id.txtContStop)).getText().toString()
                .endsWith(" " + list.get(0).contDuration / 1000.0 + " sec"));
    }

    /**
     * Writes a row directly, bypassing the repository; start is derived as date minus duration, so
     * the stop time equals contDate.
     */
    private static void insert(long contDate, long duration, long freq) {
        ContentValues v = new ContentValues();
        v.put("contStart", contDate - duration);
        v.put("contStop", contDate);
        v.put("contDuration", duration);
        v.put("contFreq", freq);
        v.put("contInensity", 0);
        v.put("contDate", contDate);
        DBHelper.getInstance().getWritableDatabase().insert("contraction", null, v);
    }

    @Test
    public void lastHourRules() {
        ContractionRepository rep = new ContractionRepository();
        // Empty table: every figure is 0.
        assertEquals(0, rep.GetNumOfContractionsInLastHour());
        // Like the count above, the averages and the last date on an empty table are 0, not an
        // error.
        assertEquals(0, rep.GetAvgContractionDurationInLastHour());
        assertEquals(0, rep.GetAvgContractionFreqInLastHour());
        assertEquals(0, rep.GetLastContractionDate());

        long now = System.currentTimeMillis();
        // Dated 1 h 2 s before now, so it falls outside the hour.
        insert(now - 3600000L - 2000, 90000, 600000);   // just outside the hour
        insert(now - 3600000L + 60000, 30000, 300000);  // just inside
        insert(now - 60000, 50000, 420000);
        // Only the last two rows are inside the hour.
        assertEquals(2, rep.GetNumOfContractionsInLastHour());
        // (30000 + 50000) / 2 = 40000; the 90000 ms row is left out.
        assertEquals(40000, rep.GetAvgContractionDurationInLastHour());
        // (300000 + 420000) / 2 = 360000.
        assertEquals(360000, rep.GetAvgContractionFreqInLastHour());
        assertEquals(now - 60000, rep.GetLastContractionDate());

        // A new contraction's frequency is the time since the newest stored date.
        rep.InsertContraction(now - 20000, now - 5000, 0);
        // Before the insert above, the newest stored date was now - 60000.
        long freq = rep.GetLastContractionFrequency();
        // At least the 60 s since that date; the 10 s upper margin covers time spent running the
        // test.
        assertTrue(freq >= 60000 && freq < 70000);
    }
}
