/*
 * Month calendar plus today's pill list: the constructor inflates pillremainder and binds the
 * grid, the list, the month label and the two month buttons, and the caller supplies content
 * through setView and BindLvTodayPills. Each of those builds a fresh adapter around the list it is
 * given and stores it in a public field, replacing the previous adapter, so a reference kept to an
 * older adapter no longer drives what is on screen.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenrenex.CustomControl.VerticalTextView;
import com.fenrenex.Model.Adapter.PillAdapter;
import com.fenrenex.Model.Adapter.PillCalendarAdapter;
import com.fenrenex.Model.Pill;
import com.fenrenex.Model.PillCalendar;
import com.fenrenex.R;

import java.util.ArrayList;

public class PillView extends LinearLayout {

	// calendar grid view
	public GridView gvCalendar;
	public ListView lvPills;
	// his adapter
	public PillCalendarAdapter adapter;

	// today pills list adapter
	public PillAdapter pillAdapter;

	public VerticalTextView txtSelectedMonth;
	
	public ImageButton btnPrevMonth,btnNexMonth;
	

	public PillView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pillremainder, this);

		this.gvCalendar = (GridView) findViewById(R.id.gvCalendar);

		this.lvPills = (ListView) findViewById(R.id.lvTodayPills);

		 this.txtSelectedMonth = (VerticalTextView) findViewById(R.id.txtSelectedMonth);
		 
		
		// Field names and ids cross here: btnNexMonth is bound to the view with id btnUp, and
		// btnPrevMonth to the one with id btnDown.
		this.btnNexMonth=(ImageButton)findViewById(R.id.btnUp);
		
		this.btnPrevMonth=(ImageButton)findViewById(R.id.btnDown);
		
		
		
	}

	public void setView(ArrayList<PillCalendar> currMonth) {
		adapter = new PillCalendarAdapter(this.getContext(),
				R.layout.calendar_gridcell, currMonth);
		gvCalendar.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void BindLvTodayPills(ArrayList<Pill> todayPills) {

		pillAdapter = new PillAdapter(this.getContext(),
				R.layout.pilltoday, todayPills);

		lvPills.setAdapter(pillAdapter);
		
		// While the adapter reports no items, the list hides itself and shows the view with id
		// empty in its place.
		this.lvPills.setEmptyView(findViewById(R.id.empty));

		pillAdapter.notifyDataSetChanged();
	}
	
	
	
}
