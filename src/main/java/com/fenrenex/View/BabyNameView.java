/*
 * Inflates the baby-name screen, exposes its list and the boy, girl and favorite buttons, and
 * fills the list from BabyName records on request. Button handling is left to whoever holds the
 * public fields; this class only binds data.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenrenex.Model.Adapter.BabyNameAdapter;
import com.fenrenex.Model.BabyName;
import com.fenrenex.R;

import java.util.ArrayList;

public class BabyNameView extends LinearLayout
{
	public ListView 		lvBabyNames;
	public BabyNameAdapter 	babyNameAdapter;
	public ImageButton		btnBoyName;
	public ImageButton		btnGirlName;
	public ImageButton		btnNameFav;
	public BabyNameView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.babyname, this);
		
		lvBabyNames = (ListView)findViewById(R.id.lvBabyNames);
		btnBoyName  = (ImageButton)findViewById(R.id.btnBoyNames);
		btnGirlName = (ImageButton)findViewById(R.id.btnGirlNames);
		btnNameFav  = (ImageButton)findViewById(R.id.btnFavoriteNames);
	}
	
	/**
	 * Builds a fresh BabyNameAdapter on each call, replacing the previous one, so babyNameAdapter
	 * always refers to the list currently shown. The ListView displays the R.id.empty view in
	 * place of rows when the given list has no items.
	 */
	public void setBabyNames(ArrayList<BabyName> babyName)
	{
		babyNameAdapter=new BabyNameAdapter(this.getContext(), R.layout.babyname_listview, babyName);
		lvBabyNames.setAdapter(babyNameAdapter);	
		lvBabyNames.setEmptyView(findViewById(R.id.empty));
		babyNameAdapter.notifyDataSetChanged();
	}


}
