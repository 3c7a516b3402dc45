/*
 * Stand-in for the Amazon ads SDK's Ad type (the SDK is not served here; ads are not rebuilt).
 */
package com.amazon.device.ads;

public interface Ad {
}
