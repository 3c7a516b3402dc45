/*
 * Fills grid cells from a fixed array of menu items, each showing an icon and a description
 * resolved from string resources. Cells are recycled, with the icon and text views cached in a
 * holder kept in each cell's tag.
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
import android.widget.TextView;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.ShoppingMenuItem;
import com.fenrenex.R;

public class ShoppingMenuAdapter extends ArrayAdapter<ShoppingMenuItem>{
	    int layoutResourceId;
	    Context context;
	    /**
	     * The same array given to ArrayAdapter, read by position in getView.
	     */
	    ShoppingMenuItem[] dataIcon = null;
	    DateFormat df = new DateFormat();
	    
	    public ShoppingMenuAdapter(Context context, int layoutResourceId, ShoppingMenuItem[] icons) {
	        super(context, layoutResourceId, icons);
	        this.layoutResourceId = layoutResourceId;
	        this.context = context;
	        this.dataIcon = icons;
	    }
	    
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View gridView = convertView;
	        GridViewItemHolder holder = null;
	        
	        // No recycled cell exists, so one is inflated and its two child views are looked up
	        // once; this cast requires the context to be an Activity.
	        if(gridView == null) {
	        	LayoutInflater inflater = ((Activity) context).getLayoutInflater();
	        	gridView = inflater.inflate(layoutResourceId, parent, false);
	            holder = new GridViewItemHolder();
	            holder.gvImg = (ImageView)gridView.findViewById(R.id.gvImage);
	            holder.txtDescription = (TextView)gridView.findViewById(R.id.txtDescription);
	            gridView.setTag(holder); 
	        } else {
	            holder = (GridViewItemHolder)gridView.getTag();
	        }
	        
	        // resourceDesc is a string resource id resolved through CoreLib's context rather than
	        // this adapter's context.
	        holder.txtDescription.setText(CoreLib.Context().getString(dataIcon[position].resourceDesc));
	        holder.gvImg.setImageResource(dataIcon[position].resourceID);
	        
	        return gridView;
	    }

	    static class GridViewItemHolder {
	        ImageView gvImg;
	        TextView txtDescription;
	    }
	    
}
