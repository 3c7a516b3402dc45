/*
 * Stand-in for the Amazon ads SDK's InterstitialAd (only named as a field type by the app).
 */
package com.amazon.device.ads;

public class InterstitialAd {
}
