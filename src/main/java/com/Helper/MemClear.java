package com.Helper;

/**
 * An object holding memory that can be released when memory runs low.
 */
public interface MemClear {
	//to check is user view the object or not
	/**
	 * Active.
	 *
	 * @return true if the user view the object, false otherwise
	 */
	boolean active();
	/**
	 * Restores what was released by free().
	 */
	void restore();
	/**
	 * Releases the memory held by this object.
	 */
	void free();
}
