/*
 * Shows a grid of photo cells, one for each string in the list, and each cell has a capture button
 * and an image. The image for a cell comes from a file named after its position under
 * SSetting.pillCaputredImgPath. AQuery loads it when the file exists; otherwise a cached
 * placeholder is shown. The list's size sets the cell count, but the file path depends on the
 * position alone.
 */
package com.fenrenex.Model.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.fenrenex.R;
import com.fenrenex.SSetting;

import java.io.File;
import java.util.ArrayList;

public class PregnancyPhotoAdapter extends ArrayAdapter<String> {
	
	int layoutResourceId;
	Context context;
	ArrayList<String> data = null;
	private static LayoutInflater inflater = null;
	private AQuery aq;

	public PregnancyPhotoAdapter(Context context, int layoutResourceId, ArrayList<String> data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// Static field, replaced by each new instance. getView inflates with the Activity's own
		// inflater instead.
		inflater = (LayoutInflater)((Activity)context).getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		aq = new AQuery(context);		
	}

	
	@Override
	public boolean hasStableIds() {
	    return true;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  View gridView = convertView;
		  GridViewItemHolder holder = null;
		  
		  if(gridView == null)
		  {
			  LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			  gridView = inflater.inflate(layoutResourceId, parent, false);
	   
			  holder = new GridViewItemHolder();
			  holder.btnCapture = (Button)gridView.findViewById(R.id.button_capture);
			  holder.ivPhoto = (ImageView)gridView.findViewById(R.id.ivPhot);
			  // The minimum height is one third of the display height.
			  holder.ivPhoto.setMinimumHeight(SSetting.dispHeight/3);
			  
			  gridView.setTag(holder);
		  }
		  else
		  {
		      holder = (GridViewItemHolder)gridView.getTag();
		  }
		  
		  String s = data.get(position);
		  // The button's tag holds the cell position, so the position can be read back from the
		  // button later.
		  holder.btnCapture.setTag(position);

		  // Position 3, for example, maps to the prefix followed by "Picture_3.jpg". The prefix is
		  // joined directly, so it must end with a path separator.
		  String filename = SSetting.pillCaputredImgPath + "Picture_" + String.valueOf(position)+".jpg";
	      File file = new File(filename);
	      
	      if(file.exists()) 
	      {
	    	  // Loads with memory and file caching, a target width of 200, no fallback image (0)
	    	  // and no preset. The photo fades in and keeps its aspect ratio.
	    	  this.aq.id(holder.ivPhoto).image(filename, true, true, 200, 0, null, AQuery.FADE_IN_NETWORK, AQuery.RATIO_PRESERVE);	    	  
	    	  // Existing photos are then given half the display height, which is more than the
	    	  // one-third minimum set at inflation.
	    	  this.aq.id(holder.ivPhoto).height(SSetting.dispHeight/2);
	    	  
	      }
	      else
	      {
	    	  // When no file exists, the placeholder replaces whatever image a recycled cell held
	    	  // before.
	    	  Bitmap placeholder = aq.getCachedImage(R.drawable.google_plus);
	    	  this.aq.id(holder.ivPhoto).image(placeholder);
	      }
		  
		  return gridView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class GridViewItemHolder 
	{
		Button btnCapture;
		TextView txtWeekNum;
		ImageView ivPhoto;
	}

}
