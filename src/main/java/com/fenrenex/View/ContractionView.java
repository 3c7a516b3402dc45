/*
 * Inflates the contraction timer screen with a chronometer, a start/stop button and three summary
 * labels, and formats last-hour statistics into those labels. The timing and the statistics
 * themselves come from the caller. The frequency label is also written by SetLastContractionDate,
 * so whichever of the two runs last decides what it shows.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.R;
import com.fenrenex.Util.DateConverter;

public class ContractionView extends LinearLayout
{
	public  Chronometer 	chrDuration;
	public  ImageButton     btnStartContraction;
	public  TextView		txtNumContrLastHour;
	public  TextView		txtContrAvgDurLastHour;
	public  TextView		txtContrAvgFreqLastHour;
	
	public ContractionView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.contraction, this);
		chrDuration = (Chronometer) findViewById(R.id.chrDuration);
		btnStartContraction = (ImageButton)findViewById(R.id.btnStartContraction);
		txtNumContrLastHour = (TextView)findViewById(R.id.txtNumContrLastHour);
		txtContrAvgDurLastHour = (TextView)findViewById(R.id.txtContrAvgDurLastHour);
		txtContrAvgFreqLastHour = (TextView)findViewById(R.id.txtContrAvgFreqLastHour);
	}
	
	public void SetBtnStartContractionText(boolean isStarted)
	{
		// true selects the more_startcont image and false selects more_stopcont; only the drawable
		// changes, not any text.
		if (isStarted)
			btnStartContraction.setImageResource(R.drawable.more_startcont);
		else
			btnStartContraction.setImageResource(R.drawable.more_stopcont);
	}
	
	public void SetNumContrInLastHour(int numContr)
	{
		txtNumContrLastHour.setText(getResources().getString(R.string.ctrNumContrLastHour) +" - " + String.valueOf(numContr));
	}
	
	public void  SetContrAvgDurationLastHour(long avgDurationMiliseconds)
	{
		// Milliseconds become whole seconds by integer division before formatting, so 95,900 ms
		// passes 95 seconds to DateConverter and the fraction is dropped.
		txtContrAvgDurLastHour.setText(getResources().getString(R.string.ctrAvgDurContrLastHour) 
				+" - " + DateConverter.GetSecondToMinutesAndSeconds(avgDurationMiliseconds / 1000) + " min");
	}
	
	public void  SetContrAvgFreqLastHour(long avgFreqMiliseconds)
	{
		txtContrAvgFreqLastHour.setText(getResources().getString(R.string.ctrAvgFreqContrLastHour) 
				+" - " + DateConverter.GetSecondToMinutesAndSeconds(avgFreqMiliseconds / 1000) + " min");
	}
	
	public void SetLastContractionDate(long dateTime)
	{
		// Zero is treated as no contraction recorded and clears the label; any other value is
		// formatted as a date by DateConverter.GetDateFromLong.
		if (dateTime == 0)
			txtContrAvgFreqLastHour.setText("");
		else 
		txtContrAvgFreqLastHour.setText(getResources().getString(R.string.ctrLastContractionDate) + " - " + DateConverter.GetDateFromLong(dateTime)+ " ");
	}
}
