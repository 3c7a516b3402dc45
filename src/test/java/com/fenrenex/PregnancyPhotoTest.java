/*
 * Runs the pregnancy photo screen end to end under Robolectric. Home starts the screen, its list
 * shows one slot per week, and a slot's button opens a camera preview whose capture button saves a
 * JPEG for that week. The row and photo helpers scroll the list to a week and idle the main
 * looper, so the row view exists before it is read. The activity's private cameraObject is read by
 * reflection to check that each camera is released after a photo, when another preview opens, and
 * on destroy.
 */
package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.util.RatioDrawable;

import com.fenrenex.Controller.HomeActivity;
import com.fenrenex.Controller.PregnancyPhotoActivity;
import com.fenrenex.View.ShowCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** Pregnancy photos: a slot per week, camera preview, snapshot saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyPhotoTest {

    @Before
    public void freshDb() throws Exception {
        TestDb.reset();
    }

    private static void idle() {
        // Runs queued main-thread work, such as list layout and posted callbacks, so views show
        // the latest change before they are inspected.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewGroup row(ListView list, int week) {
        list.setSelection(week);
        idle();
        // getChildAt counts only visible children, so the week is offset by the first visible
        // position. For example, with week 4 selected and position 2 first on screen, the row is
        // child 2. The setSelection and idle above make the row visible first.
        return (ViewGroup) list.getChildAt(week - list.getFirstVisiblePosition());
    }

    private static ImageView photo(ListView list, int week) {
        return (ImageView) row(list, week).findViewById(R.id.ivPhot);
    }

    @Test
    public void snapshotsAreSavedPerWeekAndShown() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.PregnancyPhoto();
        Intent next;
        // Intents are drained until one targets PregnancyPhotoActivity, skipping any other screen
        // Home started first. If none matches, next becomes null and the loop throws, failing the
        // test.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(PregnancyPhotoActivity.class.getName()));
        SSetting.dispHeight = 150; // small slots, so several fit on the screen
        ActivityController<PregnancyPhotoActivity> c = Robolectric.buildActivity(PregnancyPhotoActivity.class, next).setup();
        PregnancyPhotoActivity a = c.get();
        idle();
        ListView list = (ListView) a.findViewById(R.id.gvPregPhotos);
        assertEquals(41, list.getAdapter().getCount());

        // The field gets a new Camera each time a preview opens, so it is read again after each
        // click rather than once.
        Field camField = PregnancyPhotoActivity.class.getDeclaredField("cameraObject");
        camField.setAccessible(true);
        for (int week : new int[] {1, 2}) {
            ViewGroup slot = row(list, week);
            slot.getChildAt(2).performClick(); // opens the preview
            ViewGroup cam = (ViewGroup) slot.getChildAt(0);
            assertEquals(View.VISIBLE, cam.getVisibility());
            ShowCamera preview = (ShowCamera) ((ViewGroup) cam.getChildAt(0)).getChildAt(0);
            Camera camera = (Camera) camField.get(a);
            // Robolectric creates no real surface, so the test calls surfaceCreated on every
            // registered callback itself; the isPreviewing check below shows this is what starts
            // the preview.
            for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
                cb.surfaceCreated(preview.getHolder());
            assertTrue(shadowOf(camera).isPreviewing());

            cam.getChildAt(1).performClick(); // takes the picture
            idle();
            // The expected name is built from the week, so week 2 gives Picture_2.jpg under
            // SSetting.pillCaputredImgPath, and the toast must name the same file.
            File saved = new File(SSetting.pillCaputredImgPath, "Picture_" + week + ".jpg");
            assertTrue(saved.getPath(), saved.exists());
            assertEquals("New Image saved:Picture_" + week + ".jpg", ShadowToast.getTextOfLatestToast());
            assertTrue(shadowOf(camera).isReleased());
            // the slot now shows its file through AQuery; an empty slot keeps the placeholder bitmap
            assertTrue(photo(list, week).getDrawable() instanceof RatioDrawable);
        }
        // Week 3 never got a photo, so its slot must still hold something other than a
        // RatioDrawable.
        assertFalse(photo(list, 3).getDrawable() instanceof RatioDrawable);

        // A preview left without a photo gives its camera back when another opens, and at the end.
        row(list, 3).getChildAt(2).performClick();
        // Captured before week 4's preview opens, because that click replaces the field's value.
        Camera left = (Camera) camField.get(a);
        row(list, 4).getChildAt(2).performClick();
        assertTrue(shadowOf(left).isReleased());
        Camera last = (Camera) camField.get(a);
        // Driving the lifecycle through destroy must release the camera of the preview that was
        // still open.
        c.pause().stop().destroy();
        assertTrue(shadowOf(last).isReleased());
    }
}
