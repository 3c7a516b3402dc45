/*
 * Shows the shopping categories from StaticData.shopMenuData as a grid and opens ShoppingActivity
 * for the tapped one. onCreate sets the title and registers with MemoryManager. onStart builds a
 * fresh view, fills it and sizes the grid tall enough for all its rows. onPause and onResume save
 * and restore the scroll position around that view. Each tap also sends an analytics event
 * labelled with the category description.
 */
package com.fenrenex.Controller;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.Helper.MemClear;
import com.Helper.MemoryManager;
import com.Helper.StaticData;
import com.fenrenex.CoreLib;
import com.fenrenex.R;
import com.fenrenex.SSetting;
import com.fenrenex.Util.SheredPreferenceHelper;
import com.fenrenex.View.ShoppingMenuView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class ShoppingMenuActivity extends BaseActivity implements MemClear
{
	private ShoppingMenuView shoppingMenuView;
	private StaticData data;


	/**
	 * The clicked position arg2 indexes shopMenuData directly, so the grid order must match the
	 * array; the category code and its resolved description go out as extras, with isMaternity
	 * always true.
	 */
	public AdapterView.OnItemClickListener gvOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
		{
			String cat = StaticData.shopMenuData[arg2].category;
			Resources resources = getResources();
			String catDesc = resources.getString(StaticData.shopMenuData[arg2].resourceDesc);

			Intent i = new Intent(getApplicationContext(), ShoppingActivity.class);
			i.putExtra("cat", cat);

			i.putExtra("catDesc", catDesc);
			i.putExtra("isMaternity", true);

			startActivity(i);
			EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());
			easyTracker.send(MapBuilder.createEvent("ui_action", // Event
																// category
																// (required)
					"button_press", // Event action (required)
					"Cat: " + catDesc, // Event label
					null) // Event value
					.build());

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_shopping)
						+ "</font>"));
		// Paired with deregister in onDestroy; the MemClear callbacks below do nothing, and active
		// reports false.
		MemoryManager.register(this);
		data = new StaticData();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The view is rebuilt on every start, so the listener and the grid height are set again
		// each time.
		shoppingMenuView = new ShoppingMenuView(this);
		setContentView(shoppingMenuView);

		shoppingMenuView.SetView(StaticData.shopMenuData);

		shoppingMenuView.gvShoppingMenu.setOnItemClickListener(gvOnItemClickListener);

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) shoppingMenuView.gvShoppingMenu.getLayoutParams();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// When the static height is still 0, the stored value is used, which is itself 0 if none
		// was saved.
		if (SSetting.dispHeight == 0)
			SSetting.dispHeight = SheredPreferenceHelper.getData(CoreLib.Context(), "dispHeight", 0);

		// grid rows are a third of the screen high, two items per row
		int height = SSetting.dispHeight / 3;
		// Each row holds two items, so there are ceil(length / 2) rows; e.g. 5 categories with a
		// display height of 1200 give 400 * 3 + 2 = 1202.
		lp.height = height * (int) Math.ceil(StaticData.shopMenuData.length / 2.0) + 2;
		shoppingMenuView.gvShoppingMenu.setLayoutParams(lp);

		data = new StaticData();
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs after onStart, so the scroll position is restored onto the view just built there.
		shoppingMenuView.RestoreScrollCoordinates();
	}

	@Override
	public void onPause()
	{
		shoppingMenuView.SaveScrollCoordinates();
		super.onPause();
	}

	@Override
	public void free()
	{
		//do nothing
	}

	@Override
	public void restore()
	{
		// do nothing
	}

	@Override
	public boolean active()
	{
		return false;
	}

	@Override
	protected void onDestroy()
	{
		System.gc();
		MemoryManager.deregister(this);
		super.onDestroy();
	}

}
