package com.fenrenex.Controller;

import android.os.Bundle;
import android.text.Html;

import com.fenrenex.Model.IRepository.IContractionRepository;
import com.fenrenex.Model.Repository.ContractionRepository;
import com.fenrenex.R;
import com.fenrenex.View.ContractionHistoryView;

/**
 * Lists every stored contraction, newest first, with its start time and duration.
 */
public class ContractionHistoryActivity extends BaseActivity {

	private ContractionHistoryView contHistView;
	private IContractionRepository contRep;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_contraction)
						+ "</font>"));

		contHistView = new ContractionHistoryView(getApplicationContext());
		this.setContentView(contHistView);

		// The repository returns every row, newest first, whatever the argument.
		contRep = new ContractionRepository();
		contHistView.setView(contRep.GetContractions(0));
	}
}
