/*
 * Keeps free-text notes in the notes table through the shared DBHelper. It inserts notes, updates
 * them by id, and lists all notes newest first with a shortened preview of each.
 */
package com.fenrenex.Model.Repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenrenex.Model.DB.DBHelper;
import com.fenrenex.Model.IRepository.INoteRepository;
import com.fenrenex.Model.NotePreg;

import java.util.ArrayList;

public class NoteRepository implements INoteRepository {
    private DBHelper dbHelper = DBHelper.getInstance();

    public NoteRepository(){
    }

    @Override
    public ArrayList<NotePreg> GetNotes(int pageNum){

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList<NotePreg> notes = new ArrayList<NotePreg>();
        Cursor c = db.rawQuery("select * from notes order by "
                + "notedate desc", null);

        if(c.getCount() > 0){
            c.moveToFirst();
            do{
                NotePreg note = new NotePreg();
                // Columns are read by position as id, text and date.
                note.nID = c.getInt(0);
                note.noteText = c.getString(1);
                // A text longer than 56 characters keeps its first 56 and gets "..." added, so a
                // 60-character note shows as 59 characters.
                if(note.noteText.length() > 56)
                    note.noteTextShort = note.noteText.substring(0,56) + "...";
                else
                    note.noteTextShort = note.noteText;

                note.noteDate = c.getLong(2);
                notes.add(note);
            }while(c.moveToNext());
        }

            c.close();

        return notes;
    }

    @Override
    public boolean InsertNote(NotePreg np){
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("noteText", np.noteText);
        values.put("noteDate", np.noteDate);
        // insert returns -1 on failure, which becomes false.
        long r = db.insert("notes", null, values);

        return r != -1;
    }


    @Override
    public boolean UpdateNote(NotePreg np){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String where = "update Notes" +
                " set noteDate = ? , " +
                "noteText = ? where " +
                "id = ?";

        // The arguments bind to the placeholders in order: date, then text, then id. The method
        // returns true whether or not a row with that id existed.
        db.execSQL(where, new Object[]{np.noteDate, np.noteText, np.nID});

        return true;
    }
}
