/*
 * Opens ChineCalendarActivity, moves its month and age SeekBars as a user would, and reads the
 * predicted sex from the background drawable of llBabySex. chartEdges queries
 * ChineCalendarRepository directly. A prediction runs as an AsyncTask, and the chosen bars and
 * result are saved, so a second activity opens on them.
 */
package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.fenrenex.Controller.ChineCalendarActivity;
import com.fenrenex.Model.Repository.ChineCalendarRepository;
import com.fenrenex.Util.SheredPreferenceHelper;
import com.fenrenex.View.ChineCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Chinese calendar: boy or girl from the mother's age and the conception month. */
@RunWith(RobolectricTestRunner.class)
public class ChineCalendarTest {

    @Before
    public void runTasksInline() {
        // Robolectric's paused AsyncTask would otherwise queue background work; running it inline
        // makes each drag's lookup finish before the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static ChineCalendarView open() {
        ChineCalendarActivity activity = Robolectric.buildActivity(ChineCalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's content view is the ChineCalendarView itself.
        return (ChineCalendarView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static int shownSex(ChineCalendarView view) {
        return shadowOf(view.findViewById(R.id.llBabySex).getBackground()).getCreatedFromResId();
    }

    /** Moves a bar to a position and lets go, as a drag does. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not reach onStopTrackingTouch, and the prediction runs on
        // release.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void predictsOnReleaseAndRemembers() {
        ChineCalendarView view = open();
        // First start: January, age 25, a girl on the chart.
        assertEquals(R.drawable.chinagirl_select, shownSex(view));

        drag(view.sbMonth, 11);  // December
        drag(view.sbYear, 0);    // age 18
        assertEquals(R.drawable.chinaboy_select, shownSex(view));

        ChineCalendarView again = open();
        // The new activity restores the saved bar positions and result.
        assertEquals(11, again.sbMonth.getProgress());
        assertEquals(0, again.sbYear.getProgress());
        assertEquals(R.drawable.chinaboy_select, shownSex(again));

        // The lookup runs in the background: what is saved is its answer for the new choice.
        List<Runnable> background = new ArrayList<>();
        // Queueing the task lets the saved value be checked only after the task's own result
        // arrives.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        drag(again.sbMonth, 0);  // January at 18: a girl
        background.forEach(Runnable::run);
        // Idling runs what the finished task posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // -1 as the default tells a missing key apart from 0, the value saved for a girl.
        assertEquals(0, SheredPreferenceHelper.getData(CoreLib.Context(), "chinaBabySex", -1));
    }

    @Test
    public void chartEdges() {
        // false means girl and true means boy, matching the view test, where (18, 11) shows a boy.
        ChineCalendarRepository chart = new ChineCalendarRepository();
        // Months come as bar progress: 0 is January, 11 is December.
        assertFalse(chart.GetBabySex(18, 0));
        assertTrue(chart.GetBabySex(18, 1));
        assertTrue(chart.GetBabySex(18, 11));
        assertTrue(chart.GetBabySex(45, 0));
        assertFalse(chart.GetBabySex(45, 11));
        // The age bar reaches 48; past 45 the last row answers.
        assertTrue(chart.GetBabySex(48, 0));
        // Age 48 answers as row 45 does: (48, 0) gave true like (45, 0), and (48, 11) gives false
        // like (45, 11).
        assertFalse(chart.GetBabySex(48, 11));
    }
}
