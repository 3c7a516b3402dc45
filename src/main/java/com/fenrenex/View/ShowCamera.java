/*
 * Holds a Camera given by the caller and registers itself as its own surface callback. The surface
 * lifecycle then drives the preview, and releasing the camera is left to the caller.
 */
package com.fenrenex.View;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview surface: the preview starts when the surface is created and stops when it is
 * destroyed.
 */
public class ShowCamera extends SurfaceView implements SurfaceHolder.Callback
{
	private SurfaceHolder holdMe;
	private Camera theCamera;

	public ShowCamera(Context context, Camera camera)
	{
		super(context);
		theCamera = camera;
		holdMe = getHolder();
		holdMe.addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			theCamera.setPreviewDisplay(holder);
			// The display must be set before startPreview, or the preview has nowhere to draw.
			theCamera.startPreview();
		}
		catch (Exception e)
		{
			// preview display could not be set, or the camera could not be opened (null) or was
			// given back for a newer preview
		}
	}

	/**
	 * Size changes do not restart the preview.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		try
		{
			theCamera.stopPreview();
		}
		catch (RuntimeException e)
		{
			// the activity releases the camera after each snapshot
		}
	}
}
