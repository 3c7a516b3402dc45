/*
 * Edits or creates one note. onCreate takes the NotePreg left in ActivityBridge, or a new one when
 * the bridge holds null, and shows it in NoteAddView. Saving copies the text, rejects an empty
 * note, stamps the current time, then inserts or updates through NoteRepository and finishes.
 * Finishing makes NoteActivity reload its list.
 */
package com.fenrenex.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenrenex.Model.ActivityBridge;
import com.fenrenex.Model.NotePreg;
import com.fenrenex.Model.Repository.NoteRepository;
import com.fenrenex.R;
import com.fenrenex.View.NoteAddView;

import java.util.Calendar;

public class NoteAddActivity extends BaseActivity {

    public NoteAddView singleNoteVeiw;
    /**
     * Set in onCreate and filled in by the save action before it is written.
     */
    private NotePreg np;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_note_add) + "</font>"));
        singleNoteVeiw = new NoteAddView(this);
        setContentView(singleNoteVeiw);

        np = (NotePreg) ActivityBridge.getObject();
        // A null bridge value, as left by NoteActivity's add item, means a new note.
        if (np != null) {
            singleNoteVeiw.SetView(np);
        } else {
            np = new NotePreg();
            singleNoteVeiw.SetView(np);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getSupportMenuInflater().inflate(R.menu.note_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;

        switch (item.getItemId()) {
            case R.id.btnNoteSave: {
                np.noteText = singleNoteVeiw.txtNote.getText().toString();
                // Only zero length is rejected, so text made of spaces alone is saved; returning
                // false keeps the editor open.
                if (np.noteText.length() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.noteSavedFaild, Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Milliseconds since the epoch at save time become the note's date, replacing any
                // earlier value on an edit.
                np.noteDate = Calendar.getInstance().getTimeInMillis();
                NoteRepository noteRep = new NoteRepository();
                // An nID of -1 marks a note not yet stored; any other id updates the existing
                // entry.
                if (np.nID == -1) {
                    noteRep.InsertNote(np);
                } else {
                    noteRep.UpdateNote(np);
                }

                Toast.makeText(getApplicationContext(), R.string.noteSaved, Toast.LENGTH_SHORT).show();

                // Finishing returns to NoteActivity, whose onActivityResult reloads the list.
                finish();
                retVal = true;
                break;
            }

            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
