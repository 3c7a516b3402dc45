/*
 * Checks RateUtil.LaunchCondition's launch counting by calling it repeatedly on one activity and
 * comparing the number of dialogs Robolectric has recorded before and after each call. Each round
 * expects a dialog only on its final call, then presses that round's button: positive, then
 * neutral, then negative. After the negative choice no further call may show a dialog.
 */
package com.fenrenex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fenrenex.Util.RateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The rate prompt's launch rules: every 5th launch, every 10th after "remind later", never after "no thanks". */
@RunWith(RobolectricTestRunner.class)
public class RateUtilTest {

    @Test
    public void promptByLaunchCount() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        RateUtil rater = new RateUtil();
        int[] launchesUntilPrompt = {5, 5, 10};
        int[] choice = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
        for (int round = 0; round < 3; round++) {
            for (int i = 1; i <= launchesUntilPrompt[round]; i++) {
                // The count is taken before each call, so the assertion checks only whether this
                // call added a dialog.
                int before = ShadowDialog.getShownDialogs().size();
                rater.LaunchCondition(act);
                assertEquals("round " + round + " launch " + i, i == launchesUntilPrompt[round] ? before + 1 : before,
                        ShadowDialog.getShownDialogs().size());
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(choice[round]).performClick();
            // Lets work posted by the button handler run before the next round starts counting.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity returns the first activity started during the test, which must be
        // the store page for this package.
        assertEquals("market://details?id=com.fenrenex", shadowOf(act).getNextStartedActivity().getDataString());
        int shown = ShadowDialog.getShownDialogs().size();
        // Thirty launches would span three 10-launch cycles, yet none may prompt.
        for (int i = 0; i < 30; i++)
            rater.LaunchCondition(act);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
