/*
 * Inflates the pilladdremainder layout into this LinearLayout and hands its controls to callers as
 * public fields, so the code that builds the add-reminder screen reads and wires the widgets
 * directly rather than through methods. Inflating with this as the root must come first, because
 * every findViewById that follows searches the children that call just attached. The constructor
 * also sets up both interval seek bars, so callers receive them ready to use.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrenex.CustomControl.SeekBarHint;
import com.fenrenex.R;

public class PillAddView extends LinearLayout {
	// date and time pickers
	public Button  btnPickDate,btnPickTime;
	
	public ImageButton btnSnapshot, ibCameraPreview;

	// edit texts
	public EditText txtNumOfPills, txtMedicationName, txtMedReason;

	// seekbar hint
	public SeekBarHint sbPillDayRemainder;
	public SeekBarHint sbPillHourRemainder;

	public TextView txtDayInterval, txtHourInterval;

	// Buttons
	public Button btnAlarmEveryFewHours;
	public Button btnAlarmEveryDay;
	public Button btnAlarmOnce;

	// spinner
	public Spinner spPillInterval, spPillUnit;

	public CameraView pillCam;

	public PillAddView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pilladdremainder, this);
		spPillUnit = (Spinner) findViewById(R.id.spPillUnit);
		// date button
		btnPickDate = (Button) findViewById(R.id.btnPickDate);
		// time button
		btnPickTime = (Button) findViewById(R.id.btnPickTime);

		// repeat alarm
		btnAlarmEveryFewHours = (Button) findViewById(R.id.btnAlarmEveryFewHours);
		btnAlarmEveryDay = (Button) findViewById(R.id.btnAlarmEveryDay);
		// The field name and the layout id differ here: btnAlarmOnce is bound to the view whose id
		// is btnAlarmOnTime.
		btnAlarmOnce = (Button) findViewById(R.id.btnAlarmOnTime);

		// seekbar for hour remainder
		sbPillHourRemainder = (SeekBarHint) findViewById(R.id.sbPillHourInterval);
		// interval starts at 1, not 0
		sbPillHourRemainder.startFromValue = 1;

		// setMax caps the bar's raw progress at 23, so it moves through 24 positions, 0 to 23.
		sbPillHourRemainder.setMax(23);

		// seekbar for day remainder
		sbPillDayRemainder = (SeekBarHint) findViewById(R.id.sbPillDayInterval);
		// interval starts at 1, not 0
		sbPillDayRemainder.startFromValue = 1;

		// Same scheme as the hour bar, with raw progress from 0 to 30, which is 31 positions.
		sbPillDayRemainder.setMax(30);
		// edit texts
		txtNumOfPills = (EditText) findViewById(R.id.txtNumOfPills);
		txtMedicationName = (EditText) findViewById(R.id.txtMedicationName);
		txtMedReason = (EditText) findViewById(R.id.txtMedReason);
		// txt
		txtDayInterval = (TextView) findViewById(R.id.txtDayInterval);
		txtHourInterval = (TextView) findViewById(R.id.txtHourInterval);
	}

}
