/*
 * Inflates the contraction history layout and binds a list of Contraction records to its ListView
 * through a ContrHistoryAdapter, which is replaced on every setView call.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.Adapter.ContrHistoryAdapter;
import com.fenrenex.Model.Contraction;
import com.fenrenex.R;

import java.util.ArrayList;

public class ContractionHistoryView extends LinearLayout
{
	public ContrHistoryAdapter adapter;
	public ListView 		lvContr;
	
	public ContractionHistoryView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.contractionhistory, this);
		lvContr=(ListView)findViewById(R.id.lvContractions);
	}
	
	public void setView(ArrayList<Contraction> contrList)
	{
		// Built with CoreLib.Context() instead of this view's context; no empty view is set here,
		// unlike the notes and baby-name lists.
		adapter=new ContrHistoryAdapter(CoreLib.Context(), R.layout.lvconthistory, contrList);
		lvContr.setAdapter(adapter);		
		adapter.notifyDataSetChanged();
	}

}
