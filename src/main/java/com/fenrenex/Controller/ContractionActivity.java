/*
 * Times contractions with one button that toggles between start and end, where startContTime of 0
 * means none is running. On end it stores the start and end wall-clock times through the
 * repository and re-reads the last-hour count, average duration and last contraction date. A
 * chronometer shows the running duration, and an options menu opens the contraction history
 * screen.
 */
package com.fenrenex.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenrenex.Model.IRepository.IContractionRepository;
import com.fenrenex.Model.Repository.ContractionRepository;
import com.fenrenex.R;
import com.fenrenex.View.ContractionView;

import java.util.Calendar;

public class ContractionActivity extends BaseActivity {

	/**
	 * Wall-clock millis when the running contraction began, or 0 when none is running; the click
	 * handler uses 0 as its only state flag.
	 */
	private long startContTime;

	private ContractionView contView;
	private IContractionRepository contRep;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_contraction)
						+ "</font>"));

		contView = new ContractionView(getApplicationContext());
		this.setContentView(contView);
		contView.btnStartContraction
				.setOnClickListener(btnStartContraction_Click);

		// Show how many contractions happened in the last hour, their average
		// duration and the last contraction date
		contRep = new ContractionRepository();
		contView.SetNumContrInLastHour(contRep.GetNumOfContractionsInLastHour());
		contView.SetContrAvgDurationLastHour(contRep
				.GetAvgContractionDurationInLastHour());
		contView.SetLastContractionDate(contRep.GetLastContractionDate());
		// Starting at zero means the first tap begins a contraction.
		startContTime = 0;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.contraction_list, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = true;
		switch (item.getItemId()) {

		case R.id.btnContrHistory:

			// Returning true marks the item as handled; any other item is passed on to the
			// superclass.
			retval = true;
			Intent contrHistIntent = new Intent(getApplicationContext(),
					ContractionHistoryActivity.class);
			startActivity(contrHistIntent);
			break;

		default:
			retval = super.onOptionsItemSelected(item);

		}
		return retval;
	}

	public View.OnClickListener btnStartContraction_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// cal is created at click time, so getTimeInMillis gives the moment of the tap in both
			// branches.
			Calendar cal = Calendar.getInstance();

			if (startContTime == 0) {
				// Start a new contraction
				contView.SetBtnStartContractionText(false);
				// record the time it started
				startContTime = cal.getTimeInMillis();

				// Start the chrono to track how long it lasts
				contView.chrDuration.setBase(SystemClock.elapsedRealtime());
				// The chronometer counts from its elapsedRealtime base, separately from the
				// wall-clock start time kept for storage.
				contView.chrDuration.start();
			} else {
				// End the contraction
				contView.SetBtnStartContractionText(true);

				// record the time it ended
				contView.chrDuration.stop();
				// Moving the base to now after stopping sets the shown duration back to zero for
				// the next contraction.
				contView.chrDuration.setBase(SystemClock.elapsedRealtime());
				// For example, a start of 1,000,000 and a stop of 1,045,000 give a stored
				// contraction lasting 45,000 ms, 45 seconds.
				long stopContTime = cal.getTimeInMillis();

				// Saves the record
				contRep.InsertContraction(startContTime, stopContTime, 0);
				// Back to zero so the next tap starts a new contraction.
				startContTime = 0;

				// Refresh the last-hour statistics on screen
				contView.SetNumContrInLastHour(contRep
						.GetNumOfContractionsInLastHour());
				// The statistics are read after the insert, so they include the contraction just
				// saved.
				contView.SetContrAvgDurationLastHour(contRep
						.GetAvgContractionDurationInLastHour());
				contView.SetLastContractionDate(contRep
						.GetLastContractionDate());
			}
		}
	};
}
