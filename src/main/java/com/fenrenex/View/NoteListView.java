/*
 * Inflates the notes list layout and binds a list of NotePreg records to its ListView through a
 * fresh NotesPregAdapter on each setView call.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.Adapter.NotesPregAdapter;
import com.fenrenex.Model.NotePreg;
import com.fenrenex.R;

import java.util.ArrayList;

public class NoteListView extends LinearLayout
{
	public NotesPregAdapter adapter;
	public ListView 		lvNotes;
	
	public NoteListView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.note, this);
		lvNotes=(ListView)findViewById(R.id.lvNotes);
	}
	
	public void setView(ArrayList<NotePreg> currMonth)
	{
		adapter=new NotesPregAdapter(CoreLib.Context(), R.layout.lvnotes, currMonth);
		lvNotes.setAdapter(adapter);	
		// The ListView shows the R.id.empty view instead of rows whenever the given list has no
		// notes.
		lvNotes.setEmptyView(findViewById(R.id.empty));
		adapter.notifyDataSetChanged();
	}

}
