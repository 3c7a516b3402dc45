package com.fenrenex.Controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenrenex.Model.Repository.CalendarRepository;
import com.fenrenex.R;
import com.fenrenex.View.CalendarDatePickerView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Lets the user tap a day of the current month and set an hour, then returns both to the caller as
 * the result Intent's data.
 */
public class CalendarDatePickerActivity extends BaseActivity {

	private Calendar mCalendar;
	private CalendarDatePickerView viewCalDatePicker;
	private int day;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewCalDatePicker = new CalendarDatePickerView(this);
		setContentView(viewCalDatePicker);

		// Initiate the Calendar to current date
		this.mCalendar = new GregorianCalendar();
		this.mCalendar.setTimeInMillis(System.currentTimeMillis());
		CalendarRepository calRep = new CalendarRepository();
		// The grid always shows the current month, so a tap changes only DAY_OF_MONTH of
		// mCalendar.
		this.viewCalDatePicker.setView(calRep.GetCurrentMonth());

		this.viewCalDatePicker.gvCalendar
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// Retrieve the TextView from the GridView
						TextView txtV = (TextView) v.findViewById(R.id.txtCaDay);
						// Remember the selected day
						day = (Integer) txtV.getTag();
						mCalendar.set(Calendar.DAY_OF_MONTH, day);

					}
				});

		this.viewCalDatePicker.tpPillTime
				.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay,
							int minute) {

					}
				});

		viewCalDatePicker.btnDatePicked.setOnClickListener(btnPickDate_Click);
	}

	public View.OnClickListener btnPickDate_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent resultIntent = new Intent();
			int time = viewCalDatePicker.tpPillTime.getCurrentHour();
			// Day and two-digit hour are joined as plain digits, e.g. day 5 at hour 14 gives "514",
			// at hour 4 "504". If no day was tapped, day is still 0 and the data starts with "0".
			resultIntent.setData(Uri.parse(String.valueOf(day)
					+ String.format("%02d", time)));
			setResult(RESULT_OK, resultIntent);
			finish();
		}
	};
}
