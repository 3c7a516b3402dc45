package com.fenrenex.Controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;

import com.androidquery.AQuery;
import com.fenrenex.CoreLib;
import com.fenrenex.Model.ActivityBridge;
import com.fenrenex.Model.BckTasks.IProductsLoader;
import com.fenrenex.Model.Product;
import com.fenrenex.SSetting;
import com.fenrenex.Util.BitLyHelper;
import com.fenrenex.View.ShoppingDetailView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.rosaloves.bitlyj.Url;

import java.io.File;
import java.util.ArrayList;

/**
 * Product detail screen with a grid of related products that loads one page at a time as the user
 * scrolls. It is its own IProductsLoader, so each loaded page comes back through ProductsLoaded.
 */
public class ShoppingDetailActivity extends BaseActivity implements IProductsLoader
{
	private ShoppingDetailView sdView;
	private AQuery aq;
	private ProductAsyncTask prodAsyncTask;
	private IProductsLoader ctxDelegate;
	private ArrayList<Product> allItems;
	private Product curProduct;

	private boolean loading = false, initLoading;
	private int pageNum = 0;
	static int index;
	private String category = "";
	private String sortType = "";
	/**
	 * Set to false when a page request starts and back to true only in ProductsLoaded, so at most
	 * one page request runs at a time.
	 */
	boolean loadMore = true;
	int allowLoadingCount = 10;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sdView = new ShoppingDetailView(this);
		setContentView(sdView);

		allItems = new ArrayList<Product>();
		// A product saved under "laststate" takes priority. Otherwise the product comes from
		// ActivityBridge, which the starting screen fills before launching this one.
		if (savedInstanceState != null && savedInstanceState.getSerializable("laststate") != null)
			curProduct = (Product) savedInstanceState.getSerializable("laststate");
		else
		{
			curProduct = (Product) ActivityBridge.getObject();
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// These carry the paging state set in btnSeeMoreClickHandler. A missing int key reads
			// as 0 and a missing string key reads as null.
			pageNum = extras.getInt("PAGE_NUM");
			category = extras.getString("CATEGORY");
			sortType = extras.getString("SORTTYPE");
		}
		sdView.SetProductView(curProduct);
		aq = new AQuery(this);
		aq.id(sdView.gvRelProducts).scrolled(gvOnScrollListener);
		prodAsyncTask = new ProductAsyncTask();
		ctxDelegate = this;
		prodAsyncTask.delegate = this;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putSerializable("laststate", curProduct);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop()
	{
		super.onPause();
	}

	public AbsListView.OnScrollListener gvOnScrollListener = new AbsListView.OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
		}

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			// Three columns, with rows as tall as a column is wide. For example, 1080x1920 gives
			// 1920 / 360 = 5 rows, so 15 items.
			int itemsPerScreen = (SSetting.dispHeight / (SSetting.dispWidth / 3)) * 3;
			int maxVisiblePaggingItems = 2 * itemsPerScreen;

			// At most allowLoadingCount pages are fetched: inside the scroll view the grid shows all
			// its rows, so every layout reports its end as near.
			if (loadMore && allowLoadingCount > 0)
			{
				allowLoadingCount--;
				loadMore = false;
				loading = true;
				initLoading = false;

				// show the loading footer only when the end of the grid is near
				int numrows = SSetting.dispHeight / (SSetting.dispWidth / 3);
				int numItems = numrows * 3;
				if (firstVisibleItem + numItems > totalItemCount)
					sdView.ftLoading.getLayoutParams().height = (int) SSetting.convertPixelsToDp(50, CoreLib
							.Context());
				else
					sdView.ftLoading.getLayoutParams().height = 0;
				pageNum = pageNum + 1;
				// An AsyncTask can only be executed once, so each page needs a fresh task.
				prodAsyncTask = new ProductAsyncTask();
				prodAsyncTask.delegate = ctxDelegate;
				prodAsyncTask.execute(pageNum, category, sortType);
			}
		}
	};

	public void btnSeeMoreClickHandler(View v)
	{

		// Here we need to get position of selected item in which user clicked on
		// it
		String position1 = String.valueOf(v.getTag());
		// The tag holds the adapter position as text. A non-numeric tag throws
		// NumberFormatException.
		int position = Integer.valueOf(position1);


		Product pr = sdView.adapter.getSelectedProduct(position);

		Intent sdAct = new Intent(getApplicationContext(), ShoppingDetailActivity.class);
		// The page count comes from the items loaded so far. For example, 14 items gives 14 / 6 +
		// 1 = 3.
		pageNum = (allItems.size() / 6) + 1;
		sdAct.putExtra("PAGE_NUM", pageNum);
		sdAct.putExtra("CATEGORY", category);
		sdAct.putExtra("SORTTYPE", sortType);
		// This must be set before the start call, because the new instance reads it in onCreate.
		ActivityBridge.setObject(pr);
		sdAct.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		// The clicked position doubles as the request code.
		startActivityForResult(sdAct, position);
	}

	public void btnShareHandler(View view)
	{
		EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());
		String eventVal = SSetting.Locale;
		// MapBuilder.createEvent().build() returns a Map of event fields and
		// values
		// that are set and sent with the hit.
		easyTracker.send(MapBuilder.createEvent("MoreShareEvent", // Event
																	// category
																	// (required)
				eventVal, // Event action (required)
				"Share", // Event label
				null) // Event value
				.build());

		PostOnGPlus(curProduct);
	}

	public void PostOnGPlus(final Product curProduct)
	{
		final Intent picMessageIntent = new Intent(Intent.ACTION_SEND);
		picMessageIntent.setType("image/jpeg");

		final File file = aq.makeSharedFile(curProduct.GetOriginalImageUrl(), "android.png");
		// The short link comes back on the UI thread once shortening finishes, so the screen does
		// not wait for it. If shortening fails, the error is logged and nothing is shared.
		new BitLyHelper()
		{
			@Override
			protected void onPostExecute(Url outputUrl)
			{
				if (outputUrl == null)
					return;
				// When no image file is made, the share still goes out with text only.
				if (file != null)
					picMessageIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

				picMessageIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(curProduct.description) + "  "
						+ outputUrl.getShortUrl() + " via share.example/app");
				startActivity(picMessageIntent);
			}
		}.execute(curProduct.clickUrl);
	}

	public void btnSeeMoreHandler(View view)
	{
		EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());
		String eventVal = SSetting.Locale;
		// MapBuilder.createEvent().build() returns a Map of event fields and
		// values
		// that are set and sent with the hit.
		easyTracker.send(MapBuilder.createEvent("MoreEvent", // Event category
																// (required)
				eventVal, // Event action (required)
				"See More", // Event label
				null) // Event value
				.build());
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(curProduct.clickUrl));
		startActivity(i);
	}

	@Override
	public void ProductsLoaded(ArrayList<Product> items, String cat)
	{
		loadMore = true;

		// Pages are appended, so the grid always shows every page loaded so far.
		allItems.addAll(items);
		sdView.FillGridView(allItems);
	}
}
