/*
 * Inflates a layout holding a single reminder time picker and exposes it as tpPill, fixed in
 * 24-hour mode.
 */
package com.fenrenex.View;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.fenrenex.R;

public class CalendarTimePickerView extends LinearLayout
{
	public TimePicker 		tpPill ; 	
	public CalendarTimePickerView(Context context) 
	{
		super(context);
		LayoutInflater 	inflater = (LayoutInflater) 	context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.timepicker, this);
		tpPill = (TimePicker)findViewById(R.id.tpPillRemainder);
		Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
		// Always 24-hour here, whatever the device preference, unlike CalendarDatePickerView,
		// which follows it.
		tpPill.setIs24HourView(true);
	}
}
