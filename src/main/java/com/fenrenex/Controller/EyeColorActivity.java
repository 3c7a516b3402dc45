/*
 * Lets the user cycle each parent's eye color by tapping that parent's image and shows the baby's
 * eye color chances as a donut chart. Each parent has an index, 0, 1 or 2, shown as brown, green
 * or blue on that parent's panel. Every tap moves the index on, recolors the panel and calls
 * GetColorCombination, which asks the repository for the baby's brown, green and blue percentages
 * for the two indexes. SetPieChart then rebuilds the chart from scratch with those three values.
 * The starting indexes, father brown and mother blue, must match the panel colors set in onCreate.
 */
package com.fenrenex.Controller;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.androidplot.pie.PieRenderer;
import com.androidplot.pie.Segment;
import com.androidplot.pie.SegmentFormatter;
import com.fenrenex.Model.Eye;
import com.fenrenex.Model.Repository.EyeColorRepository;
import com.fenrenex.R;
import com.fenrenex.View.EyeColorView;

public class EyeColorActivity extends BaseActivity {

	/**
	 * Indexes map 0 to brown, 1 to green and 2 to blue, the same mapping the click handlers use
	 * for the panel backgrounds.
	 */
	private int fatherIdx = 0;
	private int motherIdx = 2;
	private EyeColorRepository eyeRep;

	EyeColorView eyColorView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_babyeye)
						+ "</font>"));
		// Reset to the defaults on every creation so the indexes agree with the backgrounds set
		// below.
		fatherIdx = 0;
		motherIdx = 2;
		eyColorView = new EyeColorView(this);
		setContentView(eyColorView);

		eyeRep = new EyeColorRepository();
		eyColorView.ivFather.setOnClickListener(btnChangeFatherEye);
		eyColorView.ivMother.setOnClickListener(btnChangeMotherEye);
		eyColorView.llFather.setBackgroundColor(getResources().getColor(
				R.color.browneye));
		eyColorView.llMother.setBackgroundColor(getResources().getColor(
				R.color.blueeye));
		// Draws the chart once at start for the default pair, brown father and blue mother.
		GetColorCombination();
	}

	public View.OnClickListener btnChangeFatherEye = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Wraps 2 back to 0, so taps cycle 0, 1, 2, 0 and the index stays within the three
			// cases below.
			if (fatherIdx == 2)
				fatherIdx = 0;
			else
				fatherIdx++;
			switch (fatherIdx) {
			case 0:
				eyColorView.llFather.setBackgroundColor(getResources().getColor(
						R.color.browneye));
				break;
			case 1:
				eyColorView.llFather.setBackgroundColor(getResources().getColor(
						R.color.greeneye));
				break;
			case 2:
				eyColorView.llFather.setBackgroundColor(getResources().getColor(
						R.color.blueeye));
				break;
			default:
				break;
			}
			// The chart is recomputed after every change so it always reflects both current
			// indexes.
			GetColorCombination();
		}
	};

	public View.OnClickListener btnChangeMotherEye = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same wrap as the father's; starting from 2, the first tap gives 0, brown.
			if (motherIdx == 2)
				motherIdx = 0;
			else
				motherIdx++;
			switch (motherIdx) {
			case 0:
				eyColorView.llMother.setBackgroundColor(getResources().getColor(
						R.color.browneye));
				break;
			case 1:
				eyColorView.llMother.setBackgroundColor(getResources().getColor(
						R.color.greeneye));
				break;
			case 2:
				eyColorView.llMother.setBackgroundColor(getResources().getColor(
						R.color.blueeye));
				break;
			default:
				break;
			}
			GetColorCombination();
		}
	};

	// Update the pie chart with the color combination after calculating it
	private void GetColorCombination() {
		// Get the color combination of the baby's eye from the repository

		Eye eyeColor = eyeRep.GetBabyEyeColor(fatherIdx, motherIdx);

		// Showing the probabilities in a pie chart
		SetPieChart(eyeColor.brown, eyeColor.green, eyeColor.blue);
	}

	private void SetPieChart(int brown, int green, int blue) {
		// Clearing first keeps repeated calls from stacking new segments on top of the old ones.
		eyColorView.pieChart.clear(); // Clears old series of data

		// Background
		this.getResources().getDrawable(R.drawable.background);
		eyColorView.pieChart.getBackgroundPaint().setColor(android.graphics.Color.rgb(7, 35, 70));

		// Segments
		Segment seg0 = new Segment(Integer.toString(brown) + " % ", brown);
		Segment seg1 = new Segment(Integer.toString(green) + " % ", green);
		Segment seg2 = new Segment(Integer.toString(blue) + " % ", blue);

		// Formatters
		int clrBr = Color.rgb(182, 130, 80);
		int clrBl = Color.rgb(35, 172, 201);
		int clrGr = Color.rgb(47, 201, 35);
		// Series are added in the order brown, green, blue, and each formatter's first color is
		// its own segment's color.
		eyColorView.pieChart.addSeries(
				seg0,
				new SegmentFormatter(clrBr, clrGr, Color.WHITE, Color.WHITE));
		eyColorView.pieChart.addSeries(
				seg1,
				new SegmentFormatter(clrGr, clrBl, Color.WHITE, Color.WHITE));
		eyColorView.pieChart.addSeries(
				seg2,
				new SegmentFormatter(clrBl, clrBr, Color.WHITE, Color.WHITE));

		// Renderers
		PieRenderer pieRenderer = eyColorView.pieChart
				.getRenderer(PieRenderer.class);

		pieRenderer.setDonutSize(0, PieRenderer.DonutMode.PERCENT);
		// In PERCENT mode the size is a fraction of the pie, so .5f leaves a hole half its size in
		// the middle.
		pieRenderer.setDonutSize(.5f, PieRenderer.DonutMode.PERCENT);

		// Redraw
		eyColorView.pieChart.redraw();
	}
}
