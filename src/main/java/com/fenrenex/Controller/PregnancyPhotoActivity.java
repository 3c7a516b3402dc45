/*
 * Shows a PregnancyPhotoView grid bound to a list of 41 empty strings, and lets a cell open a live
 * camera preview, take a picture and save it as a JPEG. btnCameraPreviewClickHandler opens the
 * camera into the cell's FrameLayout and remembers the clicked view in clickView.
 * btnSnapshotClickHandler stores the button's tag number in weekNum and starts takePicture. The
 * callback writes Picture_<weekNum>.jpg under SSetting.pillCaputredImgPath, releases the camera
 * and calls ShowImage, which hides the preview and shows the cell's photo. The snapshot takes a
 * picture only when a preview click has set cameraObject first.
 */
package com.fenrenex.Controller;

import android.hardware.Camera;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.fenrenex.CoreLib;
import com.fenrenex.SSetting;
import com.fenrenex.View.PregnancyPhotoView;
import com.fenrenex.View.ShowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PregnancyPhotoActivity extends BaseActivity
{
	/**
	 * Holds one empty entry per grid cell; ShowImage rebinds the view with this same list.
	 */
	private ArrayList<String> items;
	private AQuery aq;
	private Camera cameraObject;
	private ShowCamera showCamera;
	/**
	 * The preview button last clicked; ShowImage finds the cell to switch back to photo mode
	 * through its parent.
	 */
	private View clickView;
	public PregnancyPhotoView pregPhotoView;
	private SSetting st;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        aq = new AQuery(this);
        items = new ArrayList<String>();
        
        getActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>!!!!</font>"));
        
        pregPhotoView = new PregnancyPhotoView(this);
        setContentView(pregPhotoView);
        
        // Forty-one cells are bound, and the grid starts at position 0.
        for (int i = 0; i < 41; i++)
        	items.add("");
    	
        pregPhotoView.setView(items, 0);
    }
	
	public void btnCameraPreviewClickHandler(View v)
	{
		// The button's parent must hold the camera LinearLayout at child 0 and the ImageView at
		// child 1, or these casts throw ClassCastException.
		LinearLayout llHolder = (LinearLayout) v.getParent();
		LinearLayout llCam = (LinearLayout)llHolder.getChildAt(0);
		llCam.setVisibility(View.VISIBLE);
		FrameLayout preview = ((FrameLayout)llCam.getChildAt(0));
		// A camera still held by an earlier preview is released first. Receives null when the
		// camera cannot be opened. The result is passed to ShowCamera as it is.
		if (cameraObject != null)
			cameraObject.release();
		cameraObject = isCameraAvailiable();
		showCamera = new ShowCamera(this, cameraObject);
		preview.addView(showCamera);
		
		ImageView ivPhoto = ((ImageView)llHolder.getChildAt(1));
		ivPhoto.setVisibility(View.GONE);
		
		// Kept so that ShowImage, which runs later from the picture callback, works on this same
		// cell.
		clickView = v;
	} 
	
	/**
	 * Camera.open() opens the first back-facing camera; any exception it throws is swallowed, so
	 * callers get null instead.
	 */
	public static Camera isCameraAvailiable()
	{
		Camera object = null;
		try
		{
			object = Camera.open();
		}
		catch (Exception e)
		{
			// cannot get camera or does not exist
		}
		return object;
	}
	
	/**
	 * Reads clickView's parent as btnCameraPreviewClickHandler does: the camera LinearLayout
	 * (FrameLayout, Button) at child 0, the ImageView at child 1. Rebinding at the current first
	 * visible position keeps the grid from jumping back to the top.
	 */
	public void ShowImage()
	{
		LinearLayout ll = ((LinearLayout)((LinearLayout)clickView.getParent()).getChildAt(0));
		
		FrameLayout preview = ((FrameLayout)ll.getChildAt(0));
		preview.setVisibility(View.INVISIBLE);
		
		Button btnCapture = ((Button)ll.getChildAt(1));
		btnCapture.setVisibility(View.INVISIBLE);
		
		ImageView ivPhoto = ((ImageView)((LinearLayout)clickView.getParent()).getChildAt(1));
		ivPhoto.setVisibility(View.VISIBLE);
		
		pregPhotoView.setView(items, pregPhotoView.gvPregPhotos.getFirstVisiblePosition());
		
	}
	
	public void btnSnapshotClickHandler(View v)
	{		
		String val = String.valueOf(v.getTag());
		
		// The tag is parsed as an int, so a non-numeric tag throws NumberFormatException. It is
		// stored before takePicture so the callback can name the file.
		weekNum = Integer.valueOf(val);
		// Without a camera there is nothing to take.
		if (cameraObject != null)
			cameraObject.takePicture(null, null, capturedIt);
	}
	
	/**
	 * Read when the picture callback fires, so it holds the tag of the most recent snapshot click.
	 */
	int weekNum = 0;
	/**
	 * Receives the JPEG bytes from takePicture; no shutter or raw callback is given.
	 */
	private Camera.PictureCallback capturedIt = new Camera.PictureCallback()
	{
    	@Override
    	public void onPictureTaken(byte[] data, Camera camera)
    	{
	    	String fn = "Picture_" + String.valueOf(weekNum) + ".jpg";
	    		    
    		// The path is built by plain concatenation, so the directory string must end with a
    		// separator for the file to land inside it.
    		String filename = SSetting.pillCaputredImgPath + fn; 
    		File pictureFile = new File(filename);
    		try
    		{
    			// FileOutputStream truncates any existing file, so a second snapshot for tag 5
    			// replaces Picture_5.jpg.
    			FileOutputStream fos = new FileOutputStream(pictureFile);
    			try
    			{
    				fos.write(data);
    			}
    			finally
    			{
    				// The finally block closes the stream even when the write fails; a failed
    				// write or close goes to the catch and shows the failure toast.
    				fos.close();
    			}
    			Toast.makeText(CoreLib.Context(), "New Image saved:" + fn, Toast.LENGTH_LONG).show();
    		} 
    		catch (Exception error) 
    		{
    			 Toast.makeText(CoreLib.Context(),
    		                "Image could not be saved.", Toast.LENGTH_LONG).show();
    		}
    		
    		// The camera is released whether saving worked or not, and then the cell switches to
    		// its photo.
    		cameraObject.release();
    		ShowImage();
    }
	};
	
	public void onStart()
	{	
		super.onStart();
	}
    
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState)
	{		
		super.onSaveInstanceState(savedInstanceState);
		
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		// Releases a camera still held when the activity goes away, so other apps can open it.
		if (cameraObject != null)
			cameraObject.release();
		super.onDestroy();
	}
}
