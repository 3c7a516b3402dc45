/*
 * Stand-in for the Amazon ads SDK's AdRegistration: keeps the app key, nothing more.
 */
package com.amazon.device.ads;

public class AdRegistration {
	private static String appKey;

	public static void setAppKey(String key) {
		appKey = key;
	}
}
