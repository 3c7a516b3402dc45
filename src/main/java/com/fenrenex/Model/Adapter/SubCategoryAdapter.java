package com.fenrenex.Model.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrenex.Model.Category;

/**
 * Spinner adapter for sub-categories. Each row shows the Category's text.
 */
public class SubCategoryAdapter extends ArrayAdapter<Category> {

	Category[] data = null;

	public SubCategoryAdapter(Context context, int layoutResourceId, Category[] data) {
		super(context, layoutResourceId, data);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(data[position].text);
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getDropDownView(position, convertView, parent);
		row.setText(data[position].text);
		return row;
	}
}
