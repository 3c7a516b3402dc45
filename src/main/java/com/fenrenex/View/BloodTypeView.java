/*
 * Inflates the blood type screen with four spinners, for each parent's blood group and Rh factor,
 * plus a pie chart and two result labels. SetUpSpinners fills the spinners from string arrays and
 * has to be called before they offer any choices. SetPrediction then writes the Rh percentages
 * carried by a BloodTypeRez. Reading the selections and computing the result happen outside this
 * class.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.androidplot.pie.PieChart;
import com.fenrenex.CoreLib;
import com.fenrenex.Model.BloodTypeRez;
import com.fenrenex.R;

public class BloodTypeView extends LinearLayout
{	
	public  PieChart 	pieChart;
	
	public  Spinner 	spMomType;
	public  Spinner 	spMomRh;
	public  Spinner 	spFathType;
	public  Spinner 	spFathRh;
	
	private TextView 	typeA;
	private TextView 	typeB;
	private TextView 	typeO;
	private TextView 	typeAB;
	
	private TextView 	rhPlus;
	private TextView 	rhMinus;
	
	public BloodTypeView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.bloodtype, this);
		
		// The chart is looked up by the id eyePieChart, the same id EyeColorView uses, but inside
		// this class's own layout.
		pieChart  = (PieChart) findViewById(R.id.eyePieChart);
		spMomType =  (Spinner) findViewById(R.id.spMomType);
		spMomRh   =  (Spinner) findViewById(R.id.spMomTypeRh);
		spFathType=  (Spinner) findViewById(R.id.spFathType);
		spFathRh  =  (Spinner) findViewById(R.id.spFathTypeRh);
		rhPlus =  (TextView) findViewById(R.id.rhPlus);
		rhMinus=  (TextView) findViewById(R.id.rhMinus);

	}
	
	public void SetPrediction(BloodTypeRez rez)
	{
			// A BloodTypeRez with rhPlus 75 and rhMinus 25 shows "Child Rh+ Chance 75%" and "Child
			// Rh- Chance 25%"; the values are printed as given, with no rounding or range check.
			rhPlus.setText("Child Rh+ Chance "+ rez.rhPlus + "%");
			rhMinus.setText("Child Rh- Chance "+ rez.rhMinus + "%");
	}
	
	/**
	 * Both type spinners use R.array.bloodType and both Rh spinners use R.array.bloodRh, so the
	 * mother's and father's choices correspond position for position; each spinner still gets its
	 * own adapter instance.
	 */
	public void SetUpSpinners()
	{	
		SetMomType();
		SetMomRh();
		
		SetFathType();
		SetFathRh();
	}
	
	private void SetMomType() 
	{	
	  // Adapters are built from CoreLib.Context() rather than this view's context; spinner_item
	  // styles the closed spinner and spinner_dropdown_item styles the open list.
	  ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(CoreLib.Context(), R.array.bloodType, R.layout.spinner_item);
      adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      
      spMomType.setAdapter(adapter);

	}
	
	private void SetMomRh() 
	{	
	  ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(CoreLib.Context(), R.array.bloodRh, R.layout.spinner_item);
      adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      
      spMomRh.setAdapter(adapter);

	}
	
	
	private void SetFathType() 
	{	
	  ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(CoreLib.Context(), R.array.bloodType, R.layout.spinner_item);
      adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      
      spFathType.setAdapter(adapter);

	}
	
	private void SetFathRh() 
	{	
	  ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(CoreLib.Context(), R.array.bloodRh, R.layout.spinner_item);
      adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
      
      spFathRh.setAdapter(adapter);

	}

}
