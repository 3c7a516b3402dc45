/*
 * Inflates the calendar screen with a month grid, a date button and a reminder time picker, and
 * binds a month of PregnancyCalendar entries to the grid when setView is called. The time picker
 * follows the device's 12/24-hour preference at construction.
 */
package com.fenrenex.View;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.Adapter.CalendarAdapter;
import com.fenrenex.Model.PregnancyCalendar;
import com.fenrenex.R;

import java.util.ArrayList;

public class CalendarDatePickerView extends LinearLayout 
{
	public CalendarAdapter 	adapter;
	public GridView 		gvCalendar;
	public Button			btnDatePicked;
	public TimePicker 		tpPillTime;
	public CalendarDatePickerView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.calendardatepicker, this);
		
		gvCalendar = (GridView)findViewById(R.id.gvCalendar);
		
		btnDatePicked =(Button)findViewById(R.id.btnPickDate);	
		
		tpPillTime = (TimePicker)findViewById(R.id.tpPillRemainder);
		// The preference is read once from CoreLib.Context(), so a later change to the system
		// setting is not picked up by an existing view.
		tpPillTime.setIs24HourView(DateFormat.is24HourFormat(CoreLib.Context()));

	}
	
	public void setView(ArrayList<PregnancyCalendar> currMonth)
	{
		// A new CalendarAdapter replaces any earlier one, so each call redraws the grid from
		// currMonth alone.
		adapter=new CalendarAdapter(this.getContext(), R.layout.calendar_gridcell, currMonth);
		gvCalendar.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
