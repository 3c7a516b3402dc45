/*
 * Holds one string each for blood types A, B, AB and O and for Rh plus and minus.
 */
package com.fenrenex.Model;

public class BloodTypeRez {
	public String typeA;
	
	public String typeB;
	public String typeAB;
	public String typeO;
	public String rhPlus;
	public String rhMinus;
}
