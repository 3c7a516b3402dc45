/*
 * Supplies one shared Otto Bus through getInstance, or a new separate Bus from getInstanceNew.
 */
package com.fenrenex.Controller;

import com.squareup.otto.Bus;

public class ProductBus
{
	private static final Bus BUS = new Bus();
	public static Bus getInstance()
	{
		return BUS;
	}
	
	public static Bus getInstanceNew()
	{
		return new Bus();
	}
}
