/*
 * Wraps the default SharedPreferences obtained once from CoreLib.Context() at construction; the
 * getter returns false until the flag is set.
 */
package com.fenrenex.Util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenrenex.CoreLib;

/**
 * Flags kept in the app's default preferences.
 */
public class SharedPref {
	private static final String BABY_NAMES_INIT = "babyNamesInit";

	private final SharedPreferences settings;

	public SharedPref() {
		settings = PreferenceManager.getDefaultSharedPreferences(CoreLib.Context());
	}

	/** True once the baby name list has been seeded. */
	public boolean getIsBabyNamesInit() {
		return settings.getBoolean(BABY_NAMES_INIT, false);
	}

	public void setIsBabyNamesInit(boolean isInit) {
		// commit writes synchronously, so the flag is stored when this returns.
		settings.edit().putBoolean(BABY_NAMES_INIT, isInit).commit();
	}
}
