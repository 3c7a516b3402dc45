/*
 * Shows the current value as a number drawn onto the SeekBar thumb. On every draw, onDraw decodes
 * the thumbler_small bitmap and paints getProgress() plus startFromValue onto a mutable copy in
 * magenta at size 30. It wraps that bitmap in a BitmapDrawable and sets its bounds from the ratio
 * of progress to max. It then installs the drawable with setThumb before letting SeekBar draw
 * itself. The drawable is rebuilt on each call, so the label follows the progress.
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

public class SeekBarDueDateHint extends SeekBar {

	/**
	 * Added to the progress only for the label; for example, progress 5 with startFromValue 1
	 * shows 6.
	 */
	public int startFromValue = 0;
	
	/**
	 * This is a bold, left-aligned paint kept for subclasses, while onDraw here paints with its
	 * own local Paint.
	 */
	protected Paint textPaint; // available to subclasses

	public SeekBarDueDateHint(Context context) {
		super(context);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextAlign(Align.LEFT);

	}

	public SeekBarDueDateHint(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		
		textPaint.setTextAlign(Align.LEFT);
		textPaint.setStyle(Style.FILL);


		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(20.0f);
	}

	public SeekBarDueDateHint(Context context, AttributeSet attrs, int defStyle) {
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
		// The decoded bitmap is copied as a mutable ARGB_8888 bitmap because a Canvas can draw
		// only onto a mutable bitmap.
		bm = bm.copy(Bitmap.Config.ARGB_8888, true);

		// 2. create paint
		Paint paint= new Paint();
		paint.setStyle(Style.FILL);
		paint.setColor(Color.MAGENTA);
		paint.setTextSize(30f);
		
		// 3. draw text onto bitmap, its baseline at half the height
		Canvas canvas = new Canvas(bm);		
		// The text starts a third of the way across the bitmap, with its baseline at half the
		// bitmap height.
		canvas.drawText(String.valueOf(displayText), bm.getWidth() / 3,	bm.getHeight() / 2, paint); // 4. create drawable from bitmap
		BitmapDrawable bd  = new BitmapDrawable(bm);
		//2. draw number END
		
		
		int max = this.getMax();
		int available =this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
		// This is the fraction of the track the progress covers, forced to 0 when max is 0 to
		// avoid dividing by zero; progress 25 of max 100 gives 0.25.
		final float scale = max > 0 ? (float) this.getProgress() / (float) max : 0;
		//thumb width, height is ok, half will be used
		

		 int pos = getProgress();
		 double column = pos / 20.0;
		
		 int thumb_w = bd.getIntrinsicWidth();
		    int thumb_h = bd.getIntrinsicHeight();
		    
		    int offset = (int) (available * scale);


		// Near either end the offset is moved by half a thumb width; with thumb_w 60 and offset
		// 40, 40 <= 60 gives 70.
		if (offset <= 0 + thumb_w)
			offset = offset + thumb_w / 2;
		else if (offset >= this.getWidth() - thumb_w)
			offset = (offset - thumb_w / 2);

		bd.setBounds(new Rect(offset, 0, offset + bd.getIntrinsicWidth(),bd.getIntrinsicHeight()));

		// The labelled drawable replaces the thumb before super.onDraw paints the bar, so the new
		// number shows in this pass.
		setThumb(bd); 
		
		super.onDraw(c);
	}
}
