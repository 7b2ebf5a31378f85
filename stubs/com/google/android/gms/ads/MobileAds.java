// Stand-in for the ad SDK's MobileAds: there is no ad service to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
	private MobileAds() {
	}

	/**
	 * Does nothing. The real call starts the ad SDK.
	 */
	public static void initialize(Context context, String appId) {
	}
}
