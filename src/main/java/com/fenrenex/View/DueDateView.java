/*
 * Inflates the due date screen and exposes its two buttons and a cycle-length seek bar for the
 * caller to wire. The seek bar is given startFromValue 20 and a maximum progress of 25.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenrenex.CustomControl.SeekBarHint;
import com.fenrenex.R;

public class DueDateView extends LinearLayout
{
	public	Button 			btnSetDueDate;	
	public	Button			btnCalcDueDate;
	public SeekBarHint		sbCycle;
	
	public DueDateView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.duedate, this);
		btnSetDueDate = (Button) findViewById(R.id.btnSetDueDate);
		btnCalcDueDate = (Button) findViewById(R.id.btnCalcDueDate);
		sbCycle 	  = (SeekBarHint) findViewById(R.id.sbCycle);
		sbCycle.startFromValue = 20;
		sbCycle.setMax(25);
	}

}
