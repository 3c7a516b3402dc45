/*
 * Shows the baby-gear shopping menu as a grid and opens the shopping list for a tapped category.
 * onStart builds a fresh ShoppingMenuView, fills it from StaticData's baby menu array and sizes
 * the grid, so the view exists before onResume restores its scroll position and onPause saves it.
 * A tap reads the same array by grid position, passes the category and its description to
 * ShoppingActivity, and logs an analytics event. The activity registers with MemoryManager in
 * onCreate and deregisters in onDestroy.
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
import com.actionbarsherlock.view.MenuItem;
import com.fenrenex.CoreLib;
import com.fenrenex.R;
import com.fenrenex.SSetting;
import com.fenrenex.Util.SheredPreferenceHelper;
import com.fenrenex.View.ShoppingMenuView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class BabyGearActivity extends BaseActivity implements MemClear {
	private ShoppingMenuView shoppingMenuView;
	private StaticData data;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>" + getResources().getString(R.string.title_babygear) + "</font>"));
		MemoryManager.register(this);
		
		data = new StaticData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		// The view is rebuilt on every start, so the click listener and layout params below are
		// reapplied each time rather than once in onCreate.
		shoppingMenuView = new ShoppingMenuView(this);
		setContentView(shoppingMenuView);
		
		shoppingMenuView.SetView(data.shopMenuDataBaby);
		shoppingMenuView.gvShoppingMenu.setOnItemClickListener(gvOnItemClickListener);
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) shoppingMenuView.gvShoppingMenu.getLayoutParams();
		DisplayMetrics dms =  new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dms);
		// dispHeight is a static shared across the process and starts at 0; if nothing has set it
		// yet, the value saved under "dispHeight" is used, with 0 as its default.
		if (SSetting.dispHeight == 0)
			SSetting.dispHeight = SheredPreferenceHelper.getData(CoreLib.Context(), "dispHeight", 0);
		
		// One third of the screen height per row of two items
		lp.height = (SSetting.dispHeight/3) * (int) (Math.ceil(StaticData.shopMenuDataBaby.length/2.0)) + 2;
		// Example: with a dispHeight of 1200 and 5 menu items, the rows are ceil(5/2.0) = 3, so
		// the height is 400 * 3 + 2 = 1202 pixels when it is applied here.
		shoppingMenuView.gvShoppingMenu.setLayoutParams(lp);			
		

		data = new StaticData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs after onStart, so shoppingMenuView is already the view created for this start.
		shoppingMenuView.RestoreScrollCoordinates();
	}
	
	@Override
	public void onPause() {
		shoppingMenuView.SaveScrollCoordinates();
		super.onPause();	
	}
	
	@Override
	public boolean active() {
		return false;
	}

	@Override
	public void restore() {
		
	}
	
	@Override
	public void free() {
		
	}
	
	@Override
	protected void onDestroy() {
		System.gc();
		MemoryManager.deregister(this);
		super.onDestroy();				
	}

	public AdapterView.OnItemClickListener gvOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int id, long itemId) {
            final Resources res = BabyGearActivity.this.getResources();
            // The click position indexes shopMenuDataBaby directly, so the grid must be filled
            // from that same array in the same order, as onStart does.
            final String cat = data.shopMenuDataBaby[id].category;
            final String catDesc = res.getString(data.shopMenuDataBaby[id].resourceDesc);
	            
			Intent i = new Intent(getApplicationContext(), ShoppingActivity.class);
			
			i.putExtra("cat", cat);
			i.putExtra("catDesc", catDesc);
			
			startActivity(i);
	
			final EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());
		    easyTracker.send(MapBuilder
		            .createEvent("ui_action",     // Event category
		                         "button_press",  // Event action
		                         "Cat: " + catDesc,   // Event label
		                         null)            // Event value
		            .build()
	    );	
		}
	};
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b = true;

		switch (item.getItemId()) {
			case android.R.id.home: {
				// CLEAR_TOP returns to an existing HomeActivity in the task by finishing the
				// activities above it, instead of stacking another copy on top.
				Intent new_intent = new Intent(this, HomeActivity.class);
				new_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(new_intent);
				break;
			}
			default: 
				b = super.onOptionsItemSelected(item);
		}
			
		return b;
	}			
}
