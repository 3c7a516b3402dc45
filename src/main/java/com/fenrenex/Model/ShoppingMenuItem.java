package com.fenrenex.Model;

/**
 * Holds a shopping menu entry made of two int resource ids and a category value string.
 */
public class ShoppingMenuItem {
	public ShoppingMenuItem(int _res, int _desc, String cat){
		resourceID=_res;
		resourceDesc = _desc;
		category =cat;
	}
    public int resourceID;
    public int resourceDesc;
    
    public String category;
}
