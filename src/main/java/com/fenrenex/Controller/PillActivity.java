package com.fenrenex.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenrenex.Model.ActivityBridge;
import com.fenrenex.Model.Pill;
import com.fenrenex.Model.Repository.PillRepository;
import com.fenrenex.R;
import com.fenrenex.Util.DateConverter;
import com.fenrenex.View.PillView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Month calendar of pill reminders (days with reminders in red) and today's reminders with their
 * status. The add menu item opens PillAddActivity; tapping a pill opens its details.
 */
public class PillActivity extends BaseActivity {

	private PillView pillView;
	private PillRepository pillRep;
	// Calendar.MONTH of the current year; beyond 0..11 it runs into the next or previous year.
	private int currMonth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_pill)
						+ "</font>"));

		// PillAdapter inflates its rows through an Activity, so the view gets this activity.
		pillView = new PillView(this);
		setContentView(pillView);
		pillRep = new PillRepository();

		currMonth = Calendar.getInstance().get(Calendar.MONTH);

		pillView.btnNexMonth.setOnClickListener(btnNextMonth_Click);
		pillView.btnPrevMonth.setOnClickListener(btnPrevMonth_Click);
		pillView.lvPills.setOnItemClickListener(lvOnItemClick);
	}

	private void ShowMonth() {
		pillView.setView(pillRep.GetPillsMonth(currMonth));
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.MONTH, currMonth);
		pillView.txtSelectedMonth.setText(new SimpleDateFormat("MMMM yyyy").format(cal.getTime()));
	}

	private void ShowTodayPills() {
		long todayZero = DateConverter.GetCustomTimeZero(Calendar.getInstance().getTimeInMillis());
		pillView.BindLvTodayPills(pillRep.GetPillRemainderByDate(todayZero));
	}

	public View.OnClickListener btnNextMonth_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			currMonth++;
			ShowMonth();
		}
	};

	public View.OnClickListener btnPrevMonth_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			currMonth--;
			ShowMonth();
		}
	};

	public AdapterView.OnItemClickListener lvOnItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Pill myPill = pillView.pillAdapter.getItem(position);
			// As with notes, the pill is handed over through ActivityBridge.
			ActivityBridge.setObject(myPill);
			Intent i = new Intent(getApplicationContext(), PillDetailsActivity.class);
			startActivity(i);
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.pill_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;

		switch (item.getItemId()) {
			case R.id.btnPillAdd: {
				Intent addPillIntent = new Intent(getApplicationContext(), PillAddActivity.class);
				startActivityForResult(addPillIntent, 1);
				break;
			}

			default:
				retVal = super.onOptionsItemSelected(item);
				break;
		}

		return retVal;
	}

	/**
	 * Shows the calendar and today's list each time the screen comes to the front, so a pill
	 * added, or a reminder handled from its notification, shows at once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ShowMonth();
		ShowTodayPills();
	}
}
