/*
 * Callback that receives a loaded batch of products together with a next-page string.
 */
package com.fenrenex.Model.BckTasks;

import com.fenrenex.Model.Product;

import java.util.ArrayList;

public interface IProductsLoader {

	void ProductsLoaded(ArrayList<Product> products, String nextPage);
}
