/*
 * Fills the screen with a CalendarTimePickerView; it sets no listeners and returns no result to
 * the activity that started it.
 */
package com.fenrenex.Controller;

import android.os.Bundle;

import com.fenrenex.View.CalendarTimePickerView;

public class CalendarTimePickerActivity extends BaseActivity {

	private CalendarTimePickerView viewCalTimePicker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		viewCalTimePicker = new CalendarTimePickerView(this);
		setContentView(viewCalTimePicker);
		
	}

}
