/*
 * Lists Pill reminders, each row showing the medication name, the reminder time and a status icon.
 * The time format follows the device's 12- or 24-hour setting, and the status selects one of three
 * drawables. Rows are recycled through a holder kept in the view tag.
 */
package com.fenrenex.Model.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.Pill;
import com.fenrenex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PillAdapter extends ArrayAdapter<Pill> {
	
	int layoutResourceId; 
	Context context;
	ArrayList<Pill> data = null;
	
	/**
	 * The 12-hour form shows only the time of day. The 24-hour form also shows month/day/year
	 * before the time.
	 */
	SimpleDateFormat sdfAMPM = new SimpleDateFormat("hh:mm a");
	SimpleDateFormat sdf24 = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	DateFormat df = new DateFormat();
	
	public PillAdapter(Context context, int layoutResourceId, ArrayList<Pill> data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
			View row = convertView;
			PillHolder holder = null;
			
			if(row == null)
			{
				// The cast requires an Activity context.
				LayoutInflater inflater = ((Activity)context).getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);
				
				holder = new PillHolder();
				holder.txtName = (TextView)row.findViewById(R.id.txtPillName);
				holder.txtTakeTime = (TextView)row.findViewById(R.id.txtTakeTime);
				holder.imgIcon = (ImageView)row.findViewById(R.id.imgPill);
				
				row.setTag(holder);
			}
			else
			{
				holder = (PillHolder)row.getTag();
			}
			
			Pill myPill = data.get(position);
			// A null medicationName is shown as the text "null" rather than throwing.
			holder.txtName.setText(String.valueOf(myPill.medicationName));
			
			// Checked on every bind, so a clock-format change takes effect on the next redraw.
			if(df.is24HourFormat(context))
				holder.txtTakeTime.setText(sdf24.format(myPill.remDate));
			else
				holder.txtTakeTime.setText(sdfAMPM.format(myPill.remDate));
			
			// Status 0 shows the taken icon and 1 shows the missed icon. Any other value falls
			// through to thumbler_small, so each row always gets an icon.
			if (myPill.status == 0)
				holder.imgIcon.setImageDrawable(CoreLib.Context().getResources().getDrawable(R.drawable.pill_taken));
			else if (myPill.status == 1)
				holder.imgIcon.setImageDrawable(CoreLib.Context().getResources().getDrawable(R.drawable.pill_missed));
			else
				holder.imgIcon.setImageDrawable(CoreLib.Context().getResources().getDrawable(R.drawable.thumbler_small));
			
			return row;
		}
		
		static class PillHolder
		{
			TextView txtName;
			TextView txtTakeTime;
			ImageView imgIcon;
		}
}
