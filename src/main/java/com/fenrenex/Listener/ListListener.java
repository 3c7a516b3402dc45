package com.fenrenex.Listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.fenrenex.Model.Data.RssItem;

import java.util.List;

/**
 * Opens the tapped feed item's link in a viewer.
 */
public class ListListener implements AdapterView.OnItemClickListener {

	List<RssItem> listItems;
	Activity activity;

	public ListListener(List<RssItem> listItems, Activity activity) {
		this.listItems = listItems;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(listItems.get(pos).getLink()));
		activity.startActivity(i);
	}
}
