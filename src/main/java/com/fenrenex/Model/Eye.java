package com.fenrenex.Model;

/**
 * Holds three ints for brown, green and blue, and the constructor takes them in brown, green, blue
 * order.
 */
public class Eye {

	public int blue;
	public int green;
	public int brown;
	public Eye(int _brown, int _green, int _blue){
		blue = _blue;
		 green=_green;
		 brown=_brown;
	}
}
