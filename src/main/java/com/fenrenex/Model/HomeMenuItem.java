package com.fenrenex.Model;

/**
 * Pairs two int resource ids, one for the item and one for its description.
 */
public class HomeMenuItem {
	public HomeMenuItem(int _res, int _desc){
		resourceID=_res;
		resourceDesc = _desc;
	}
    public int resourceID;
    public int resourceDesc;
}
