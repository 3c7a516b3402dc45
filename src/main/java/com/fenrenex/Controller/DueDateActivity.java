package com.fenrenex.Controller;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.DatePicker;
import android.widget.SeekBar;

import com.fenrenex.Model.IRepository.IDueDateCalculator;
import com.fenrenex.Model.Repository.DueDateRepository;
import com.fenrenex.R;
import com.fenrenex.View.DueDateView;

import java.util.Calendar;

/**
 * Sets the due date directly, or calculates it from the first day of the last period and the cycle
 * length on sbCycle, then finishes so HomeActivity refreshes its header.
 */
public class DueDateActivity extends BaseActivity {

	private DueDateView dueDateView;
	private IDueDateCalculator dueDateRep;
	private int cycleLength = 28;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dueDateView = new DueDateView(this);
		setContentView(dueDateView);
		getActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_duedate)
						+ "</font>"));
		dueDateRep = new DueDateRepository();

		dueDateView.sbCycle.setProgress(cycleLength - dueDateView.sbCycle.startFromValue);
		dueDateView.sbCycle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				cycleLength = dueDateView.sbCycle.startFromValue + progress;
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		dueDateView.btnSetDueDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowDatePicker(true);
			}
		});

		dueDateView.btnCalcDueDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowDatePicker(false);
			}
		});
	}

	/**
	 * isDueDate true: the picked day is the due date; false: it is the first day of the last period.
	 */
	private void ShowDatePicker(final boolean isDueDate) {
		Calendar today = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar picked = Calendar.getInstance();
				picked.clear();
				picked.set(year, month, day);
				if (isDueDate)
					dueDateRep.SetDueDate(picked.getTimeInMillis());
				else
					dueDateRep.CalculateDueDate(picked.getTimeInMillis(), cycleLength);

				setResult(RESULT_OK);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
	}
}
