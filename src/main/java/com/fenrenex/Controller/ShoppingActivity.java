/*
 * Shows a ShoppingView grid whose content depends on the selected ActionBar tab. The Category tab
 * lists menu entries; each other tab loads products sorted by its tag. Pages arrive through
 * ProductAsyncTask: gvOnScrollListener starts the next page when the grid end is near and
 * startLoading is set. ProductsLoaded appends each page to allItems only if it belongs to the
 * current category. Picking a menu entry or a subcategory changes category and restarts paging.
 * Category, page, tab and loaded list are saved in the instance state and put back in onCreate,
 * and analytics events record tab, category and link clicks.
 */
package com.fenrenex.Controller;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.Helper.StaticData;
import com.androidquery.AQuery;
import com.fenrenex.CoreLib;
import com.fenrenex.Model.Adapter.SubCategoryAdapter;
import com.fenrenex.Model.BckTasks.IProductsLoader;
import com.fenrenex.Model.Category;
import com.fenrenex.Model.Product;
import com.fenrenex.Model.SubCategoryFactory;
import com.fenrenex.R;
import com.fenrenex.SSetting;
import com.fenrenex.View.ShoppingView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

public class ShoppingActivity extends BaseActivity implements IProductsLoader
{
	private ActionBar actionBar;
	private ActionBar.Tab tabCategory;
	private ActionBar.Tab tabNewest;
	private ActionBar.Tab tabFavorite;
	private ActionBar.Tab tabExpensive;
	private ActionBar.Tab tabChip;
	private ActionBar.Tab tabPopular;
	public ShoppingView shoppingView;
	/**
	 * Allows one fetch at a time. It is cleared when a request starts and set again only when a
	 * page for the current category arrives with products.
	 */
	private boolean startLoading = true;
	/**
	 * Holds the tag of the selected sort tab and is sent as the third task argument.
	 */
	private String sortType = "";
	/**
	 * The page last requested; it is saved in the instance state and restored.
	 */
	private int pageNum = 0;
	private String category = "";
	private String categoryDesc = "";
	/**
	 * Replaced before every fetch; onTabSelected cancels whichever task this field holds.
	 */
	private ProductAsyncTask prodAsyncTask;
	/**
	 * The activity itself, handed to each new task as its delegate.
	 */
	private IProductsLoader ctxDelegate;
	/**
	 * All pages loaded for the current category and sort; the grid adapter is given this list.
	 */
	private ArrayList<Product> allItems;
	/**
	 * Chooses between shopMenuData and shopMenuDataBaby for the category menu.
	 */
	private boolean isMaternityScreen = true;
	
	private Spinner spSubCategory;
	private SubCategoryAdapter adapter;
	private StaticData data;
	private AQuery aq;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
 		super.onCreate(savedInstanceState);
 		
 		actionBar = getActionBar();
 		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
 		
 		// The custom ActionBar view carries the subcategory spinner next to the tabs.
 		View customNav = LayoutInflater.from(this).inflate(R.layout.shopping_actionbar, null);
 		actionBar.setCustomView(customNav);
 		spSubCategory = ((Spinner)customNav.findViewById(R.id.subCategory));
 		
 		actionBar.setDisplayShowTitleEnabled(false);
 		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
 		
 		SetUpTabs();
        
 		data = new StaticData();
        aq = new AQuery(this);
        shoppingView = new ShoppingView(this);
        setContentView(shoppingView);
        
        // Must come before AddTabs, because selecting a tab calls cancel on prodAsyncTask.
        InitAsyncTask();
                
        allItems = new ArrayList<Product>();
        
        if(savedInstanceState != null)
        {      	
        	category = savedInstanceState.getString("cat");
        	categoryDesc = savedInstanceState.getString("catDesc");
        	pageNum = savedInstanceState.getInt("pageNum");
        	allItems = savedInstanceState.getParcelableArrayList("storeData");
        	// On restore this flag comes from the intent with false as the default, not from the
        	// saved state.
        	isMaternityScreen = getIntent().getBooleanExtra("isMaternity", false);
        	
        	shoppingView.setView(allItems);
        }
        else
        {
        	ShoppingActivity.index = 0;
        	pageNum = 0;
        	
        	Bundle extras = getIntent().getExtras(); 
            if (extras != null) 
            { 
            	category = extras.getString("cat");
            	categoryDesc = extras.getString("catDesc");
            	isMaternityScreen = extras.getBoolean("isMaternity");
            }
        	
            // Sets up the view with an empty list so shoppingView.adapter exists before the tabs
            // are added.
            shoppingView.setView(new ArrayList<Product>());
        }
        
        // Must run after the view exists. Adding Favorite as the selected tab fires onTabSelected,
        // which touches shoppingView.adapter and resets pageNum and allItems, so a restored state
        // selects its tab and puts its list and paging back afterwards.
        AddTabs();
        if(savedInstanceState != null)
        {
        	// Tab 1 (Favorite) is the default when the state holds no tab.
        	actionBar.setSelectedNavigationItem(savedInstanceState.getInt("tab", 1));
        	pageNum = savedInstanceState.getInt("pageNum");
        	allItems = savedInstanceState.getParcelableArrayList("storeData");
        	shoppingView.adapter.setItems(allItems);
        }
        // The first product page is fetched from this scroll listener, not directly in onCreate.
        aq.id(shoppingView.gvShopping).scrolled(gvOnScrollListener);
        // Runs last, once category is known from the extras or the saved state.
        SetUpSubCategories();
	}
	
	/* Setup tab bar */
	private void SetUpTabs()
	{
		// Tags drive onTabSelected; each tag other than Category is also the sortType it sets.
		tabCategory = actionBar.newTab();
		tabCategory.setIcon(R.drawable.ic_action_list);
		tabCategory.setTag("Category");
		
		tabNewest = actionBar.newTab();
		tabNewest.setText("Newest").setTag("Recency");
		
		tabFavorite = actionBar.newTab();
		tabFavorite.setText("Favorite").setTag("Favorite");
		
		tabPopular = actionBar.newTab();
		tabPopular.setText("Popular").setTag("Popular");
		
		tabChip = actionBar.newTab();
		tabChip.setText("Lowest Price").setTag("PriceLoHi");
		
		tabExpensive = actionBar.newTab();
		tabExpensive.setText("Highest Price").setTag("PriceHiLo");
		
		tabCategory.setTabListener(tabListener);
		tabNewest.setTabListener(tabListener);
		tabFavorite.setTabListener(tabListener);
		tabPopular.setTabListener(tabListener);
		tabExpensive.setTabListener(tabListener);
		tabChip.setTabListener(tabListener);
	}
	
	/* this is the listener for the tab bar: ActionBar tabbar clicked */
	ActionBar.TabListener tabListener = new ActionBar.TabListener()
    {
		// Every tab change starts paging over. The category tab shows the menu and stops loading;
		// only its grid handles item clicks. Other tabs set sortType and arm startLoading, so the
		// next scroll callback fetches page 0. A page still loading for the tab left is dropped.
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
		{
			prodAsyncTask.cancel(true);
			pageNum = -1;
			ShoppingActivity.index = 0;
			allItems = new ArrayList<Product>();
			shoppingView.adapter.setItems(allItems);
			shoppingView.adapter.notifyDataSetChanged();
			shoppingView.gvShopping.setOnItemClickListener(null);
			
			if(tab.getTag().equals("Category"))
			{
				startLoading = false;
				shoppingView.ftLoading.setVisibility(View.GONE);
				
				if(isMaternityScreen)
					shoppingView.SetCategoryView(data.shopMenuData);
				else
					shoppingView.SetCategoryView(data.shopMenuDataBaby);
				
				shoppingView.gvShopping.setOnItemClickListener(gvOnItemClickListener);
			}
			else
			{
				shoppingView.ftLoading.setVisibility(View.VISIBLE);
				startLoading = true;
				
				if(tab.getTag().equals("Recency"))
					sortType = "Recency";
				
				if(tab.getTag().equals("Popular"))
					sortType = "Popular";
				
				if(tab.getTag().equals("Favorite"))
					sortType = "Favorite";
				
				if(tab.getTag().equals("PriceLoHi"))
					sortType = "PriceLoHi";
				
				if(tab.getTag().equals("PriceHiLo"))
					sortType = "PriceHiLo";
				
				EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context()); // Context
				easyTracker.send(MapBuilder.createEvent("Tab Selected", sortType, "Tab", null).build());
			}
		}
		
		// Unselecting or reselecting a tab changes nothing; all the work happens in onTabSelected.
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) { }
		
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) { }
    };
    
    boolean setUpSubCategory = false;
    
    /**
     * Favorite goes in at index 1 as the selected tab, which matches the restore default of 1.
     */
    private void AddTabs()
    {
        actionBar.addTab(tabCategory, 0, false);
        actionBar.addTab(tabFavorite, 1, true);
        actionBar.addTab(tabPopular, 2, false);
        actionBar.addTab(tabNewest, 3, false);
        actionBar.addTab(tabExpensive, 4, false);
        actionBar.addTab(tabChip, 5, false);
        
        sortType = "Favorite";
    }
    
    /* onClick listener for Category items */
	public AdapterView.OnItemClickListener gvOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		// Opens menu entry arg2 from the active menu array. Any exception, such as a position past
		// the array end, falls back to entry 0.
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
		{
			// The old products are cleared before the new category loads.
			allItems.clear();
			shoppingView.adapter.clear();
			shoppingView.setView(new ArrayList<Product>());
			
			if(isMaternityScreen)
			{
				try
				{
					category = data.shopMenuData[arg2].category;
					categoryDesc = getResources().getString(data.shopMenuData[arg2].resourceDesc);
				}
				catch(Exception exc)
				{
					category = data.shopMenuData[0].category;
					categoryDesc = getResources().getString(data.shopMenuData[0].resourceDesc);
				}
			}
			else
			{
				try
				{
					category = data.shopMenuDataBaby[arg2].category;
					categoryDesc = getResources().getString(data.shopMenuDataBaby[arg2].resourceDesc);
				}
				catch(Exception exc)
				{
					category = data.shopMenuDataBaby[0].category;
					categoryDesc = getResources().getString(data.shopMenuDataBaby[0].resourceDesc);
				}
			}
			
			// Switching to tab 1 below runs onTabSelected, which sets pageNum to -1, so the first
			// scroll fetch still asks for page 0.
			pageNum = 0;
			
			SetUpSubCategories();
			
			shoppingView.ftLoading.setVisibility(View.VISIBLE);
			// The Category tab is the one selected here, so this switch does fire onTabSelected
			// and arms loading.
			actionBar.setSelectedNavigationItem(1);
			
			sortType = "Favorite";
			
			EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context()); // Context
			easyTracker.send(MapBuilder.createEvent("ui_action", "button_press", "Cat: " + categoryDesc, null).build());
		}
	};
	
	/**
	 * Rebuilds the spinner from the subcategories of the current category and hides it when there
	 * are none. catArray must not be null.
	 */
	private void SetUpSubCategories()
	{
		SubCategoryFactory catFactory = new SubCategoryFactory();
		Category[] catArray = catFactory.CreateSubCategories(category);
		
		if(catArray.length != 0)
		{
			adapter = new SubCategoryAdapter(this, android.R.layout.simple_spinner_item, catArray);
		    spSubCategory.setVisibility(View.VISIBLE);
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    spSubCategory.setAdapter(adapter);
		    spSubCategory.setOnItemSelectedListener(spSubCategory_ItemSelected);
		    spSubCategory.setPrompt("Sub Category");
		}
		else
			spSubCategory.setVisibility(View.GONE);
	}
	
	public AdapterView.OnItemSelectedListener spSubCategory_ItemSelected = new AdapterView.OnItemSelectedListener()
	{
		// Replaces category with the subcategory value and fetches page 0 straight away. Scroll
		// loading stays off until that page arrives. The selection made when the spinner is
		// filled names the category already shown, so it fetches nothing.
		public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
		{
			if(adapter.getItem(position).value.contentEquals(category)) return;
			startLoading = false;
			shoppingView.adapter.clear();
			
			allItems = new ArrayList<Product>();
			
			Category subCategory = adapter.getItem(position);
			// Only category changes; categoryDesc and the spinner's list are left as they were.
			category = subCategory.value;
			pageNum = 0;
			DoExecuteAsyncTask();
			
			EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context()); // Context
			easyTracker.send(MapBuilder.createEvent("CatEvent", category, "Cat", null).build());
		}
		
		public void onNothingSelected(AdapterView<?> arg0) { }
	};
	
	/* onScroll listener for the grid. This is used in order load new items when user approaches the end of a page */
	public AbsListView.OnScrollListener gvOnScrollListener = new AbsListView.OnScrollListener()
	{		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			// The screen size is measured once and cached in static SSetting fields.
			if(SSetting.dispWidth == 0 || SSetting.dispHeight == 0)
			{
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				
				SSetting.dispWidth = displayMetrics.widthPixels;
				SSetting.dispHeight = displayMetrics.heightPixels;
			}
			
			// Assumes three columns of cells as tall as they are wide; integer division on
			// 1080x1920 gives 1920/360 = 5 rows, so 15 items.
			int dispItemsCount = (SSetting.dispHeight / (SSetting.dispWidth / 3)) * 3;
			
			// With 15 items per screen, firstVisibleItem 10 and totalItemCount 24 give 25 > 24, so
			// more is loaded.
			boolean loadMore = firstVisibleItem + dispItemsCount > totalItemCount; 	
			
			// A 50dp loading footer shows near the end of the grid and collapses otherwise.
			if(loadMore)
				shoppingView.ftLoading.getLayoutParams().height = (int)SSetting.convertPixelsToDp(50f, CoreLib.Context());
			else
				shoppingView.ftLoading.getLayoutParams().height = 0;
			
			// Fetching needs startLoading and the end of the grid near. pageNum goes up before the
			// request, so the first fetch after a tab reset (-1) asks for page 0.
			if (startLoading && loadMore)
			{
	    		startLoading = false;
	    		pageNum += 1;
	    		DoExecuteAsyncTask();
	    	}
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) { }
	};
	
	/**
	 * Static, so it is shared across instances; onPause stores the first visible position, and a
	 * fresh create or a tab change resets it to 0.
	 */
	static int index = 0;
	
	public void onStart()
	{	
		// Each return to the foreground gives prodAsyncTask a fresh, unexecuted task with this
		// activity as delegate.
		InitAsyncTask();
		super.onStart();
	}
	
	@Override
	public void onResume()
	{
		InitAsyncTask();
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		index = shoppingView.gvShopping.getFirstVisiblePosition();
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onRestart()
	{
		InitAsyncTask();
		super.onRestart();
	}
	
	private void InitAsyncTask()
	{
		prodAsyncTask = new ProductAsyncTask();
    	ctxDelegate = this;
    	prodAsyncTask.delegate = this;
	}
	
	/**
	 * A new task is needed for each fetch, since an AsyncTask runs only once. The argument order
	 * of page, category and sort must match what doInBackground reads.
	 */
	private void DoExecuteAsyncTask()
	{
		prodAsyncTask = new ProductAsyncTask();
    	prodAsyncTask.delegate = ctxDelegate;
		prodAsyncTask.execute(pageNum, category, sortType);	
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void ProductsLoaded(ArrayList<Product> items, String cat)
	{
		// A page for any other category empties the list, and an empty page ends the list.
		// startLoading is not set again then, so scrolling fetches nothing more until a tab or
		// subcategory is chosen.
		if(category.contentEquals(cat))
		{
			// A page of 20 products keeps loading on; an empty page turns it off.
			startLoading = !items.isEmpty();
			
			allItems.addAll(items);
			
			shoppingView.adapter.setItems(allItems);
			shoppingView.adapter.notifyDataSetChanged();
		}
		else
		{
			allItems = new ArrayList<Product>();
			
			shoppingView.adapter.setItems(allItems);
			shoppingView.adapter.notifyDataSetChanged();
		}
		
		// The loading footer collapses after every delivered page, matching or not.
		shoppingView.ftLoading.getLayoutParams().height = 0;
	}
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState)
	{
        savedInstanceState.putString("cat", category);
        savedInstanceState.putString("catDesc", categoryDesc);
        savedInstanceState.putInt("pageNum", pageNum);
        savedInstanceState.putInt("tab", actionBar.getSelectedNavigationIndex());
        int idxTmp = shoppingView.gvShopping.getFirstVisiblePosition();
        // Only the first visible position mod 5 is stored, so position 23 is saved as 3.
        idxTmp = idxTmp % 5;
        savedInstanceState.putInt("index", idxTmp);
        // allItems must not be null here; each Product is written as a Parcelable.
        savedInstanceState.putParcelableArrayList("storeData", allItems);
        
        super.onSaveInstanceState(savedInstanceState);
    }
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
	    super.onRestoreInstanceState(savedInstanceState);
	}

	/* Opens up seller page of item */
	public void btnSeeMoreClickHandler(View v)
	{
		// The tag must be a numeric grid position; a non-numeric tag throws NumberFormatException.
		String val = String.valueOf(v.getTag());
		int position = Integer.valueOf(val);
		
		Product pr = shoppingView.adapter.getSelectedProduct(position);
		
		EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context()); // Context
		easyTracker.send(MapBuilder.createEvent("MoreEvent", SSetting.Locale, "See More", null).build());
		
		// Opens the product's clickUrl in whatever app handles it; with no handler, startActivity
		// throws ActivityNotFoundException.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pr.clickUrl));
		startActivity(i);
	}
	
	public void btnBannerClickHandler(View v)
	{
		String val = String.valueOf(v.getTag());
		int position = Integer.valueOf(val);
		
		// The checks run in order. So 40 opens the Facebook page, 30 the store page rather than the
		// %15 branch, 45 goes to the %15 branch, and positions matching no check do nothing.
		if(position % 20 == 0)
		{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticData.fbPage));
			startActivity(i);
		}
		else if(position % 10 == 0)
		{
			// A market URI for this app's package, which the Play Store app handles.
			Intent rateUsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenrenex"));
			startActivity(rateUsIntent);
		}
		else if(position % 15 == 0)
		{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticData.gplusPage));
			startActivity(i);
		}
		else if(position % 25 == 0)
		{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(StaticData.twitterPage));
			startActivity(i);
		}
	}
}
