/*
 * LaunchCondition is the entry point, and the dialog's buttons write the state it reads on later
 * launches. That state is a long launch counter and two int flags in the default preferences, with
 * 0 meaning unset.
 */
package com.fenrenex.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenrenex.R;

/**
 * Rate prompt. Each call counts a launch; the prompt comes every 5th launch, every 10th after
 * "remind later" (which restarts the count), and never after "no thanks".
 */
public class RateUtil {

	private static final String LAUNCHES = "rateLaunches";
	private static final String REMIND_LATER = "rateRemindLater";
	private static final String DISABLED = "rateDisabled";

	public void LaunchCondition(Context context) {
		// (long) 0 selects the long overload; this key must always be read and written as long,
		// since reading it as an int throws ClassCastException.
		long launches = SheredPreferenceHelper.getData(context, LAUNCHES, (long) 0) + 1;
		// The counter is saved before the opt-out check, so it keeps growing after "no thanks".
		SheredPreferenceHelper.saveData(context, LAUNCHES, launches);

		if (SheredPreferenceHelper.getData(context, DISABLED, 0) != 0)
			return;

		int every = SheredPreferenceHelper.getData(context, REMIND_LATER, 0) != 0 ? 10 : 5;
		// Example: with remind-later set and the counter reset to 0, the next prompt comes on the
		// 10th launch; otherwise it comes on launches 5, 10 and 15. Closing the dialog without a
		// button changes nothing.
		if (launches % every == 0)
			ShowRateDialog(context);
	}

	private void ShowRateDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.rateTitle)
				.setMessage(R.string.rateText)
				.setPositiveButton(R.string.rateNow, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenrenex")));
					}
				})
				.setNeutralButton(R.string.rateLater, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SheredPreferenceHelper.saveData(context, REMIND_LATER, 1);
						SheredPreferenceHelper.saveData(context, LAUNCHES, (long) 0);
					}
				})
				.setNegativeButton(R.string.rateNoThanks, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SheredPreferenceHelper.saveData(context, DISABLED, 1);
					}
				})
				.show();
	}
}
