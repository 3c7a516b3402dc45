/*
 * Holds a baby name with an id, a gender flag, a favourite flag and a ccode.
 */
package com.fenrenex.Model;

public class BabyName {
	public int id;
	public boolean gender;
	public String name;
	public boolean isFav;
	public String ccode;
}
