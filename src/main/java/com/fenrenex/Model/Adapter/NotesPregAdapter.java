/*
 * Lists NotePreg entries, each row showing the note's short text and its date. The date format
 * follows the device's 12- or 24-hour setting. Rows are recycled through a holder kept in the view
 * tag.
 */
package com.fenrenex.Model.Adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrenex.Model.NotePreg;
import com.fenrenex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NotesPregAdapter extends ArrayAdapter<NotePreg> {

	DateFormat df = new DateFormat(); 
	int layoutResourceId; 
	Context context;
	ArrayList<NotePreg> data = null;
	
	/**
	 * Static field, so every instance uses the inflater of the most recently constructed adapter.
	 */
	private static LayoutInflater inflater = null;
		
	/**
	 * The 12-hour pattern shows only the time, for example "03:05 PM". The 24-hour pattern puts
	 * month/day/year before "15:05".
	 */
	SimpleDateFormat sdfAMPM = new SimpleDateFormat("hh:mm a");
	SimpleDateFormat sdf24 = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	
	public NotesPregAdapter(Context context, int layoutResourceId, ArrayList<NotePreg> data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
			View row = convertView;
			ListViewItemHolder holder = null;
			
			if(row == null)
			{		
				row = inflater.inflate(layoutResourceId, parent, false);
				
				holder = new ListViewItemHolder();
				holder.txtNote = (TextView)row.findViewById(R.id.txtNoteText);
				holder.txtNoteDate = (TextView)row.findViewById(R.id.txtNoteDate);
				
				row.setTag(holder);
			}
			else
			{
				holder = (ListViewItemHolder)row.getTag();
			}
			
			NotePreg myNote = data.get(position);
			// String.valueOf turns a null noteTextShort into the text "null" instead of throwing.
			holder.txtNote.setText(String.valueOf(myNote.noteTextShort));
			
			// The setting is read on every bind, so a change to the device's clock format appears
			// the next time a row is drawn.
			if(df.is24HourFormat(context))
				holder.txtNoteDate.setText(sdf24.format(myNote.noteDate));
			else
				holder.txtNoteDate.setText(sdfAMPM.format(myNote.noteDate));
			
			return row;
		}
		
		static class ListViewItemHolder
		{
			TextView txtNote;
			TextView txtNoteDate;
		}
}
