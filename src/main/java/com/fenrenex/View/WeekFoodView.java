package com.fenrenex.View;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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

/**
 * Fragment that shows a bundled HTML page from assets/weeksfood, with a banner ad and an analytics
 * event.
 */
public class WeekFoodView extends SherlockFragment {
	public AdLayout bannerLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.weekfood, null);

		// The "page" argument is required. Without arguments, getArguments() returns null and this
		// line throws.
		String htmlPage = getArguments().getString("page");

		WebView browser = (WebView) view.findViewById(R.id.vwWeekFood);

		bannerLayout = (AdLayout) view.findViewById(R.id.ad_view);

		// Set the listener to display messages for events.
		bannerLayout.setListener(new SampleAdListener());

		// Call the function that initiates the ad request.
		loadAd();

		browser.loadUrl("file:///android_asset/weeksfood/" + htmlPage);
		browser.getSettings().setBuiltInZoomControls(false);
		

		EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());

		easyTracker.send(MapBuilder.createEvent("WeekEvent", // Event category
				"WeekFood", // Event action
				"WeekFood", // Event label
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

		// Targeting options apply only to this request, with geolocation turned on.
		AdTargetingOptions adOptions = new AdTargetingOptions();

		adOptions.enableGeoLocation(true);

		// Call the loadAd API.
		bannerLayout.setTimeout(10 * 1000);

		// The timeout set above is 10 * 1000 ms, which is 10 seconds.
		bannerLayout.loadAd(adOptions);
	}

	/**
	 * Logs the banner's lifecycle and reports load and failure as analytics events.
	 */
	class SampleAdListener extends DefaultAdListener {

		@Override
		public void onAdLoaded(Ad ad, AdProperties adProperties) {

			Log.i("LOG_TAG", adProperties.getAdType().toString()
					+ " ad loaded successfully.");
			
			EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());

			easyTracker.send(MapBuilder.createEvent("AdEvent", // Event category
					"AdLoaded", // Event action
					"Food", // Event label
					null) // Event value
					.build());
		}

		@Override
		public void onAdFailedToLoad(Ad ad, AdError error) {
			
			Log.w("LOG_TAG", "Ad failed to load. Code: " + error.getCode()
					+ ", Message: " + error.getMessage());
			EasyTracker easyTracker = EasyTracker.getInstance(CoreLib.Context());

			// Failures are sent with fixed strings: category "AdFaild" and action "AdLoaded".
			// Reports must match these exactly. Unlike WeekView, no error code or message is sent.
			easyTracker.send(MapBuilder.createEvent("AdFaild", // Event category
					"AdLoaded", // Event action
					"Food", // Event label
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
