/*
 * Contract for listing notes of a given type and for inserting or updating one note.
 */
package com.fenrenex.Model.IRepository;

import com.fenrenex.Model.NotePreg;

import java.util.ArrayList;

public interface INoteRepository {

	public ArrayList<NotePreg> GetNotes(int type);

	boolean UpdateNote(NotePreg note);

	boolean InsertNote(NotePreg note);
}
