/*
 * Shows one product in full, with its image, brand, regular and sale price and a shortened
 * description, above a grid of related products inside one scroll view. The constructor sizes the
 * image from the static SSetting.dispHeight, creates an AQuery bound to this view for image
 * loading, and prepares an empty ShoppingAdapter that is not yet attached to the grid.
 * SetProductView fills the product fields, and FillGridView attaches that adapter while it still
 * has no items, then swaps in the new item list on every call.
 */
package com.fenrenex.View;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.fenrenex.CoreLib;
import com.fenrenex.CustomControl.CustomImageView;
import com.fenrenex.CustomControl.GridViewExpand;
import com.fenrenex.Model.Adapter.ShoppingAdapter;
import com.fenrenex.Model.Product;
import com.fenrenex.R;
import com.fenrenex.SSetting;
import com.fenrenex.Util.SheredPreferenceHelper;

import java.util.ArrayList;

public class ShoppingDetailView extends LinearLayout {

	public ShoppingAdapter adapter;

	// image view
	public CustomImageView imgProduct;


	// grid view
	public GridViewExpand gvRelProducts;

	// textviews
	private TextView txtBrandName, txtDescription, txtPrice, txtPriceSale;

	public LinearLayout ftLoading;

	private ScrollView svShopDetails;

	private AQuery aq;

	public ImageButton btnSeeMore, btnZoomToSee;

	public ShoppingDetailView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.shopping_details, this);

		this.gvRelProducts = (GridViewExpand) findViewById(R.id.gvRelatedProducts);

		//imgs
		this.imgProduct = (CustomImageView) findViewById(R.id.imgProduct);

		// brand
		this.txtBrandName = (TextView) findViewById(R.id.txtBrandNameVal);

		// price
		this.txtPrice = (TextView) findViewById(R.id.txtPriceVal);
		// price
		this.txtPriceSale = (TextView) findViewById(R.id.txtPriceSaleVal);
		this.txtDescription = (TextView) findViewById(R.id.txtDescription);

		// scroll view
		this.svShopDetails = (ScrollView) findViewById(R.id.svShopDetails);

		// loading
		this.ftLoading = (LinearLayout) findViewById(R.id.ftLoading);

		// If the static height is still 0, it is read from the stored "dispHeight" int (default
		// 0), which HomeActivity saves. When neither source is set, x stays 0.
		if (SSetting.dispHeight == 0)
			SSetting.dispHeight = SheredPreferenceHelper.getData(
					CoreLib.Context(), "dispHeight", 0);

		// Integer division: a stored height of 1280 gives 640, and so does 1281; a height of 0
		// gives a zero-sized image.
		int x = SSetting.dispHeight / 2;

		// product image is a square of half the display height

		imgProduct.setMinimumHeight(x);

		imgProduct.setMaxHeight(x);

		imgProduct.setMinimumWidth(x);

		imgProduct.setMaxWidth(x);

		aq = new AQuery(this);

		ArrayList<Product> products = new ArrayList<Product>();

		adapter = new ShoppingAdapter(getContext(),
				R.layout.shopping_gridcell, products);

	}

	public void SetProductView(Product pr) {

		String filePath = pr.GetOriginalImageUrl();
	

		// AQuery loads the URL asynchronously with memory and file caching on, target width 0 so
		// no downsampling, no fallback resource or preset bitmap, a fade-in, and the image's own
		// aspect ratio kept.
		aq.id(imgProduct).image(filePath, true, true, 0, 0, null,
				AQuery.FADE_IN, AQuery.RATIO_PRESERVE);

		this.txtBrandName.setText(pr.GetBrandName());

		this.txtPrice.setText(pr.priceLabel);

		// The old price is struck through only when a sale price exists. The sale label is then
		// shown after " > "; without one, both are cleared.
		if (pr.salePrice != null) {

			this.txtPrice.setPaintFlags(this.txtPrice.getPaintFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);

			this.txtPriceSale.setText(" > " + pr.salePriceLabel);
		} else {

			// The flag is cleared explicitly because the same view can show another product later,
			// and a strike set for an earlier sale would otherwise carry over.
			this.txtPrice.setPaintFlags(this.txtPrice.getPaintFlags()
					& ~Paint.STRIKE_THRU_TEXT_FLAG);

			this.txtPriceSale.setText("");
		}

		// description must be non-null. A 450-character description keeps characters 0 to 299 and
		// gains "...", so 303 characters go to Html.fromHtml.
		if (pr.description.length() > 300) {
			txtDescription.setText(Html.fromHtml(pr.description
					.substring(0, 300) + "..."));
		} else
			txtDescription.setText(Html.fromHtml(pr.description));

	}

	public void FillGridView(ArrayList<Product> productList) {

		boolean startFromTop = false;

		// An empty adapter marks the first fill, so the adapter is attached and the scroll view
		// returns to the top. If a call passes an empty list, the next call is treated as a first
		// fill again.
		if (adapter.getCount() == 0) {
			startFromTop = true;
			gvRelProducts.setAdapter(adapter);
			svShopDetails.scrollTo(0, 0);
		}

		productList.size();

		adapter.setItems(productList);
		adapter.notifyDataSetChanged();

		this.gvRelProducts.setNumColumns(3);

		if (startFromTop)
			svShopDetails.smoothScrollBy(0, 0);

	}
}
