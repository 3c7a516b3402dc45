package com.fenrenex.CustomControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that measures itself tall enough for all its rows, so it can sit inside a
 * ScrollView.
 */
public class GridViewExpand extends GridView {

	public GridViewExpand(Context context) {
		super(context);
	}

	public GridViewExpand(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewExpand(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
