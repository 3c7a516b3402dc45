/*
 * Shows a baby-sex prediction worked out from a month and an age chosen on two seek bars. The
 * saved month and age are loaded first, placed on the bars, and a LoadBabySex task runs at once so
 * a result shows before any bar is moved. Dragging a bar only updates selectedMonth or
 * selectedAge; releasing it starts a new LoadBabySex, which reads both fields in the background
 * and then shows and saves the result.
 */
package com.fenrenex.Controller;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.SeekBar;

import com.fenrenex.Model.Repository.ChineCalendarRepository;
import com.fenrenex.R;
import com.fenrenex.View.ChineCalendarView;

public class ChineCalendarActivity extends BaseActivity {

	private ChineCalendarView predicBabyView;
	private int selectedMonth;
	private int selectedAge;
	private boolean babySex;
	private ChineCalendarRepository chRep;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		predicBabyView = new ChineCalendarView(this);
		setContentView(predicBabyView);
		getActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_china)
						+ "</font>"));
		chRep = new ChineCalendarRepository();
		// The returned array holds the month at index 0 and the age at index 1; these seed both
		// the bars and the first lookup.
		int[] monthAge = chRep.GetSavedChinaMonthAndAge();
		selectedMonth = monthAge[0];
		selectedAge = monthAge[1];
		predicBabyView.InitSeekBars(selectedMonth, selectedAge);

		new LoadBabySex().execute();

		predicBabyView.sbMonth
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The month is the raw progress, stored on every drag step, while a lookup
						// only follows on release.
						selectedMonth = progress;
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onStopTrackingTouch(SeekBar seekBar) {

						// Each release starts a new lookup. When it finishes, its result replaces
						// the shown prediction and is saved with the month and age.
						new LoadBabySex().execute();
					}
				});

		predicBabyView.sbYear
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The age bar's progress is an offset from startFromValue; for example,
						// with startFromValue 18 and progress 7 the age is 25.
						selectedAge = predicBabyView.sbYear.startFromValue
								+ progress;
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onStopTrackingTouch(SeekBar seekBar) {

						new LoadBabySex().execute();
					}
				});

	}

	/**
	 * Works out babySex off the UI thread from the current age and month, then shows and saves it
	 * on the UI thread.
	 */
	public class LoadBabySex extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			// babySex is written here on the worker thread and read in onPostExecute on the UI
			// thread.
			babySex = chRep.GetBabySex(selectedAge, selectedMonth);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			predicBabyView.setView(babySex);
			chRep.SaveBabySex(selectedMonth, selectedAge, babySex);
		}

	}

}
