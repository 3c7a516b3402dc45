/*
 * Fragment that shows one bundled HTML page from the weeks asset folder, chosen by the "page"
 * argument, in a WebView with JavaScript on, alongside a banner ad. Each time its view is created
 * it sets the ad listener, requests an ad, loads the page, installs a client that sends
 * vnd.youtube links to an external app, and records an analytics event. SampleAdListener reports
 * ad load results to the log and to analytics.
 */
package com.fenrenex.View;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.fenrenex.CoreLib;
import com.fenrenex.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class WeekView extends SherlockFragment {

	public AdLayout bannerLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With a null root, the layout parameters of the layout's own root are not applied here;
		// the fragment framework attaches the returned view to its container.
		View view = inflater.inflate(R.layout.weekfood, null);

		// getString returns null when no "page" key was passed, and the URL below then ends in the
		// text null.
		String htmlPage = getArguments().getString("page");

		WebView browser = (WebView) view.findViewById(R.id.vwWeekFood);
		
		bannerLayout = (AdLayout) view.findViewById(R.id.ad_view);
		
		// Set the listener to display messages for events.
		bannerLayout.setListener(new SampleAdListener());
		
		// Call the function that initiates the ad request.
		loadAd();
		
		
		browser.loadUrl("file:///android_asset/weeks/" + htmlPage);
		WebSettings webSettings = browser.getSettings();
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);

		

		browser.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// YouTube links are handed to the YouTube app

				boolean overrite = false;

				// overrite is set before startActivity, so even when no app can open the link the
				// WebView still does not try to load it; every other URL returns false and loads
				// inside the WebView.
				if (url.startsWith("vnd.youtube")) {
					try {
						overrite = true;
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(url)));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(
								WeekView.this.getActivity(),
								"Plase install Youtube app to see this video",
								Toast.LENGTH_SHORT).show();
					}
				}

				return overrite;
			}
		});

		// Sent on every onCreateView, so each re-creation of the fragment's view counts as another
		// Week event.
		EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());

		easyTracker.send(MapBuilder.createEvent("WeekEvent", // Event category
				"Week", // Event action
				"Week", // Event label
				null) // Event value
				.build());

		return view;
	}

	/**
	 * Registers the app key and starts the banner ad request.
	 */
	public void loadAd() {

		// Replace the text below with your App-Key found in Developer Portal.
		AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");

		AdTargetingOptions adOptions = new AdTargetingOptions();

		adOptions.enableGeoLocation(true);

		// Call the loadAd API.
		bannerLayout.setTimeout(10 * 1000);

		bannerLayout.loadAd(adOptions);
	}

	class SampleAdListener extends DefaultAdListener {

		@Override
		public void onAdLoaded(Ad ad, AdProperties adProperties) {

			Log.i("LOG_TAG", adProperties.getAdType().toString()
					+ " ad loaded successfully.");
			
			EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());

			easyTracker.send(MapBuilder.createEvent("AdEvent", // Event category
					"AdLoaded", // Event action
					"Week", // Event label
					null) // Event value
					.build());
		}

		@Override
		public void onAdFailedToLoad(Ad ad, AdError error) {
			
			Log.w("LOG_TAG", "Ad failed to load. Code: " + error.getCode()
					+ ", Message: " + error.getMessage());
			EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());

			// String.valueOf turns a null message into the text null instead of throwing, so the
			// failure event is still sent.
			easyTracker.send(MapBuilder.createEvent("AdFail", // Event category
					String.valueOf(error.getCode()), // Event action
					String.valueOf(error.getMessage()), // Event label
					null) // Event value
					.build());
		}

		@Override
		public void onAdExpanded(Ad ad) {
			Log.i("LOG_TAG", "Ad expanded.");
		}

		@Override
		public void onAdCollapsed(Ad ad) {
			Log.i("LOG_TAG", "Ad collapsed.");
		}
	}
}
