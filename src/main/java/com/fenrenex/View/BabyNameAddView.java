/*
 * Inflates the baby-name entry layout into this LinearLayout and exposes its name field and save
 * button as public fields for the caller to read and wire up.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.R;

public class BabyNameAddView extends LinearLayout
{
	public TextView 	 txtBabyName;
	public ImageButton   btnSaveName;
	public BabyNameAddView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.babynameaddview, this);
		txtBabyName = (TextView)findViewById(R.id.txtBabyName);
		btnSaveName = (ImageButton)findViewById(R.id.btnSaveName);
		
	}
}
