package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.Helper.StaticData;
import com.fenrenex.Controller.BaseActivity;
import com.fenrenex.Controller.WeeksActivity;
import com.fenrenex.Controller.WeeksFoodActivity;
import com.fenrenex.Model.Repository.DueDateRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Week by week and food by week. */
@RunWith(RobolectricTestRunner.class)
public class WeeksTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Stores a due date that puts today three to six days into the given week. */
    private static void setCurrentWeek(int week) {
        new DueDateRepository().SetDueDate(System.currentTimeMillis() + ((40 - week) * 7 - 3) * DAY);
        assertEquals(week, new DueDateRepository().GetCurrentWeek());
    }

    /** Opens the screen, checks that pager and tab show the expected page, returns its URL. */
    private static String shownPage(BaseActivity activity, int expectedTab) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(expectedTab, pager.getCurrentItem());
        assertEquals(expectedTab, activity.getSupportActionBar().getSelectedNavigationIndex());
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + expectedTab);
        WebView web = (WebView) page.getView().findViewById(R.id.vwWeekFood);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void weeksOpenOnCurrentWeek() {
        setCurrentWeek(10);
        BaseActivity weeks = Robolectric.buildActivity(WeeksActivity.class).setup().get();
        assertEquals("file:///android_asset/weeks/week10.html", shownPage(weeks, 7));
        // Tapping a tab turns the pager to its page.
        weeks.getSupportActionBar().setSelectedNavigationItem(0);
        assertEquals("file:///android_asset/weeks/weeks1_3.html", shownPage(weeks, 0));
    }

    @Test
    public void foodOpensOnCurrentRange() {
        setCurrentWeek(13);
        BaseActivity food = Robolectric.buildActivity(WeeksFoodActivity.class).setup().get();
        assertEquals("file:///android_asset/weeksfood/week13_16.html", shownPage(food, 2));
    }

    @Test
    public void everyPageExists() throws Exception {
        StaticData data = new StaticData();
        for (String page : data.weekPage)
            CoreLib.Context().getAssets().open("weeks/" + page).close();
        for (String page : data.weekFoodPage)
            CoreLib.Context().getAssets().open("weeksfood/" + page).close();
    }
}
