/*
 * Binds a list of products to grid cells, each showing a brand name, a price (the sale price with
 * a badge when one exists), a background color picked from the position, and a remote image loaded
 * and shrunk through AQuery. ClearItems, setItems and UpdateItem change the list that getCount,
 * getView and getSelectedProduct all read, but none of them redraws the grid, so callers must
 * notify the adapter afterwards. Cells are recycled, with their child views cached in a holder
 * kept in each cell's tag.
 */
package com.fenrenex.Model.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.fenrenex.Model.Product;
import com.fenrenex.R;
import com.fenrenex.SSetting;

import java.util.ArrayList;

public class ShoppingAdapter extends ArrayAdapter<Product>{

		/**
		 * Shared by all instances and overwritten by every constructor call; getView inflates
		 * through the activity's own inflater instead.
		 */
		private static LayoutInflater inflater=null;
		int layoutResourceId;
	    Context context;
	    /**
	     * The same list object handed to ArrayAdapter's constructor, until setItems points this
	     * field at another list.
	     */
	    ArrayList<Product> data = null;
	    private AQuery aq;
	    /**
	     * Grows by the parent's current height on every getView call, including rebinds of
	     * recycled cells, and is never reset here.
	     */
	    public int gvTotalHeight = 0;
	    
	    public ShoppingAdapter(Context context, int layoutResourceId, ArrayList<Product> data) {
	        super(context, layoutResourceId, data);
	        this.layoutResourceId = layoutResourceId;
	        this.context = context;
	        this.data = data;
	        // This cast and the one in getView both require the context to be an Activity; any
	        // other Context throws ClassCastException.
	        inflater = ( LayoutInflater )((Activity) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        aq = new AQuery(context);
	    }
	    
	    /**
	     * Empties the list in place, so ArrayAdapter's copy of the reference sees no items either.
	     */
	    public void ClearItems() {
	    	data.clear();
	    }
	    
	    /**
	     * Changes only this field: getCount, getView and getSelectedProduct read the new list,
	     * while inherited ArrayAdapter methods such as getItem keep the list given to the
	     * constructor.
	     */
	    public void setItems(ArrayList<Product> items) {
	    	data = items;
	    }
	    
	    /**
	     * Replaces the product at index; an index outside 0 to size-1 throws
	     * IndexOutOfBoundsException.
	     */
	    public void UpdateItem(Product item, int index) {
	    	data.set(index, item);
	    }
	    
	    @Override
	    public boolean hasStableIds() {
	        return true;
	    }
	    
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        View gridView = convertView;
	        final GridViewItemHolder holder;
	        
	        // No recycled cell is available, so one is inflated and its child views are looked up
	        // once into a new holder.
	        if(gridView == null) {
	        	LayoutInflater inflater = ((Activity) context).getLayoutInflater();
	        	gridView = inflater.inflate(layoutResourceId, parent, false);
	            holder = new GridViewItemHolder();
	            holder.vpBanner = (RelativeLayout)gridView.findViewById(R.id.vpBanner);
	            holder.gvImg = (ImageView)gridView.findViewById(R.id.gvImage);
	            holder.txtBrandName = (TextView)gridView.findViewById(R.id.txtBrandName);
	            holder.txtPriceVal = (TextView)gridView.findViewById(R.id.txtPrice);
	            holder.ivSale = (ImageView)gridView.findViewById(R.id.ivSale);
	            gridView.setTag(holder);
	        } else {
	            holder = (GridViewItemHolder)gridView.getTag();
	        }
	        
	        final Product prod = data.get(position);
	        // Tags the image view with the position it now shows, replacing the tag left by
	        // whatever product this recycled cell held before.
	        holder.gvImg.setTag(position);
	        
	        // find price and display it
	        if(prod.salePrice == null) {
	        	// Both branches set the badge visibility, so a recycled cell never keeps the
	        	// previous product's badge state.
	        	holder.ivSale.setVisibility(View.GONE);
	        	holder.txtPriceVal.setText(prod.priceLabel);
	        } 
	        else {
	        	holder.ivSale.setVisibility(View.VISIBLE);
	        	holder.txtPriceVal.setText(prod.salePriceLabel);
	        }
	        
	        holder.txtBrandName.setText(prod.GetBrandName());
	        
	        // For non-negative positions the index is always 0 to 9; for example, position 23
	        // gives 23 % 10 = 3, which picks shop_color4.
	        int colorIdx = 0;
	        // get different headers backgrounds for each item
	        if(position < 10) {
	        	colorIdx = position;
	        }
	        else {
	        	colorIdx = position % 10;
	        }
	        
	        // Index 6 has no case and takes the default shop_color5, the same color as index 4,
	        // while indexes 5 and 7 both use shop_color6.
	        switch(colorIdx)
	        {
	        case 0:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color1);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color1);
	        	break;
	        case 1:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color2);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color2);
	        	break;
	        case 2:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color3);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color3);
	        	break;
	        case 3:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color4);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color4);
	        	break;
	        case 4:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color5);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color5);
	        	break;
	        case 5:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color6);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color6);
	        	break;
	        case 7:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color6);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color6);
	        	break;
	        case 8:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color7);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color7);
	        	break;
	        case 9:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color8);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color8);
	        	break;
	        case 10:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color9);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color9);
	        	break;
	        case 11:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color10);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color10);
	        	break;
	        default:
	        	holder.txtPriceVal.setBackgroundResource(R.color.shop_color5);
	        	holder.txtBrandName.setBackgroundResource(R.color.shop_color5);
	        	break; 
	        }
	        
	        String filePath = prod.GetLargeImageUrl();
	        
	        // Fixes the image height to a third of the display width by integer division (1080 px
	        // gives 360), before the bitmap arrives, so the cell keeps its size while loading.
	        aq.id(holder.gvImg).height(SSetting.dispWidth/3);
	        
	        // Loads with memory and file caching, a target width of a third of the display width
	        // and no fallback image; the callback below sets the bitmap on the view itself.
	        aq.id(holder.gvImg).image(filePath, true, true, SSetting.dispWidth/3, 0, new BitmapAjaxCallback()
			    {
			        @Override
			        public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status)
			        {
			        	// The bitmap is scaled down to fit a w by h square, keeping its aspect
			        	// ratio, and then each side is cut by 10 px. For example, 800x600 with w =
			        	// 360 gives ratio 0.45, so 360x270, which becomes 350x260. Smaller images
			        	// are never enlarged, only reduced by the 10 px. An image that failed to
			        	// load gives no bitmap, and the cell stays empty.
			        	if (bm == null)
			        		return;
			        	float imageWidth = bm.getWidth();
			            float imageHeight = bm.getHeight();
			            // The division is done on ints before conversion to float, so a 1000 px
			            // display gives w = 333, not 333.33.
			            float w = SSetting.dispWidth/3;
			            float h = SSetting.dispWidth/3;

			            // fit the bitmap into a square of a third of the display width
			            if(imageWidth > w)
			            {
			                float ratio = w / imageWidth;
			                imageHeight *= ratio;
			                imageWidth *= ratio;
			            }

			            // Checks only the height left after the width step; for a 300x900 image
			            // with w = h = 360, the width step is skipped and this one gives ratio
			            // 0.4, so 120x360.
			            if(imageHeight > h)
			            {
			                float ratio = h / imageHeight;
			                imageWidth *= ratio;
			                imageHeight *= ratio;
			            }
			            
			            imageWidth -= 10;
			            imageHeight -= 10;
			            
			            Matrix matrix = new Matrix();
			            matrix.postScale(imageWidth, imageHeight);
			            // Float sizes are truncated to whole pixels, so 349.7 becomes 349.
			            Bitmap resizedBitmap = Bitmap.createScaledBitmap(
			            		bm, (int)imageWidth, (int)imageHeight, true);
			            
			            iv.setImageBitmap(resizedBitmap);
			        }
			    });
	        
	        
	        // set total height of items
	        gvTotalHeight += parent.getHeight();

	        return gridView;
	    }

	    /**
	     * Child views of one cell, stored in its tag so recycled cells skip findViewById.
	     */
	    public static class GridViewItemHolder {
	    	RelativeLayout vpBanner;
	        ImageView gvImg;
	        TextView txtBrandName;
	        TextView txtPriceVal;
	        ImageView ivSale;
	    }
	    
	    @Override
	    public int getCount() {
	        return data.size();
	    }

	    @Override
	    public long getItemId(int position) {
	        // The id is the item's position in the list.
	        return position;
	    }
	    
	    /**
	     * Reads the same current list as getView, so after setItems it can differ from the
	     * inherited getItem.
	     */
	    public Product getSelectedProduct(int position) {
	    	return data.get(position);
	    }
}
