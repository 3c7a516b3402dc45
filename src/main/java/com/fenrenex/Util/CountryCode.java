/*
 * Tries three sources in order and returns the first two-letter code, lower-cased.
 */
package com.fenrenex.Util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Two-letter country of the user, lower-case: the SIM's, else the network's, else the locale's.
 */
public class CountryCode {

	public static String getUserCountry(Context context) {
		// Any failure here, such as a null TelephonyManager on a device without telephony, falls
		// through to the locale.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String simCountry = tm.getSimCountryIso();
			// The length check drops empty or malformed codes; Locale.US keeps lower-casing
			// independent of the device language, which matters for letters like the Turkish
			// dotted i.
			if (simCountry != null && simCountry.length() == 2)
				return simCountry.toLowerCase(Locale.US);

			// The network country is unreliable on CDMA phones.
			if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
				String networkCountry = tm.getNetworkCountryIso();
				if (networkCountry != null && networkCountry.length() == 2)
					return networkCountry.toLowerCase(Locale.US);
			}
		} catch (Exception e) {
			// no telephony: fall back to the locale
		}
		return Locale.getDefault().getCountry().toLowerCase(Locale.US);
	}
}
