/*
 * Lists saved notes and hands one to the editor. A tap places the tapped NotePreg in the static
 * ActivityBridge and opens NoteAddActivity. The add item clears the bridge first, so the editor
 * starts a new note. Any return from the editor reloads the list with a fresh GetNotes(1) query,
 * whatever the request or result code.
 */
package com.fenrenex.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenrenex.Model.ActivityBridge;
import com.fenrenex.Model.IRepository.INoteRepository;
import com.fenrenex.Model.NotePreg;
import com.fenrenex.Model.Repository.NoteRepository;
import com.fenrenex.R;
import com.fenrenex.View.NoteListView;

public class NoteActivity extends BaseActivity {

    private NoteListView noteView;
    /**
     * Created once in onCreate and queried again after each return from the editor.
     */
    private INoteRepository noteRep;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_notes) + "</font>"));

        noteView = new NoteListView(getApplicationContext());
        setContentView(noteView);
        noteRep = new NoteRepository();
        noteView.setView(noteRep.GetNotes(1));
        noteView.lvNotes.setOnItemClickListener(lvOnItemClick);
    }

    /**
     * onItemClickListener for ListView
     */
    public AdapterView.OnItemClickListener lvOnItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
            // The item comes from the adapter currently bound to the list, so after a reload
            // positions map to the freshly loaded notes.
            NotePreg frn = noteView.adapter.getItem(position);
            Intent i = new Intent(getApplicationContext(), NoteAddActivity.class);
            ActivityBridge.setObject(frn);
            // The list position serves as the request code; onActivityResult does not read it.
            startActivityForResult(i, position);
        }

    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getSupportMenuInflater().inflate(R.menu.note_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;

        switch (item.getItemId()) {
            case R.id.btnNoteAdd: {
                // A note opened earlier stays in the bridge; clear it so the editor starts a new one.
                ActivityBridge.setObject(null);

                Intent addPillIntent = new Intent(getApplicationContext(), NoteAddActivity.class);           
                // The add flow uses request code 1; the value has no effect on the reload.
                startActivityForResult(addPillIntent, 1);
                break;
            }

            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    /**
     * This method called by the first child activity, which is the AddActivity
     */
    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The reload is unconditional, so a cancelled or unsaved edit still refreshes the list.
        noteView.setView(noteRep.GetNotes(1));           
    }

}
