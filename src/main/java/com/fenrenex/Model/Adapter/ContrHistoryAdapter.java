/*
 * Lists Contraction records, one row each, showing the start time and the duration after localized
 * labels. The labels are read once in the constructor from the app resources through CoreLib and
 * reused for every row. Rows are recycled through a holder kept in the view tag.
 */
package com.fenrenex.Model.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.Contraction;
import com.fenrenex.R;
import com.fenrenex.Util.DateConverter;

import java.util.ArrayList;

public class ContrHistoryAdapter extends ArrayAdapter<Contraction> {

	int layoutResourceId; 
	Context context;
	ArrayList<Contraction> data = null;
	
	private static LayoutInflater inflater = null;
	
	private String contStartTime = "";
	private String contDuration = "";
		
	public ContrHistoryAdapter(Context context, int layoutResourceId, ArrayList<Contraction> data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// Static field, so the latest constructed instance's inflater is shared by all instances.
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The labels are fetched once here, so getView does no resource lookup per row.
		contStartTime = CoreLib.Context().getResources().getString(R.string.contractionLastTime);
		contDuration = CoreLib.Context().getResources().getString(R.string.contractionDuration);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
			View row = convertView;
			ListViewItemHolder holder = null;
			
			if(row == null)
			{		
				row = inflater.inflate(layoutResourceId, parent, false);
				
				holder = new ListViewItemHolder();
				holder.txtContStart = (TextView)row.findViewById(R.id.txtContStart);
				holder.txtContStop = (TextView)row.findViewById(R.id.txtContStop);
				
				row.setTag(holder);
			}
			else
			{
				holder = (ListViewItemHolder)row.getTag();
			}
			
			Contraction contr = data.get(position);
		
			// DateConverter turns the stored contStart value into the displayed date string.
			holder.txtContStart.setText(contStartTime + " " + DateConverter.GetDateFromLong(contr.contStart));
			// Dividing contDuration by 1000.0 treats it as milliseconds and shows fractional
			// seconds; for example, 45500 becomes "45.5 sec".
			holder.txtContStop.setText(contDuration + " " + contr.contDuration / 1000.0 + " sec");

			return row;
		}
		
		static class ListViewItemHolder
		{
			TextView txtContStart;
			TextView txtContStop;
		}
}
