// Stand-in for the ad service's AdSize (no ad service here): the banner size only.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Carries no size here, unlike the real BANNER, which is 320 × 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
