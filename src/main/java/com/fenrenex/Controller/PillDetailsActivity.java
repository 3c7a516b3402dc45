package com.fenrenex.Controller;

import android.os.Bundle;
import android.text.Html;

import com.fenrenex.Model.ActivityBridge;
import com.fenrenex.Model.Pill;
import com.fenrenex.R;
import com.fenrenex.View.PillDetailsView;

/**
 * Shows the pill that PillActivity put in ActivityBridge.
 */
public class PillDetailsActivity extends BaseActivity {

	private PillDetailsView pillDetailsView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				Html.fromHtml("<font color='#ffffff'>"
						+ getResources().getString(R.string.title_pill_details)
						+ "</font>"));

		pillDetailsView = new PillDetailsView(this);
		setContentView(pillDetailsView);

		Pill myPill = (Pill) ActivityBridge.getObject();
		pillDetailsView.SetView(myPill);
	}
}
