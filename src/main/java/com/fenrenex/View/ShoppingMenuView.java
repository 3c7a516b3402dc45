/*
 * Inflates shopping_menu and fills its menu grid from an array of ShoppingMenuItem, building a new
 * adapter on each SetView call. The scroll position lives in static fields shared by every
 * instance, so a view created later can go back to where an earlier one was left: call
 * SaveScrollCoordinates before the old view is discarded and RestoreScrollCoordinates on the new
 * one.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenrenex.Model.Adapter.ShoppingMenuAdapter;
import com.fenrenex.Model.ShoppingMenuItem;
import com.fenrenex.R;

public class ShoppingMenuView extends LinearLayout {

	public ShoppingMenuAdapter adapter;

	public GridView gvShoppingMenu;

	public GridView gvCariers;

	public GridView gvActivityGym;

	private ScrollView sv;

	// Scroll position of the scrollview, kept across view re-creation
	private static int scrollX = 0;
	/**
	 * Until a save happens, a restore scrolls by -1000 vertically, which moves the view up by at
	 * most 1000 pixels and never past the top.
	 */
	private static int scrollY = -1000;

	public ShoppingMenuView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.shopping_menu, this);

		gvShoppingMenu = (GridView) findViewById(R.id.gvShoppingMenu);

		sv = (ScrollView) findViewById(R.id.svHome);

	}

	public void SetView(ShoppingMenuItem[] menuData) {

		// Set view
		adapter = new ShoppingMenuAdapter(this.getContext(),
				R.layout.shopping_menu_gridcell, menuData);

		adapter.notifyDataSetChanged();

		gvShoppingMenu.setAdapter(adapter);
	}

	public void SaveScrollCoordinates() {
		scrollX = sv.getScrollX();
		scrollY = sv.getScrollY();

	}

	public void RestoreScrollCoordinates() {
		// post runs the scroll on a later pass of the UI thread, after pending layout, so the
		// content height that limits the scroll range is known.
		sv.post(new Runnable() {
			@Override
			public void run() {
				sv.smoothScrollBy(scrollX, scrollY);
			}
		});
	}
}
