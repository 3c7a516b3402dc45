package com.fenrenex.Model;

/**
 * Lists dosage units, each paired with a fixed int code from 1 to 17 in declaration order, which
 * getCode returns.
 */
public enum PillUnits {
	
	ampules (1),
	capsules  (2),
	cups (3),
	drops (4),
	grams (5),
	injections (6),
	liters (7),
	micrograms (8),
	miligrams (9),
	mililiters (10),
	ounces (11),
	packs (12),
	pills (13),
	sachets  (14),
	sprays (15),
	tablets (16),
	teaspoons (17);	
	
	private int code;
	private PillUnits(int c){
		code = c;
	}
	
	public int getCode(){
	return code;
	}

}
