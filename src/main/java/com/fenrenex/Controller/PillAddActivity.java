package com.fenrenex.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenrenex.Model.Pill;
import com.fenrenex.Model.PillUnits;
import com.fenrenex.Model.Repository.PillRepository;
import com.fenrenex.R;
import com.fenrenex.Util.DateConverter;
import com.fenrenex.View.PillAddView;

import java.util.Calendar;

/**
 * Form for a new pill: name, reason, number of pills, unit, how often (every few hours, every few
 * days or once) and the start, picked in CalendarDatePickerActivity. Saving stores the pill's
 * reminders and sets its alarm through PillRepository.AddPillRemainder.
 */
public class PillAddActivity extends BaseActivity {

	private static final int INTERVAL_HOURS = 0;
	private static final int INTERVAL_DAYS = 1;
	private static final int INTERVAL_ONCE = 2;

	private PillAddView pillAddView;
	private Pill myPill;
	private int intervalKind;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_pill_add)
						+ "</font>"));

		pillAddView = new PillAddView(this);
		setContentView(pillAddView);

		ArrayAdapter<PillUnits> unitAdapter = new ArrayAdapter<PillUnits>(this,
				android.R.layout.simple_spinner_item, PillUnits.values());
		unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pillAddView.spPillUnit.setAdapter(unitAdapter);

		// Pill starts in 1974; the start is set to now until a date is picked.
		myPill = new Pill();
		Calendar now = Calendar.getInstance();
		myPill.SetDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		myPill.SetTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		ShowStart();

		pillAddView.btnPickDate.setOnClickListener(btnPickDate_Click);
		pillAddView.btnPickTime.setOnClickListener(btnPickDate_Click);
		pillAddView.btnAlarmEveryFewHours.setOnClickListener(btnInterval_Click);
		pillAddView.btnAlarmEveryDay.setOnClickListener(btnInterval_Click);
		pillAddView.btnAlarmOnce.setOnClickListener(btnInterval_Click);
		SetIntervalKind(INTERVAL_HOURS);
	}

	private void ShowStart() {
		pillAddView.btnPickDate.setText(DateConverter.GetDateFromLong(myPill.GetSchedulerStartTime()));
	}

	/**
	 * Shows the seek bar of the chosen kind; "once" has none.
	 */
	private void SetIntervalKind(int kind) {
		intervalKind = kind;
		int hours = kind == INTERVAL_HOURS ? View.VISIBLE : View.GONE;
		int days = kind == INTERVAL_DAYS ? View.VISIBLE : View.GONE;
		pillAddView.sbPillHourRemainder.setVisibility(hours);
		pillAddView.txtHourInterval.setVisibility(hours);
		pillAddView.sbPillDayRemainder.setVisibility(days);
		pillAddView.txtDayInterval.setVisibility(days);
		pillAddView.btnAlarmEveryFewHours.setSelected(kind == INTERVAL_HOURS);
		pillAddView.btnAlarmEveryDay.setSelected(kind == INTERVAL_DAYS);
		pillAddView.btnAlarmOnce.setSelected(kind == INTERVAL_ONCE);
	}

	public View.OnClickListener btnInterval_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == pillAddView.btnAlarmEveryDay)
				SetIntervalKind(INTERVAL_DAYS);
			else if (v == pillAddView.btnAlarmOnce)
				SetIntervalKind(INTERVAL_ONCE);
			else
				SetIntervalKind(INTERVAL_HOURS);
		}
	};

	/**
	 * The picker chooses a day of the current month and an hour, so it serves both buttons.
	 */
	public View.OnClickListener btnPickDate_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent pickIntent = new Intent(getApplicationContext(), CalendarDatePickerActivity.class);
			startActivityForResult(pickIntent, 1);
		}
	};

	/**
	 * The picker returns the day followed by the two-digit hour, e.g. "514" for day 5 at 14:00; day
	 * 0 means no day was tapped, and the start keeps its day.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null || data.getData() == null)
			return;

		String picked = data.getData().toString();
		int hour = Integer.parseInt(picked.substring(picked.length() - 2));
		int day = Integer.parseInt(picked.substring(0, picked.length() - 2));
		if (day > 0) {
			Calendar now = Calendar.getInstance();
			myPill.SetDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), day);
		}
		myPill.SetTime(hour, 0);
		ShowStart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.pill_add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;

		switch (item.getItemId()) {
			case R.id.btnPillSave: {
				String name = pillAddView.txtMedicationName.getText().toString();
				String numOfPills = pillAddView.txtNumOfPills.getText().toString();
				// A pill needs a name, and unless it is taken once, a number of pills.
				if (name.length() == 0 || (numOfPills.length() == 0 && intervalKind != INTERVAL_ONCE)) {
					Toast.makeText(getApplicationContext(), R.string.pillSavedFaild, Toast.LENGTH_SHORT).show();
					return false;
				}

				myPill.medicationName = name;
				myPill.reason = pillAddView.txtMedReason.getText().toString();
				myPill.unit = pillAddView.spPillUnit.getSelectedItemPosition();

				// numOfPills is the number of reminders, spaced by the interval.
				if (intervalKind == INTERVAL_ONCE) {
					myPill.SetNumOfPills(1);
					myPill.SetInterval(0);
				} else {
					myPill.SetNumOfPills(Integer.parseInt(numOfPills));
					// The bars start from 1 (SeekBarHint.startFromValue).
					if (intervalKind == INTERVAL_DAYS)
						myPill.SetDayInterval(pillAddView.sbPillDayRemainder.getProgress() + 1);
					else
						myPill.SetInterval(pillAddView.sbPillHourRemainder.getProgress() + 1);
				}

				myPill.schedulerStart = myPill.GetSchedulerStartTime();
				myPill.SetSchedulerEnd();

				PillRepository pillRep = new PillRepository();
				pillRep.AddPillRemainder(myPill);

				Toast.makeText(getApplicationContext(), R.string.pillSaved, Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
				break;
			}

			default:
				retVal = super.onOptionsItemSelected(item);
				break;
		}

		return retVal;
	}
}
