/*
 * The overloads pick the stored type from the Java type of the default or value. A key must be
 * read with the type it was written with, since a mismatch throws ClassCastException.
 */
package com.fenrenex.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the app's default preferences.
 */
public class SheredPreferenceHelper {

	private static SharedPreferences Prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static long getData(Context context, String key, long defValue) {
		return Prefs(context).getLong(key, defValue);
	}

	public static int getData(Context context, String key, int defValue) {
		return Prefs(context).getInt(key, defValue);
	}

	public static void saveData(Context context, String key, long value) {
		// commit blocks until written; its success result is dropped.
		Prefs(context).edit().putLong(key, value).commit();
	}

	public static void saveData(Context context, String key, int value) {
		Prefs(context).edit().putInt(key, value).commit();
	}
}
