package com.Helper;

import java.util.ArrayList;

/**
 * Keeps the registered MemClear objects and frees them on a memory warning.
 */
public class MemoryManager {
	private static ArrayList<MemClear> listeners = new ArrayList<MemClear>();

	/**
	 * Register.
	 *
	 * @param hog the object to free on a memory warning
	 */
	public static void register(MemClear hog)
	{
		listeners.add(hog);
	}
	
	/**
	 * Deregister.
	 *
	 * @param hog the object to stop tracking
	 */
	public static void deregister(MemClear hog)
	{
		listeners.remove(hog);
	}

	/**
	 * Frees every registered object the user is not viewing, then requests a garbage collection.
	 */
	public static void postMemoryWarning()
	{
		// Only objects the user is not viewing are freed. free() must not call register or
		// deregister, since this loop walks the list directly.
		for (MemClear m : listeners)
			if (!m.active())
				m.free();
		
		System.gc();
	}
}
