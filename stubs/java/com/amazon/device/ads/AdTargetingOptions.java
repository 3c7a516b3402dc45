/*
 * Stand-in for the Amazon ads SDK's AdTargetingOptions.
 */
package com.amazon.device.ads;

public class AdTargetingOptions {
	private boolean geoLocation;

	public AdTargetingOptions enableGeoLocation(boolean enable) {
		geoLocation = enable;
		return this;
	}
}
