/*
 * Stand-in for Google Analytics v3's EasyTracker (not served by any registry reachable here).
 * Analytics is a service that is not rebuilt: hits are only written to the log.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {
	private static EasyTracker instance;

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void send(Map<String, String> params) {
		Log.d("EasyTracker", "hit " + params);
	}
}
