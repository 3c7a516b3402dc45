/*
 * Predicts a baby's blood type from both parents' ABO group and Rh factor, chosen in four
 * spinners, and shows the result as text and as a donut chart. Each spinner listener stores its
 * position in one of four fields and then recomputes with all four current values, so the
 * prediction reflects the latest choice in every spinner. BloodTypeRepository.DoBoodType does the
 * calculation, BloodTypeView.SetPrediction shows it, and SetPieChart rebuilds the chart from the
 * same result.
 */
package com.fenrenex.Controller;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.androidplot.pie.PieRenderer;
import com.androidplot.pie.Segment;
import com.androidplot.pie.SegmentFormatter;
import com.fenrenex.Model.BloodTypeRez;
import com.fenrenex.Model.Repository.BloodTypeRepository;
import com.fenrenex.R;
import com.fenrenex.View.BloodTypeView;

public class BloodTypeActivity extends BaseActivity {
	private BloodTypeView bloodTypeView;
	private BloodTypeRepository bloodRep;
	/**
	 * All four selections start at 0, the first spinner position, until each listener reports a
	 * choice.
	 */
	private int momTypeVal = 0; 
	private int momRhVal = 0;
	private int fathTypeVal = 0;
	private int fathRhVal = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_bloodtype) + "</font>"));
                
		bloodTypeView = new BloodTypeView(this); 
        setContentView (bloodTypeView);

        bloodRep = new BloodTypeRepository();
        bloodTypeView.SetUpSpinners();
                
        bloodTypeView.spMomType.setOnItemSelectedListener(spMomType_ItemSelected);
        bloodTypeView.spMomRh.setOnItemSelectedListener(spMomRh_ItemSelected);
        bloodTypeView.spFathType.setOnItemSelectedListener(spFathType_ItemSelected);
        bloodTypeView.spFathRh.setOnItemSelectedListener(spFathRh_ItemSelected);
    } 
    
    public AdapterView.OnItemSelectedListener spMomType_ItemSelected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			momTypeVal = arg0.getSelectedItemPosition();	
			// The argument order is mother type, father type, mother Rh, father Rh, which differs
			// from the field order above; every listener passes them the same way.
			BloodTypeRez rez = bloodRep.DoBoodType(momTypeVal, fathTypeVal, momRhVal, fathRhVal);
			bloodTypeView.SetPrediction(rez);
			SetPieChart(rez);
		}

		
		// Clearing a selection changes nothing, so the last stored position stays in effect.
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}};
		
    public AdapterView.OnItemSelectedListener spMomRh_ItemSelected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			momRhVal = arg0.getSelectedItemPosition();	
			BloodTypeRez rez = bloodRep.DoBoodType(momTypeVal, fathTypeVal, momRhVal, fathRhVal);
			bloodTypeView.SetPrediction(rez);
			SetPieChart(rez);
		}	
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}};	
		
    public AdapterView.OnItemSelectedListener spFathType_ItemSelected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			fathTypeVal = arg0.getSelectedItemPosition();	
			BloodTypeRez rez = bloodRep.DoBoodType(momTypeVal, fathTypeVal, momRhVal, fathRhVal);
			bloodTypeView.SetPrediction(rez);
			SetPieChart(rez);
		}	
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}};			
		
    public AdapterView.OnItemSelectedListener spFathRh_ItemSelected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			fathRhVal = arg0.getSelectedItemPosition();	
			BloodTypeRez rez = bloodRep.DoBoodType(momTypeVal, fathTypeVal, momRhVal, fathRhVal);
			bloodTypeView.SetPrediction(rez);
			SetPieChart(rez);
		}	
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}};		
		
		private void SetPieChart(BloodTypeRez rez) { 
			// The chart is cleared first so that series from the previous result do not pile up,
			// since each call adds its segments again.
			bloodTypeView.pieChart.clear(); 

		    getResources().getDrawable(R.drawable.background);

		    // Each group's share from the result becomes an int, used both as the segment value
		    // and in its label.
		    int typeA = Integer.valueOf(rez.typeA);
		    int typeB = Integer.valueOf(rez.typeB);
		    int typeAB = Integer.valueOf(rez.typeAB);
		    int typeO = Integer.valueOf(rez.typeO);

		    bloodTypeView.pieChart.getBackgroundPaint().setColor(Color.rgb(254, 168, 153));

		    Segment seg1 = new Segment("A - " + typeA + " % " , typeA);
		    Segment seg2 = new Segment("B - " +typeB + " % ", typeB);
		    Segment seg3 = new Segment("AB - " +typeAB + " % ", typeAB);
		    Segment seg4 = new Segment("O - " +typeO + " % ", typeO);

		    // These are four shades of red from dark to light; each segment uses its own shade and
		    // the next one, wrapping from the fourth back to the first.
		    int clr1 = Color.rgb(203, 36, 36);
		    int clr2 = Color.rgb(254, 46, 46);
		    int clr3 = Color.rgb(254, 87, 87);
		    int clr4 = Color.rgb(254, 127, 127);
		    // Groups with a zero share get no segment. Example: with A 50, B 0, AB 0 and O 50,
		    // only "A - 50 % " and "O - 50 % " are added, each taking half the ring.
		    if ( typeA != 0)
		    bloodTypeView.pieChart.addSeries(seg1, new SegmentFormatter(clr1,clr2,Color.WHITE,Color.WHITE));
		    if ( typeB != 0)
		    bloodTypeView.pieChart.addSeries(seg2, new SegmentFormatter(clr2,clr3,Color.WHITE,Color.WHITE));
		    if ( typeAB != 0)
		    bloodTypeView.pieChart.addSeries(seg3, new SegmentFormatter(clr3,clr4,Color.WHITE,Color.WHITE));
		    if ( typeO != 0)
		    bloodTypeView.pieChart.addSeries(seg4, new SegmentFormatter(clr4,clr1,Color.WHITE,Color.WHITE));  
		    
		    PieRenderer pieRenderer = bloodTypeView.pieChart.getRenderer(PieRenderer.class); 

		    pieRenderer.setDonutSize(0,PieRenderer.DonutMode.PERCENT);
		    // This second call replaces the 0 set on the line above, leaving a donut size of 0.5
		    // in PERCENT mode.
		    pieRenderer.setDonutSize(0.5f,PieRenderer.DonutMode.PERCENT); 
		    
		    // The redraw is needed for the cleared and re-added series to appear.
		    bloodTypeView.pieChart.redraw(); 
		  } 	
}
