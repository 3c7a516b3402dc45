/*
 * Stand-in for the Amazon ads SDK's AdProperties.
 */
package com.amazon.device.ads;

public class AdProperties {
	public String getAdType() {
		return "BANNER";
	}
}
