/*
 * Fetches one page of products off the main thread and hands it to delegate on the main thread.
 * doInBackground takes page number, category and sort type, and asks a new ProductRepository for
 * that page. onPostExecute passes the stored list and category to delegate.ProductsLoaded.
 */
package com.fenrenex.Controller;

import android.content.Context;
import android.os.AsyncTask;

import com.fenrenex.Model.BckTasks.IProductsLoader;
import com.fenrenex.Model.Product;
import com.fenrenex.Model.Repository.ProductRepository;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class ProductAsyncTask extends AsyncTask<Object, Void, Void>
{
	public IProductsLoader delegate = null;
    private Context context;
    ArrayList<Product> items = new ArrayList<Product>();
    ProductRepository prodRep;
    private String cat;
    
    @Override 
    @SuppressWarnings("deprecation")
    protected void onPostExecute(Void result)
    {     		
    	// delegate must be set before execute. After a JSON or IO failure, items is still the
    	// empty initial list, so the delegate gets an empty page.
    	delegate.ProductsLoaded(items, cat);
    }

	@Override 
	@SuppressWarnings("deprecation")
    protected Void doInBackground(Object... args)
    {
    	try
    	{
    		if (!isCancelled())
	    	{   
	    		// args[0] must be an Integer; any other type throws an uncaught
	    		// ClassCastException.
	    		int pageNum = (Integer)args[0];
	    		cat = String.valueOf(args[1]);
	    		String sortType = String.valueOf(args[2]);
	    		
		    	prodRep = new ProductRepository();
		    	items = prodRep.GetProducts(cat, pageNum, sortType);
	    	}
    	}
    	catch (JSONException e)
	    {
			e.printStackTrace();
		} 
	    catch (IOException e)
	    {
			e.printStackTrace();
		}

    	return null;
    }
}
