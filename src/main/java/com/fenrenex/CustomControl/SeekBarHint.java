/*
 * Shows the current value as a number drawn onto the SeekBar thumb. On every draw, onDraw paints
 * getProgress() plus startFromValue in black onto a mutable copy of the thumbler_small bitmap. The
 * text size comes from the font_size dimension resource. It then places the resulting
 * BitmapDrawable in proportion to progress over max and installs it with setThumb before SeekBar
 * draws. The end-of-track test scales the thumb width by screen density.
 */
package com.fenrenex.CustomControl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.fenrenex.R;

public class SeekBarHint extends SeekBar {
	
	/**
	 * Added to the progress only for the label; for example, progress 0 with startFromValue 10
	 * shows 10.
	 */
	public int startFromValue = 0;

	/**
	 * This is a bold, left-aligned paint kept for subclasses, while onDraw uses a separate local
	 * Paint.
	 */
	protected Paint textPaint; // available to subclasses

	public SeekBarHint(Context context) {
		super(context);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextAlign(Align.LEFT);

	}

	public SeekBarHint(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		
		textPaint.setTextAlign(Align.LEFT);
		textPaint.setStyle(Style.FILL);


		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(20.0f);
	}

	public SeekBarHint(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,	int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas c) {
		int displayText = getProgress() + startFromValue;
		
		//1. draw number
		// 1. create writable bmp number
		Resources resources = getResources();
		Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.thumbler_small);
		// A mutable ARGB_8888 copy is needed because a Canvas can draw only onto a mutable bitmap.
		bm = bm.copy(Bitmap.Config.ARGB_8888, true);

		 // getDimensionPixelSize turns the dimension resource into a whole number of pixels for
		 // the text size.
		 int fontSize = getResources().getDimensionPixelSize(R.dimen.font_size);

		// 2. create paint
		Paint paint= new Paint();
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTextSize(fontSize);
		
		// 3. draw text onto bitmap
		Canvas canvas = new Canvas(bm);		
		canvas.drawText(String.valueOf(displayText), bm.getWidth() / 3,	bm.getHeight() / 2 , paint); // 4. create drawable from bitmap
		BitmapDrawable bd  = new BitmapDrawable(bm);
		//2. draw number END
		
		
		int max = this.getMax();
		int available =this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
		// This is the fraction of the track covered, forced to 0 when max is 0; progress 30 of max
		// 60 gives 0.5.
		final float scale = max > 0 ? (float) this.getProgress() / (float) max : 0;
		//thumb width, height is ok, half will be used
		
		   final float density = getResources().getDisplayMetrics().density;

		 int pos = getProgress();
		 double column = pos / 20.0;
		
		 // The width used for the end test is the intrinsic width times density, so 40 at density
		 // 2.0 gives 80, while the bounds below still use the intrinsic width.
		 int thumb_w = (int)(bd.getIntrinsicWidth() * density);
		    int thumb_h = (int)(bd.getIntrinsicHeight() * density);
		    
		    int offset = (int) (available * scale);


		// Near the left end half the scaled width is added, and near the right end half is
		// subtracted; with thumb_w 80 and offset 50, the offset becomes 90.
		if (offset <= 0 + thumb_w)
			offset = offset + thumb_w / 2;
		else if (offset >= this.getWidth() - thumb_w)
			offset = (offset - thumb_w / 2);

		bd.setBounds(new Rect(offset, 0, offset + bd.getIntrinsicWidth(),bd.getIntrinsicHeight()));

		// The thumb is installed before super.onDraw so that the bar draws the freshly labelled
		// drawable.
		setThumb(bd); 
		
		super.onDraw(c);
	}
}
