/*
 * Drives BabyNameActivity through its boy, girl and favourite lists and the add screen, and checks
 * the repository's seeding and favourite rules directly. Each test starts after TestDb.reset. The
 * list tests read adapter data, and the heart icon is identified by the drawable resource
 * Robolectric records for it.
 */
package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrenex.Controller.BabyNameActivity;
import com.fenrenex.Controller.BabyNameAddActivity;
import com.fenrenex.Model.BabyName;
import com.fenrenex.Model.DB.DBHelper;
import com.fenrenex.Model.Repository.BabyNameRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Boys, girls and favourite names; the add screen. */
@RunWith(RobolectricTestRunner.class)
public class BabyNameTest {

    @Before
    public void freshDb() throws Exception {
        TestDb.reset();
    }

    /**
     * Reads adapter items rather than row views, so every entry counts, whether it is on screen or
     * not.
     */
    private static List<String> names(ListView lv) {
        ArrayList<String> out = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            out.add(((BabyName) lv.getAdapter().getItem(i)).name);
        return out;
    }

    private static int heart(ListView lv, int pos) {
        // A row built fresh for the position shows the current favourite state.
        ImageView img = lv.getAdapter().getView(pos, null, lv).findViewById(R.id.imgBabyFav);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsFavouritesAndAddedName() {
        BabyNameActivity act = Robolectric.buildActivity(BabyNameActivity.class).setup().get();
        ListView lv = (ListView) act.findViewById(R.id.lvBabyNames);
        List<String> boys = names(lv);
        assertTrue(boys.containsAll(Arrays.asList("Noah", "Liam", "Jack")));
        assertFalse(boys.contains("Olivia"));

        act.findViewById(R.id.btnGirlNames).performClick();
        List<String> girls = names(lv);
        assertTrue(girls.containsAll(Arrays.asList("Olivia", "Emma")));
        assertFalse(girls.contains("Noah"));
        // Fresh state: no girl is a favourite yet.
        assertEquals(R.drawable.hart, heart(lv, 0));
        // Clicking a row toggles its favourite; a null view is enough for that.
        lv.performItemClick(null, 0, 0);
        lv.performItemClick(null, 2, 2);
        assertEquals(R.drawable.hartfav, heart(lv, 0));
        assertEquals(R.drawable.hartfav, heart(lv, 2));

        act.findViewById(R.id.btnFavoriteNames).performClick();
        // Favourites keep the girl list's order: positions 0 and 2.
        assertEquals(Arrays.asList(girls.get(0), girls.get(2)), names(lv));
        lv.performItemClick(null, 0, 0);   // un-favourite
        // The row's heart updates at once, but the list still holds the name until it is reloaded
        // below.
        assertEquals(R.drawable.hart, heart(lv, 0));
        act.findViewById(R.id.btnFavoriteNames).performClick();
        assertEquals(Arrays.asList(girls.get(2)), names(lv));

        shadowOf(act).clickMenuItem(R.id.btnNoteAdd);
        Intent add = shadowOf(act).getNextStartedActivity();
        assertEquals(BabyNameAddActivity.class.getName(), add.getComponent().getClassName());
        Activity addAct = Robolectric.buildActivity(BabyNameAddActivity.class, add).setup().get();
        ((TextView) addAct.findViewById(R.id.txtBabyName)).setText("Zelda");
        addAct.findViewById(R.id.btnSaveName).performClick();
        // Saving shows the babynameSaved toast and finishes the add screen.
        assertEquals(act.getString(R.string.babynameSaved), ShadowToast.getTextOfLatestToast());
        assertTrue(addAct.isFinishing());
        act.findViewById(R.id.btnBoyNames).performClick();
        // Even a cancelled result reloads the favourites list, whichever tab was shown, and the
        // new name appears there.
        shadowOf(act).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(girls.get(2), "Zelda"), names(lv));
    }

    @Test
    public void repositoryRules() {
        Robolectric.buildActivity(BabyNameActivity.class).setup();
        // A second setup must not seed again; the frequency checks below fail on any duplicate.
        Robolectric.buildActivity(BabyNameActivity.class).setup();   // seeds nothing more
        BabyNameRepository rep = new BabyNameRepository();
        String[][] arrays = {CoreLib.Context().getResources().getStringArray(R.array.usa_boy_names),
                CoreLib.Context().getResources().getStringArray(R.array.usa_girl_names)};
        // DBHelper's own lists (Jack to Jacob, Emma to Maya) and the arrays, each name once
        String[] seeded = {"Jacob", "Maya"};
        // gender 0 is boys and 1 is girls; bn.gender is true only for girls.
        for (int gender = 0; gender < 2; gender++) {
            List<String> got = new ArrayList<String>();
            for (BabyName bn : rep.GetBabyNamesByGender(gender, "us")) {
                got.add(bn.name);
                assertEquals(bn.name, gender == 1, bn.gender);
            }
            assertEquals(1, Collections.frequency(got, seeded[gender]));
            for (String n : arrays[gender])
                assertEquals(n, 1, Collections.frequency(got, n));
            // No name from the other gender's array may appear.
            for (String n : arrays[1 - gender])
                assertFalse(n, got.contains(n));
        }

        // Any girl will do; index 3 only needs the list to hold four names.
        BabyName bn = rep.GetBabyNamesByGender(1, "us").get(3);
        rep.MakeBabyNameFav(bn.id, true);
        // With a fresh database this name is the only favourite, hence index 0.
        assertEquals(bn.name, rep.GetFavBabyNames("us").get(0).name);
        assertTrue(rep.GetFavBabyNames("us").get(0).gender);
        rep.MakeBabyNameFav(bn.id, false);
        // Un-favouring removes the name from the favourites query.
        assertEquals(0, rep.GetFavBabyNames("us").size());
    }

    @Test
    public void olderDatabaseGetsTheWholeNameTable() throws Exception {
        // Dropping the table and then resetting must rebuild and refill BabyName; the row count is
        // compared as one total.
        DBHelper.getInstance().getWritableDatabase().execSQL("drop table BabyName");
        TestDb.reset();
        Cursor c = DBHelper.getInstance().getWritableDatabase().rawQuery("select count(*) from BabyName", null);
        c.moveToFirst();
        assertEquals(40 + 39, c.getInt(0));
        c.close();
    }
}
