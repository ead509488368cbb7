// Stand-in for the ad service's InterstitialAd (no ad service here): it never has an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false here, while the real one turns true once an ad loads.
		return false;
	}

	public void show() {
	}
}
