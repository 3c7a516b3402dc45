/*
 * Inflates the shopping menu layout into this LinearLayout and exposes its grid. It also keeps a
 * scroll position of the enclosing ScrollView that outlives any single instance.
 * SaveScrollCoordinates has to run before a view is discarded and RestoreScrollCoordinates after
 * the next one is built, because both go through the static fields.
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

public class BabyGearView extends LinearLayout 
{
	public	ShoppingMenuAdapter adapter;
	public  GridView 			gvBabyGear;
	/**
	 * Static, so a position saved by one instance is restored by the next one; before any save, a
	 * restore scrolls by (0, -1000), which moves toward the top.
	 */
	private static int 			scrollX = 0;
	private static int 			scrollY = -1000;
	private ScrollView 			sv;
	
	public BabyGearView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.shopping_menu, this);
		
		gvBabyGear = (GridView)findViewById(R.id.gvBabyGear);	
		sv =   (ScrollView)findViewById(R.id.svHome);
	}
	
	public void SetView(ShoppingMenuItem[] babyGearMenuItem)
	{
	}

	public void SaveScrollCoordinates() 
	{
		scrollX = sv.getScrollX();
		scrollY = sv.getScrollY();
	}
	
	public void RestoreScrollCoordinates() 
	{
		// Posted rather than run directly so the scroll happens after pending UI work;
		// smoothScrollBy moves relative to the current offset, so it reproduces the saved point
		// only when starting from offset zero.
		sv.post(new Runnable() 
	    {
	        @Override
	        public void run() {
	        	sv.smoothScrollBy(scrollX, scrollY);
	        }
	    });     
	}
}
