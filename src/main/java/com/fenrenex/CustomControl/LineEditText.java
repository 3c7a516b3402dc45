package com.fenrenex.CustomControl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that draws a ruled line under each line of its text, like a page of a notebook.
 */
public class LineEditText extends EditText {

	private Rect lineRect;
	private Paint linePaint;

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		lineRect = new Rect();
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(0xFF90A4AE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getLineCount();
		for (int i = 0; i < count; i++) {
			// getLineBounds returns the baseline of line i and fills lineRect with its bounds.
			int baseline = getLineBounds(i, lineRect);
			canvas.drawLine(lineRect.left, baseline + 1, lineRect.right, baseline + 1, linePaint);
		}
		super.onDraw(canvas);
	}
}
