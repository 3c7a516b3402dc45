/*
 * Inflates the note editor layout and, given a NotePreg, copies its text into the lined edit field
 * and its timestamp, formatted by DateConverter.GetDateTimeFromLong, into the date label.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.CustomControl.LineEditText;
import com.fenrenex.Model.NotePreg;
import com.fenrenex.R;
import com.fenrenex.Util.DateConverter;

public class NoteAddView extends LinearLayout
{
	public  LineEditText 		txtNote;
	public	TextView			txtNoteDate;
	public NoteAddView(Context context) 
	{		
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.notecreate, this);
		
		txtNote = (LineEditText)findViewById(R.id.txtNoteText);
		txtNoteDate  = (TextView)findViewById(R.id.txtNoteDate);
	}
	
	public void SetView(NotePreg np)
	{
		// np is dereferenced directly, so a null note throws NullPointerException here.
		txtNote.setText(np.noteText);
		txtNoteDate.setText(DateConverter.GetDateTimeFromLong(np.noteDate));
	}

}
