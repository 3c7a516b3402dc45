package com.fenrenex.Controller;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.fenrenex.Model.Pill;
import com.fenrenex.Model.Repository.PillRepository;
import com.fenrenex.R;
import com.fenrenex.View.PillNotifView;

/**
 * Opened from a pill notification with the extra pillRemID: take, dismiss or snooze that reminder,
 * then close.
 */
public class PillNotifActivity extends BaseActivity {

	private PillNotifView pillNotifView;
	private PillRepository pillRep;
	private long pillRemID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_pill)
						+ "</font>"));

		pillNotifView = new PillNotifView(this);
		setContentView(pillNotifView);

		pillRep = new PillRepository();
		pillRemID = getIntent().getIntExtra("pillRemID", -1);
		Pill myPill = pillRep.GetPillRemainderByID(pillRemID);
		pillNotifView.SetPillName(myPill.medicationName);

		pillNotifView.btnTakePill.setOnClickListener(btnTakePill_Click);
		pillNotifView.btnDismisPill.setOnClickListener(btnDismisPill_Click);
		pillNotifView.btnSnoozePill.setOnClickListener(btnSnoozePill_Click);
	}

	public View.OnClickListener btnTakePill_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			pillRep.MarkPillAsTaken(pillRemID);
			finish();
		}
	};

	public View.OnClickListener btnDismisPill_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			pillRep.DismisRemainderForThisPill(pillRemID);
			finish();
		}
	};

	public View.OnClickListener btnSnoozePill_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The reminder moves one minute ahead and gets a one-time alarm.
			pillRep.SnoozPill(pillRemID);
			finish();
		}
	};
}
