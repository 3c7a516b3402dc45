/*
 * Fills a grid of square day cells from a list of PregnancyCalendar entries, and each cell shows
 * its day number in that entry's color. The constructor builds the inflater from the context and
 * stores it in a static field, so every instance uses the inflater of the most recently
 * constructed one. Cells are recycled through a holder kept in the view tag. The day number is
 * also stored as the text view's tag, so it can be read back from the view later.
 */
package com.fenrenex.Model.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.Model.PregnancyCalendar;
import com.fenrenex.R;
import com.fenrenex.SSetting;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {

	private static LayoutInflater inflater = null;
	int layoutResourceId; 
	Context context;
	ArrayList<PregnancyCalendar> data = null;
	  
	public CalendarAdapter(Context context, int layoutResourceId, ArrayList<PregnancyCalendar> data) 
	{
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean hasStableIds() {
	    return true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  View gridView = convertView;
		  GridViewItemHolder holder = null;
		  
		  if(gridView == null)
		  {
			  gridView = inflater.inflate(layoutResourceId, parent, false);
			  holder = new GridViewItemHolder();
	   
			  holder.txtDay = (TextView)gridView.findViewById(R.id.txtCaDay);
			  
			  // Each cell is a square one sixteenth of the display width, after integer division;
			  // for example, a width of 1080 gives sides of 67 pixels.
			  LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(SSetting.dispWidth/16, SSetting.dispWidth/16);
			  holder.txtDay.setLayoutParams(parms);
			  	
			  gridView.setTag(holder);
		  }
		  else
		  {
		      holder = (GridViewItemHolder)gridView.getTag();
		  }
		  
		  // Recycled cells are rebound here with the current entry's number, color and tag.
		  PregnancyCalendar prod = data.get(position);   
		  holder.txtDay.setText(String.valueOf(prod.dayNumber));
		  holder.txtDay.setTextColor(prod.dayColor);
		  holder.txtDay.setTag(prod.dayNumber);

		  return gridView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the PregnancyCalendar entry at that position.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	static class GridViewItemHolder 
	{
		TextView txtDay;
	}
}
