/*
 * Stand-in for the Amazon ads SDK's DefaultAdListener: ad events, each ignored unless overridden.
 */
package com.amazon.device.ads;

public class DefaultAdListener {
	public void onAdLoaded(Ad ad, AdProperties adProperties) {
	}

	public void onAdFailedToLoad(Ad ad, AdError error) {
	}

	public void onAdExpanded(Ad ad) {
	}

	public void onAdCollapsed(Ad ad) {
	}
}
