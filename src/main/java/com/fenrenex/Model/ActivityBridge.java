package com.fenrenex.Model;

/**
 * Hands one object from the screen that starts an activity to the activity it starts.
 */
public class ActivityBridge {
	private static Object object;

	public static void setObject(Object obj) {
		object = obj;
	}

	public static Object getObject() {
		return object;
	}
}
