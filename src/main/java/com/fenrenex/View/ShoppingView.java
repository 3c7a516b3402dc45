/*
 * One grid, gvShopping, shows either shopping categories or products: SetCategoryView attaches a
 * ShoppingMenuAdapter and setView a ShoppingAdapter, and each call replaces whatever adapter the
 * grid had. ftLoading is exposed so the caller can show or hide it.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fenrenex.Model.Adapter.ShoppingAdapter;
import com.fenrenex.Model.Adapter.ShoppingMenuAdapter;
import com.fenrenex.Model.Product;
import com.fenrenex.Model.ShoppingMenuItem;
import com.fenrenex.R;

import java.util.ArrayList;

public class ShoppingView extends LinearLayout {

	public ShoppingAdapter adapter;

	// grid view
	public GridView gvShopping;

	// progress bar
	public LinearLayout ftLoading;

	public ShoppingView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.shopping, this);

		this.gvShopping = (GridView) findViewById(R.id.gvShopping);

		this.ftLoading = (LinearLayout) findViewById(R.id.ftLoading);
	}

	public void SetCategoryView(ShoppingMenuItem[] menuData) {
		// Set view
		ShoppingMenuAdapter adapterMenu = new ShoppingMenuAdapter(this
				.getContext(), R.layout.shopping_menu_gridcell, menuData);

		adapterMenu.notifyDataSetChanged();

		gvShopping.setAdapter(adapterMenu);
	}

	public void setView(ArrayList<Product> productList) {

		adapter = new ShoppingAdapter(this.getContext(),
				R.layout.shopping_gridcell, productList);

		adapter.notifyDataSetChanged();
		this.gvShopping.setAdapter(adapter);
	}
}
