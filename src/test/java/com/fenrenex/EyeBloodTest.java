/*
 * Exercises the eye-colour and blood-type screens and their repositories. The helpers read the pie
 * chart's segment titles and the background colours of views. Each UI step taps or selects and
 * then idles the main looper before reading, because the chart and texts update through posted
 * work. The repository tests sweep every pair of parents to check symmetry and the sums of the
 * integer shares.
 */
package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.androidplot.pie.PieChart;
import com.androidplot.pie.PieRenderer;
import com.androidplot.pie.Segment;
import com.fenrenex.Controller.BloodTypeActivity;
import com.fenrenex.Controller.EyeColorActivity;
import com.fenrenex.Model.BloodTypeRez;
import com.fenrenex.Model.Eye;
import com.fenrenex.Model.Repository.BloodTypeRepository;
import com.fenrenex.Model.Repository.EyeColorRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Eye colour and blood type. */
@RunWith(RobolectricTestRunner.class)
public class EyeBloodTest {

    /**
     * Runs everything queued on the main looper, such as spinner callbacks, so the screen has
     * updated before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both screens use the eyePieChart id. Titles come back in series order, trimmed, and a type
     * with no segment is simply absent from the list.
     */
    private static List<String> chart(Activity activity) {
        List<String> titles = new ArrayList<String>();
        PieChart pie = (PieChart) activity.findViewById(R.id.eyePieChart);
        for (Segment s : pie.getSeriesListForRenderer(PieRenderer.class))
            titles.add(s.getTitle().trim());
        return titles;
    }

    private static int colorOf(Activity activity, int id) {
        // The background must be a plain ColorDrawable, or the cast throws.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void tappingParentsCyclesColoursAndChartShowsOdds() {
        // This field is static, so the value stays for any later test in the same JVM.
        SSetting.dispHeight = 600;
        EyeColorActivity a = Robolectric.buildActivity(EyeColorActivity.class).setup().get();
        idle();
        int brown = a.getResources().getColor(R.color.browneye);
        int green = a.getResources().getColor(R.color.greeneye);
        int blue = a.getResources().getColor(R.color.blueeye);
        // father brown, mother blue; segments brown, green, blue
        assertEquals(brown, colorOf(a, R.id.llFather));
        assertEquals(blue, colorOf(a, R.id.llMother));
        // Segments are in the order brown, green, blue. A brown father with a blue mother gives
        // 50/0/50.
        assertEquals(List.of("50 %", "0 %", "50 %"), chart(a));

        // Each tap moves a parent one step through brown, green, blue and back to brown, as the
        // following asserts show.
        a.findViewById(R.id.ivFather).performClick();
        assertEquals(green, colorOf(a, R.id.llFather));
        assertEquals(List.of("0 %", "50 %", "50 %"), chart(a));

        a.findViewById(R.id.ivFather).performClick();
        assertEquals(blue, colorOf(a, R.id.llFather));
        // Two blue-eyed parents give 1/99, not 0/100.
        assertEquals(List.of("0 %", "1 %", "99 %"), chart(a));

        a.findViewById(R.id.ivMother).performClick(); // blue wraps to brown
        assertEquals(brown, colorOf(a, R.id.llMother));
        // With a blue father and a brown mother the odds match the opening brown and blue pair,
        // because the table is symmetric.
        assertEquals(List.of("50 %", "0 %", "50 %"), chart(a));
    }

    @Test
    public void spinnersShowRhChancesAndTypeChart() {
        BloodTypeActivity a = Robolectric.buildActivity(BloodTypeActivity.class).setup().get();
        idle();
        TextView plus = (TextView) a.findViewById(R.id.rhPlus);
        TextView minus = (TextView) a.findViewById(R.id.rhMinus);
        // first item everywhere: A Rh+ with A Rh+
        assertEquals("Child Rh+ Chance 93.75%", plus.getText().toString());
        assertEquals("Child Rh- Chance 6.25%", minus.getText().toString());
        // A with A gives 93.75 and 6.25, which the chart shows as whole numbers. Types with no
        // chance, B and AB, get no segment.
        assertEquals(List.of("A - 93 %", "O - 6 %"), chart(a));

        ((Spinner) a.findViewById(R.id.spFathType)).setSelection(1); // B
        ((Spinner) a.findViewById(R.id.spFathTypeRh)).setSelection(1); // Rh-
        idle();
        // One Rh- parent gives 75.0. The value is a double, so the text ends in ".0".
        assertEquals("Child Rh+ Chance 75.0%", plus.getText().toString());
        // A with B: 18 + 18 + 56 + 6 makes 98, because each share is cut to a whole number on its
        // own.
        assertEquals(List.of("A - 18 %", "B - 18 %", "AB - 56 %", "O - 6 %"), chart(a));

        ((Spinner) a.findViewById(R.id.spMomType)).setSelection(2); // O
        ((Spinner) a.findViewById(R.id.spMomTypeRh)).setSelection(1); // Rh-
        idle();
        // With both parents Rh- no child can be Rh+.
        assertEquals("Child Rh+ Chance 0.0%", plus.getText().toString());
        assertEquals("Child Rh- Chance 100.0%", minus.getText().toString());
        // B with O leaves only B and O in the chart.
        assertEquals(List.of("B - 75 %", "O - 25 %"), chart(a));
    }

    @Test
    public void eyeTableFollowsBrownDominance() {
        EyeColorRepository rep = new EyeColorRepository();
        for (int f = 0; f < 3; f++)
            for (int m = 0; m < 3; m++) {
                // Swapping the parents must give identical odds.
                Eye e = rep.GetBabyEyeColor(f, m), r = rep.GetBabyEyeColor(m, f);
                assertTrue(e.brown == r.brown && e.green == r.green && e.blue == r.blue);
                // Index 0 is brown. The brown share depends only on how many parents are brown: 0
                // gives 0, 1 gives 50, 2 gives 75.
                int browns = (f == 0 ? 1 : 0) + (m == 0 ? 1 : 0);
                assertEquals(new int[] {0, 50, 75}[browns], e.brown);
            }
        // Green and blue splits for the parent pairs without brown: green with green, green with
        // blue, and blue with blue.
        Eye gg = rep.GetBabyEyeColor(1, 1), gb = rep.GetBabyEyeColor(1, 2), bb = rep.GetBabyEyeColor(2, 2);
        assertEquals("75/25 50/50 1/99", gg.green + "/" + gg.blue + " " + gb.green + "/" + gb.blue + " "
                + bb.green + "/" + bb.blue);
    }

    @Test
    public void bloodSumsAndRhBothWays() {
        BloodTypeRepository rep = new BloodTypeRepository();
        for (int m = 0; m < 4; m++)
            for (int f = 0; f < 4; f++) {
                // The first two arguments are the type indices and the last two are Rh codes. Rh
                // has no effect on these sums.
                BloodTypeRez r = rep.DoBoodType(m, f, 0, 0);
                int sum = Integer.parseInt(r.typeA) + Integer.parseInt(r.typeB)
                        + Integer.parseInt(r.typeAB) + Integer.parseInt(r.typeO);
                // The four shares are each cut to whole numbers, so the total can fall below 100.
                // The A with B case loses 2, for example.
                assertTrue(m + "x" + f + " sums to " + sum, sum >= 97 && sum <= 100); // integer division
            }
        BloodTypeRez abab = rep.DoBoodType(3, 3, 0, 0);
        // AB with AB gives 25 A, 25 B and 50 AB, and never O.
        assertEquals("25 25 50 0", abab.typeA + " " + abab.typeB + " " + abab.typeAB + " " + abab.typeO);

        // Rh codes: 0 = Rh+, 1 = Rh- (the bloodRh array order)
        String[] expected = {"93.75/6.25", "75.0/25.0", "75.0/25.0", "0.0/100.0"};
        int[][] rh = {{0, 0}, {0, 1}, {1, 0}, {1, 1}};
        // One Rh- parent gives 75/25 whichever parent it is, and both Rh- gives 0/100.
        for (int i = 0; i < 4; i++) {
            BloodTypeRez r = rep.DoBoodType(0, 0, rh[i][0], rh[i][1]);
            assertEquals(expected[i], r.rhPlus + "/" + r.rhMinus);
        }
    }
}
