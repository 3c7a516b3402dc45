/*
 * Fetches one page of products for a category from a regional shopping API and maps the JSON
 * products array to Product objects with Jackson. The host comes from the locale setting, the page
 * number becomes an offset with ten items per page, and any failure leaves an empty list.
 */
package com.fenrenex.Model.Repository;

import android.content.ContentResolver;

import com.fenrenex.CoreLib;
import com.fenrenex.Model.Product;
import com.fenrenex.SSetting;
import com.fenrenex.Util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductRepository 
{
	public ContentResolver cr;
	
	public ProductRepository() {
		cr = CoreLib.ContentResolver();
	}

	public ArrayList<Product> GetProducts(String cat, int pageNum, String sortType) throws JSONException, IOException
	{
		ArrayList<Product> prodList = new ArrayList<Product>();
		int count = 10;
		// Page 0 asks for items 0 to 9, and page 2 for offset 20 with limit 10.
		int min = pageNum * count;
		try 
		{
			String baseUrl = GetBaseUrl();
			String searchUrl = baseUrl + "products?pid=YOUR_SHOPSTYLE_PID&cat=" + cat + "&offset=" + min + "&limit=" + count + "&sort=" + sortType;
			String json = JsonUtil.GetJSONResponseText(searchUrl);
		 	JSONObject jsonObj = new JSONObject(json);
			JSONArray ja = jsonObj.getJSONArray("products");
			json = ja.toString();
			ObjectMapper mapper = new ObjectMapper();
			// Single values are read as one-element arrays, and unknown JSON fields are ignored,
			// so extra fields in the response don't stop the mapping.
			mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,false);
			Collection<Product> productCollection;
			productCollection = mapper.readValue(json, new TypeReference<Collection<Product>>(){});
			prodList = new ArrayList<Product>(productCollection);
		}
		catch (Exception e) 
		{
		}
		
		 // Any exception inside the try is caught, so callers get an empty list on network or
		 // parse failure rather than an exception.
		 return prodList;
	}
	
	private String GetBaseUrl()
	{
		// Substring checks run in this order, so a locale containing both fr and ca goes to the
		// French host; anything unmatched uses the default host.
		if(SSetting.Locale.contains("fr"))
			return "http://api.shopstyle.fr/api/v2/";
		else if (SSetting.Locale.contains("jp"))
			return "http://api.shopstyle.co.jp/api/v2/";
		else if (SSetting.Locale.contains("ca"))
			return "http://api.shopstyle.ca/api/v2/";
		else if (SSetting.Locale.contains("au"))
			return "http://api.shopstyle.com.au/api/v2/";
		else if (SSetting.Locale.contains("gb"))
			return "http://api.shopstyle.co.uk/api/v2/";
		else 
			return "http://api.shopstyle.com/api/v2/";
	}
}
