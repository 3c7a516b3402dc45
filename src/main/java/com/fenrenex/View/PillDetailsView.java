/*
 * Read-only detail panel for one pill: the constructor inflates pilladetailsremainder and binds
 * its four value labels, and each SetView call copies one Pill's fields into them, overwriting
 * what the previous call showed.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.Model.Pill;
import com.fenrenex.Model.PillUnits;
import com.fenrenex.R;

public class PillDetailsView extends LinearLayout {
	
	public TextView txtMedicationName,txtMedReason,
	txtNumOfPills,txtPillUnit;


	public PillDetailsView(Context context){
		super(context);
		LayoutInflater inflater = (LayoutInflater)
		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pilladetailsremainder, this);
		// value labels
		txtMedicationName = (TextView) findViewById(R.id.txtMedicationNameVal);
		txtMedReason = (TextView) findViewById(R.id.txtMedReasonVal);
		txtNumOfPills = (TextView) findViewById(R.id.txtNumOfPillsVal);
		txtPillUnit = (TextView) findViewById(R.id.txtPillUnitVal);
		 
	}
	
	  public void SetView(Pill myPill)
	    {
		  
		  txtMedicationName.setText(myPill.medicationName);
		  txtMedReason.setText(myPill.reason);
		  txtNumOfPills.setText(String.valueOf(myPill.numOfPills));
		  // unit is used as a position in PillUnits.values(), so 0 shows the first declared
		  // constant, and a value below 0 or past the last constant throws
		  // ArrayIndexOutOfBoundsException.
		  txtPillUnit.setText(PillUnits.values()[myPill.unit].toString());
		  
	    }
	
}
