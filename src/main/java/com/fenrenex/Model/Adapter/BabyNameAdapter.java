/*
 * Binds a list of BabyName entries to rows that show the name and a heart icon matching the
 * favorite flag. Each row is inflated once and then reused through a holder kept in the row's tag.
 * UpdateDataSetItem writes into the same list that was handed to the base ArrayAdapter.
 */
package com.fenrenex.Model.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenex.Model.BabyName;
import com.fenrenex.R;

import java.util.ArrayList;

public class BabyNameAdapter extends ArrayAdapter<BabyName> {

	int layoutResourceId; 
	Context context;
	ArrayList<BabyName> data = null;
	
	public BabyNameAdapter(Context context, int layoutResourceId, ArrayList<BabyName> data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}
	
	/**
	 * Overwrites the entry at pos in the shared list and throws if pos is out of range. Nothing
	 * here notifies the view, so the row shows the new entry only after the caller triggers a
	 * refresh.
	 */
	public void UpdateDataSetItem(int pos, BabyName bn)
	{
		data.set(pos, bn);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
			View row = convertView;
			BabyNameHolder holder = null;
			
			if(row == null)
			{
				// The cast requires the context given to the constructor to be an Activity.
				LayoutInflater inflater = ((Activity)context).getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);
				
				holder = new BabyNameHolder();
				holder.txtName = (TextView)row.findViewById(R.id.txtPillName);
				holder.imgIcon = (ImageView)row.findViewById(R.id.imgBabyFav);
				
				row.setTag(holder);
			}
			else
			{
				holder = (BabyNameHolder)row.getTag();
			}
			
			BabyName bName = data.get(position);
			
			// Both branches set the image, so a recycled row never keeps the previous item's
			// heart.
			if(bName.isFav)
				holder.imgIcon.setImageResource(R.drawable.hartfav);
			else
				holder.imgIcon.setImageResource(R.drawable.hart);
			holder.txtName.setText(bName.name);			
			return row;
		}
		
		static class BabyNameHolder
		{
			TextView txtName;
			ImageView imgIcon;
		}
}
