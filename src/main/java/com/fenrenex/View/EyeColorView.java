/*
 * Inflates the eye color screen with a pie chart and a picture for each parent, and sizes each
 * parent's panel to a third of SSetting.dispHeight. SetImageView fits a bitmap into a given box
 * before showing it in an ImageView.
 */
package com.fenrenex.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidplot.pie.PieChart;
import com.fenrenex.R;
import com.fenrenex.SSetting;

public class EyeColorView extends LinearLayout
{	
	public ImageView  ivFather;
	public ImageView  ivMother;
	public PieChart   pieChart;
	
	public LinearLayout llFather;
	public LinearLayout llMother;
	
	public EyeColorView(Context context) 
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.eyecolor, this);
		
		pieChart = (PieChart) findViewById(R.id.eyePieChart);
		ivMother = (ImageView) findViewById(R.id.ivMother);
		ivFather = (ImageView) findViewById(R.id.ivFather);
		llMother = (LinearLayout) findViewById(R.id.llMother);
		llFather = (LinearLayout) findViewById(R.id.llFather);
		
		// The cast to LinearLayout.LayoutParams requires each panel's parent to be a LinearLayout;
		// with another parent type it throws ClassCastException.
		LayoutParams lpF = (LayoutParams) llFather.getLayoutParams();
		LayoutParams lpM = (LayoutParams) llMother.getLayoutParams();
		
		lpF.height = SSetting.dispHeight / 3;
		lpM.height = SSetting.dispHeight / 3;
		llFather.setLayoutParams(lpF);
		llMother.setLayoutParams(lpM);
	}
	
	private void SetImageView(Bitmap bm, float viewPortWidth, float viewPortHeight, ImageView iv)
	{
	   float  imgW = bm.getWidth() ;
	   float  imgH =  bm.getHeight();
	   float  k;
	   
	   // Only scales down and keeps the aspect ratio, fitting width first and then height if it is
	   // still too tall. For an 800x600 bitmap in a 400x400 box, k = 0.5 gives 400x300, the height
	   // already fits, and the trim below leaves 390x290.
	   if (imgW > viewPortWidth)
	   {
		   k = viewPortWidth / imgW;
		   imgH *= k;
		   imgW *= k;
	   }
		   
	   if (imgH > viewPortHeight )
	   {
		   k = viewPortHeight / imgH;
		   imgW *= k;
		   imgH *= k;
	   }
	   
	   // Ten pixels come off each dimension even when no scaling happened; a side of 10 pixels or
	   // less yields a size of zero or below, which createScaledBitmap rejects.
	   imgW -= 10;
	   imgH -= 10;
	   
	    Matrix matrix = new Matrix();
	    matrix.postScale(imgW , imgH );

	    //recreate the new Bitmap and set it back
	    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, (int)imgW, (int)imgH, true);

	    iv.setImageBitmap(scaledBitmap);
	}
}
