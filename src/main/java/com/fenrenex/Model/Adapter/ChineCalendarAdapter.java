/*
 * Shows a fixed grid of 25 square cells, each holding a boy or girl picture chosen at random every
 * time the cell is bound. There is no backing list: the count is constant and items are identified
 * only by position. Cells are recycled through a holder kept in the view tag.
 */
package com.fenrenex.Model.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrenex.CoreLib;
import com.fenrenex.R;
import com.fenrenex.SSetting;

import java.util.Random;

public class ChineCalendarAdapter extends BaseAdapter {

	int layoutResourceId;
	Context context;
	private static LayoutInflater inflater = null;
	Random rnd;

	public ChineCalendarAdapter(Context context, int layoutResourceId) {
		this.layoutResourceId = layoutResourceId;
		this.context = context;

		// Every new instance overwrites this static field. getView inflates with the Activity's
		// own layout inflater instead.
		inflater = (LayoutInflater) ((Activity) context)
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		rnd = new Random();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridView = convertView;
		GridViewItemHolder holder = null;

		if (gridView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			gridView = inflater.inflate(layoutResourceId, parent, false);

			// Each cell is a square one seventh of the display width; for example, 1080 / 7 gives
			// 154 pixels per side.
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(SSetting.dispWidth / 7,
					SSetting.dispWidth / 7);

			holder = new GridViewItemHolder();
			holder.ibSex = (ImageView) gridView.findViewById(R.id.btnBabySex);
			holder.ibSex.setLayoutParams(parms);
			
			gridView.setTag(holder);
		} else {
			holder = (GridViewItemHolder) gridView.getTag();
		}

		// A new random choice is made on every bind, so scrolling or refreshing the grid can
		// change the picture in any cell.
		if(rnd.nextBoolean())
			holder.ibSex.setBackgroundDrawable(CoreLib.Context().getResources().getDrawable(R.drawable.chinaboy));
		else
			holder.ibSex.setBackgroundDrawable(CoreLib.Context().getResources().getDrawable(R.drawable.chinagirl));
		
		return gridView;
	}

	@Override
	public int getCount() {
		return 25;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, because there is no item object behind a cell.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class GridViewItemHolder {
		LinearLayout lblBabySex;
		ImageView ibSex;
	}
}
