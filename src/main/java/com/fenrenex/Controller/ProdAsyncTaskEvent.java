/*
 * Wraps a product list as one event object; getResult returns that same list.
 */
package com.fenrenex.Controller;

import com.fenrenex.Model.Product;

import java.util.ArrayList;

public class ProdAsyncTaskEvent
{
	ArrayList<Product> items = new ArrayList<Product>();
	
	public ProdAsyncTaskEvent(ArrayList<Product> set)
	{
		items = set;
	}
	
	public ArrayList<Product> getResult()
	{
		return items;
	}
}
