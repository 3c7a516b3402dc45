/*
 * Inflates the pillnotify layout for a pill alert. The take, dismiss and snooze buttons are public
 * so the caller can attach their listeners, while the name label stays private and changes only
 * through SetPillName.
 */
package com.fenrenex.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.R;

public class PillNotifView extends LinearLayout {
	public Button btnTakePill, btnDismisPill, btnSnoozePill;

	private TextView txtPillName;

	public PillNotifView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pillnotify, this);
		btnTakePill = (Button) findViewById(R.id.btnPillTake);
		btnDismisPill = (Button) findViewById(R.id.btnPillDismis);
		btnSnoozePill = (Button) findViewById(R.id.btnPillSnooze);

		txtPillName = (TextView) findViewById(R.id.txtPillName);

	
	}

	/**
	 * Replaces the label text on each call; a null name leaves the label empty.
	 */
	public void SetPillName(String pillName) {
		txtPillName.setText(pillName);
	}
}
