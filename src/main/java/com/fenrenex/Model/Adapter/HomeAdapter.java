/*
 * Renders the home menu grid from a fixed array of HomeMenuItem. Each tile shows a localized
 * description, an icon and a rounded background. Backgrounds cycle through five drawables by
 * position, so tiles five places apart share a style. Tiles are recycled through a holder kept in
 * the view tag, and the array is the same one given to the base ArrayAdapter.
 */
package com.fenrenex.Model.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.HomeMenuItem;
import com.fenrenex.R;

public class HomeAdapter extends ArrayAdapter<HomeMenuItem> {

	DateFormat df = new DateFormat(); 
	int layoutResourceId; 
	Context context;
	HomeMenuItem dataIcon[] = null;
	
	public HomeAdapter(Context context, int layoutResourceId, HomeMenuItem[] iconId)
	{
		super(context, layoutResourceId, iconId);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.dataIcon = iconId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  View gridView = convertView;
		  GridViewItemHolder holder = null;
		  
		  if(gridView == null)
		  {
			  // The cast requires the context to be an Activity.
			  LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			  gridView = inflater.inflate(layoutResourceId, parent, false);
	   
			  holder = new GridViewItemHolder();
	         
			  holder.gvImg = (ImageView)gridView.findViewById(R.id.gvImage);
	          holder.txtDescription = (TextView)gridView.findViewById(R.id.txtDescription);
	          holder.llGv = (LinearLayout)gridView.findViewById(R.id.gvLL);

	          gridView.setTag(holder);
		  }
		  else
		  {
		      holder = (GridViewItemHolder)gridView.getTag();
		  }
		  
		  // resourceDesc is a string resource id, resolved through the application context from
		  // CoreLib.
		  holder.txtDescription.setText(CoreLib.Context().getString(dataIcon[position].resourceDesc));

		  holder.gvImg.setImageResource(dataIcon[position].resourceID);

		  
		  // Cycles every five tiles; for example, position 7 gives 7 % 5 = 2 and gets
		  // rounded_corner_home5. The remainders do not map to the drawables in numeric order.
		  int pos = position % 5;
		  
		  // All remainders from 0 to 4 are covered, so a recycled tile always gets its background
		  // replaced.
		  switch (pos) {
		case 0:
			holder.llGv.setBackgroundResource(R.drawable.rounded_corner_home2);
			break;
		case 1:
			holder.llGv.setBackgroundResource(R.drawable.rounded_corner_home3);
			break;
		case 2:
			holder.llGv.setBackgroundResource(R.drawable.rounded_corner_home5);
			break;
		case 3:
			holder.llGv.setBackgroundResource(R.drawable.rounded_corner_home1);
			break;
		case 4:
			holder.llGv.setBackgroundResource(R.drawable.rounded_corner_home4);
			break;
		}
		  
	      return gridView;
	}

	static class GridViewItemHolder 
	{
		TextView txtDescription;
		ImageView gvImg;
		LinearLayout llGv;
	}
}
