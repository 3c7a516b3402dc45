/*
 * Inflates the Chinese calendar screen. It holds a grid filled by ChineCalendarAdapter, month and
 * age seek bars, a panel whose background marks boy or girl, and HTML-formatted info texts.
 * InitSeekBars positions the bars from stored values, and setView rebuilds the grid and the panel
 * once a boy or girl result is known.
 */
package com.fenrenex.View;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.CoreLib;
import com.fenrenex.CustomControl.SeekBarHint;
import com.fenrenex.Model.Adapter.ChineCalendarAdapter;
import com.fenrenex.R;

public class ChineCalendarView extends LinearLayout
{
	public ChineCalendarAdapter 	adapter;
	public GridView 				gvChine;
	public SeekBarHint				sbMonth;
	public SeekBarHint				sbYear;
	private LinearLayout			llBabySex;
	private TextView				txtBabyInfo;
	private TextView				chinaTitle;
	private TextView				chinaDescShort;
	
	public ChineCalendarView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.chinacalendar, this);
		
		gvChine    = (GridView)			findViewById(R.id.gvChineCalendar);	
		llBabySex  = (LinearLayout)		findViewById(R.id.llBabySex);
		sbMonth	   = (SeekBarHint)		findViewById(R.id.sbPregnancyMonth);
		// startFromValue is set before setMax on each bar; InitSeekBars subtracts the same 18 from
		// the year, so the age bar's progress counts from 18.
		sbMonth.startFromValue = 1;
		sbMonth.setMax(11);
		
		sbYear	   = (SeekBarHint)		findViewById(R.id.sbPregnanacyAge);
		sbYear.startFromValue = 18;
		sbYear.setMax(30);
		txtBabyInfo= (TextView)			findViewById(R.id.txtBabyInfo);		
		chinaTitle = (TextView)			findViewById (R.id.chinaTitle);	
		chinaDescShort = (TextView)		findViewById(R.id.chinaDescShort);

	}
	
	public void InitSeekBars(int progressMonth, int progressYear)
	{
		sbMonth.setProgress(progressMonth);
		// The year arrives as an age and is shifted by the bar's offset, so 25 becomes progress 7;
		// the month is passed through unchanged as a raw progress.
		sbYear.setProgress(progressYear - 18);
	}
	
	public void setView(boolean isBoy)
	{
		adapter=new ChineCalendarAdapter(this.getContext(), R.layout.china_gridcell);
		gvChine.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// The boy or girl drawable becomes the panel background; the grid adapter is built without
		// isBoy, so the flag only affects this background.
		if (isBoy)
			llBabySex.setBackgroundDrawable(CoreLib.Context().getResources().getDrawable(R.drawable.chinaboy_select));
		else	
			llBabySex.setBackgroundDrawable(CoreLib.Context().getResources().getDrawable(R.drawable.chinagirl_select));
		
		// Html.fromHtml renders markup inside these string resources, so tags in them appear as
		// formatting rather than literal text.
		chinaTitle.setText(Html.fromHtml(getResources().getString (R.string.chinaInfoTitle)));
		txtBabyInfo.setText(Html.fromHtml(getResources().getString(R.string.chinaInfoText)));
		
		chinaDescShort.setText(Html.fromHtml(getResources().getString (R.string.chineCalendarDescriptionShort)));
	}
	
	

}
