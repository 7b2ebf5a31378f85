// Stand-in for the ad SDK's InterstitialAd: shows no ad; a load makes it loaded, and show uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoading() {
		return false;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		// Displays nothing. The real show() opens a full-screen ad.
		loaded = false;
	}
}
