/*
 * Inflates the home screen with a menu grid and pregnancy status labels, binds HomeMenuItem
 * entries to the grid, and sets due date, days left, week and trimester text on request. The
 * trimester setter also swaps the picture shown beside the status.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenrenex.Model.Adapter.HomeAdapter;
import com.fenrenex.Model.HomeMenuItem;
import com.fenrenex.R;

public class HomeView extends LinearLayout 
{
	private HomeAdapter adapter;
	public  GridView gvHome;
	private ImageView ivTrimester;
	
	public HomeView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.home, this);
		gvHome = (GridView)findViewById(R.id.gvHome);
		ivTrimester = (ImageView)findViewById(R.id.ivTrimester);
	}
	
	public void setView(HomeMenuItem[] menuData)
	{
		// A fresh adapter is built on every call; the grid takes its data when setAdapter attaches
		// it a few lines below.
		adapter = new HomeAdapter(getContext(), R.layout.home_gridcell, menuData);
		adapter.notifyDataSetChanged();	
				
		gvHome.setAdapter(adapter);	
		
		ScrollView sv = (ScrollView)findViewById(R.id.svHome);
		sv.smoothScrollBy(0, 0);
	}
	
	public void SetDueDate(String dueDateString)
	{
		// Each setter looks its label up by id on every call instead of caching it, which relies
		// on the inflated layout staying attached to this view.
		TextView txtDueDate = (TextView)findViewById(R.id.tvHomeDueDate);
		 txtDueDate.setText(dueDateString);
	}
	
	public void SetDaysLeft(String daysLeft)
	{
		TextView txtDaysLeft = (TextView)findViewById(R.id.tvHomeDaysLeft);
		 txtDaysLeft.setText(daysLeft);
	}
	
	public void SetCurrentWeek(String week)
	{
		 TextView txtCurrentWeek = (TextView)findViewById(R.id.tvCurrPregWeek);
		 txtCurrentWeek.setText(week);
	}
	
	public void SetCurrentTrimester(String trimester)
	{
		 TextView txtCurrentTrimester = (TextView)findViewById(R.id.tvCurrPregTrimester);
		 txtCurrentTrimester.setText(trimester);
		 
		 // The trimester string has to parse as an integer, or Integer.valueOf throws
		 // NumberFormatException; values other than 1, 2 or 3 set the text but leave the image
		 // unchanged.
		 switch(Integer.valueOf(trimester))
		 {
		 case 1:
			 ivTrimester.setImageResource(R.drawable.trudnica1);
			 break;
		 case 2:
			 ivTrimester.setImageResource(R.drawable.trudnica2);
			 break;
		 case 3:
			 ivTrimester.setImageResource(R.drawable.trudnica3);
			 break;
		 }
	}
}
