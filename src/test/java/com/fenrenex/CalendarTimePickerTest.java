/*
 * Opens CalendarTimePickerActivity under Robolectric and checks its tpPillRemainder TimePicker.
 */
package com.fenrenex;

import static org.junit.Assert.assertTrue;

import android.widget.TimePicker;

import com.fenrenex.Controller.CalendarTimePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CalendarTimePickerActivity shows its time picker, in 24-hour form. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTimePickerTest {
    @Test
    public void showsTimePicker() {
        CalendarTimePickerActivity a = Robolectric.buildActivity(CalendarTimePickerActivity.class).setup().get();
        // The cast fails if the id names another view type.
        TimePicker tp = (TimePicker) a.findViewById(R.id.tpPillRemainder);
        // isShown is true only when the picker and every ancestor are visible and attached to a
        // window.
        assertTrue(tp.isShown());
        assertTrue(tp.is24HourView());
    }
}
