/*
 * Stand-in for the Amazon ads SDK's AdLayout banner view. There is no ad service here: every
 * request ends at once in onAdFailedToLoad, and the banner stays empty.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdLayout extends View implements Ad {
	public static final int NO_FILL = 3;
	private DefaultAdListener listener = new DefaultAdListener();
	private int timeout;

	public AdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(DefaultAdListener adListener) {
		listener = adListener;
	}

	public void setTimeout(int milliseconds) {
		timeout = milliseconds;
	}

	public boolean loadAd(AdTargetingOptions options) {
		listener.onAdFailedToLoad(this, new AdError(NO_FILL, "No ad service in this build"));
		return false;
	}
}
