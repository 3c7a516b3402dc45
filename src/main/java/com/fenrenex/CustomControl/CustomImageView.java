package com.fenrenex.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The product image of the detail screen: an ImageView whose size the screen sets with
 * setMinimumWidth/Height and setMaxWidth/Height.
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
