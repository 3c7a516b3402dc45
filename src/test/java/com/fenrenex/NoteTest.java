/*
 * Drives the notes list and editor by hand under Robolectric. The list's menu records an editor
 * intent, the test builds the editor from it and saves, and then delivers a result back so the
 * list refreshes. Every test starts from a reset database and a cleared ActivityBridge object. A
 * repository test checks the newest-first order by noteDate and the 56-character preview cut.
 */
package com.fenrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrenex.Controller.NoteActivity;
import com.fenrenex.Controller.NoteAddActivity;
import com.fenrenex.Model.ActivityBridge;
import com.fenrenex.Model.NotePreg;
import com.fenrenex.Model.Repository.NoteRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Notes list, add, edit; an empty note is refused. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {
    /**
     * It is 68 characters long, past the 56 at which list previews are cut.
     */
    static final String LONG = "Ask the midwife about the birth plan and the hospital bag list today";

    @Before
    public void fresh() throws Exception {
        TestDb.reset();
        // Clears the static object ActivityBridge holds, so nothing left by an earlier test
        // reaches a new editor.
        ActivityBridge.setObject(null);
    }

    /** Opens the editor the list started. */
    private static NoteAddActivity open(NoteActivity list) {
        // This only peeks, leaving the intent queued so save() can take it with
        // getNextStartedActivity and use it as the result's request.
        Intent i = shadowOf(list).peekNextStartedActivity();
        assertEquals(NoteAddActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(NoteAddActivity.class, i).setup().get();
    }

    /** Types text and saves; a closed editor hands back to the list. */
    private static void save(NoteActivity list, NoteAddActivity ed, String text) {
        ed.singleNoteVeiw.txtNote.setText(text);
        shadowOf(ed).clickMenuItem(R.id.btnNoteSave);
        Intent i = shadowOf(list).getNextStartedActivity();
        // The result goes back only when the save closed the editor. A refused save leaves the
        // editor open and the list unnotified. The list refreshes even on RESULT_CANCELED with no
        // data.
        if (ed.isFinishing())
            shadowOf(list).receiveResult(i, Activity.RESULT_CANCELED, null);
    }

    private static String row(ListView lv, int pos, int id) {
        View v = lv.getAdapter().getView(pos, null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void addEditAndRefuseEmpty() {
        NoteActivity list = Robolectric.buildActivity(NoteActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lvNotes);
        shadowOf(list).clickMenuItem(R.id.btnNoteAdd);
        NoteAddActivity ed = open(list);
        save(list, ed, "");
        assertEquals(list.getString(R.string.noteSavedFaild), ShadowToast.getTextOfLatestToast());
        assertFalse(ed.isFinishing());
        // The refused empty note stored nothing.
        assertEquals(0, new NoteRepository().GetNotes(1).size());

        for (String text : new String[] {LONG, "Second"}) {
            shadowOf(list).clickMenuItem(R.id.btnNoteAdd);
            save(list, open(list), text);
            assertEquals(list.getString(R.string.noteSaved), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, lv.getAdapter().getCount());
        // Newest first: "Second" was saved last.
        assertEquals("Second", row(lv, 0, R.id.txtNoteText));
        // The preview keeps the first 56 characters and appends "...".
        assertEquals(LONG.substring(0, 56) + "...", row(lv, 1, R.id.txtNoteText));
        assertFalse(row(lv, 1, R.id.txtNoteDate).isEmpty());

        // Open the long note: the editor shows all of it; change it.
        lv.performItemClick(null, 1, 1);
        ed = open(list);
        assertEquals(LONG, ed.singleNoteVeiw.txtNote.getText().toString());
        save(list, ed, "Changed");
        assertEquals(2, lv.getAdapter().getCount());
        // The edited note gets a newer date and moves to the top, above "Second".
        assertEquals("Changed", row(lv, 0, R.id.txtNoteText));
        assertEquals("Second", row(lv, 1, R.id.txtNoteText));

        // Add after an edit starts a new, empty note.
        shadowOf(list).clickMenuItem(R.id.btnNoteAdd);
        // An editor opened after an edit comes up empty instead of holding the previously edited
        // note.
        assertEquals("", open(list).singleNoteVeiw.txtNote.getText().toString());
    }

    private static NotePreg note(String text, long date) {
        NotePreg np = new NotePreg();
        np.noteText = text;
        np.noteDate = date;
        return np;
    }

    @Test
    public void repositoryRules() {
        NoteRepository rep = new NoteRepository();
        String s56 = LONG.substring(0, 56);
        // Dates are 2000, 3000 and 1000, so newest-first order is the 57-character note, then the
        // 56-character note, then "old".
        rep.InsertNote(note(s56, 2000));
        rep.InsertNote(note(s56 + "x", 3000));
        rep.InsertNote(note("old", 1000));
        ArrayList<NotePreg> notes = rep.GetNotes(1);
        assertEquals(3, notes.size());
        assertEquals(s56 + "...", notes.get(0).noteTextShort);   // 57 chars: cut
        assertEquals(s56, notes.get(1).noteTextShort);           // 56 chars: whole
        assertEquals("old", notes.get(2).noteText);

        NotePreg old = notes.get(2);
        old.noteText = "new text";
        old.noteDate = 4000;
        // Updating keeps nID and sets date 4000, so this note now sorts first and the 3000 note
        // second.
        rep.UpdateNote(old);
        notes = rep.GetNotes(1);
        assertEquals(old.nID, notes.get(0).nID);
        assertEquals("new text", notes.get(0).noteText);
        assertEquals(s56 + "x", notes.get(1).noteText);
    }
}
