/*
 * Checks that a touch on the interstitial screen shows the ad that was loaded at start, using it
 * up. It also checks that lifting the finger right afterward does not finish the activity.
 */
package com.free.mps.word.cht.v1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {
	@Test
	public void a_touch_shows_the_loaded_ad_and_an_early_lift_keeps_the_app() {
		InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
		// The ad is read by reflection from the activity's mInterstitialAd field, so the test can
		// check its loaded state.
		InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
		assertTrue(ad.isLoaded());
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(ad.isLoaded());
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertFalse(activity.isFinishing());
	}
}
