/*
 * Fills a day grid from a list of PillCalendar entries. Each day is drawn in its own color, except
 * today, which is drawn in blue. Today's day number is computed once at construction, so an
 * adapter kept past midnight keeps highlighting the earlier day. The inflater sits in a static
 * field that each constructor replaces. Day numbers also go into the text views' tags and are
 * exposed through getItemValue.
 */
package com.fenrenex.Model.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrenex.Model.PillCalendar;
import com.fenrenex.R;
import com.fenrenex.Util.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;

public class PillCalendarAdapter extends BaseAdapter {

	int layoutResourceId;
	Context context;
	ArrayList<PillCalendar> data = null;
	private static LayoutInflater inflater = null;

	/**
	 * Day number of the construction moment, computed by DateConverter and compared with
	 * PillCalendar.dayNumber in getView.
	 */
	private long todayDay;

	public PillCalendarAdapter(Context context, int layoutResourceId,
			ArrayList<PillCalendar> data) {
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);

		Calendar cal = Calendar.getInstance();
		todayDay = DateConverter.GetDayNumberFromMilisconds(cal
				.getTimeInMillis());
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
			gridView = inflater.inflate(layoutResourceId, parent, false);

			holder = new GridViewItemHolder();
			holder.txtDay = (TextView) gridView.findViewById(R.id.txtCaDay);

			gridView.setTag(holder);
		} else {
			holder = (GridViewItemHolder) gridView.getTag();
		}

		PillCalendar prod = data.get(position);
		holder.txtDay.setText(String.valueOf(prod.dayNumber));

		// Today's day is highlighted in blue
		if (todayDay == prod.dayNumber.intValue())
			holder.txtDay.setTextColor(Color.BLUE);
		else
			holder.txtDay.setTextColor(prod.dayColor);

		// Stores the plain int day number on the view so it can be read back from the cell later.
		holder.txtDay.setTag(prod.dayNumber.intValue());

		return gridView;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the unboxed day number at position; use this rather than getItem, which returns only
	 * the position.
	 */
	public int getItemValue(int position) {
		return data.get(position).dayNumber;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class GridViewItemHolder {
		TextView txtDay;
	}
}
